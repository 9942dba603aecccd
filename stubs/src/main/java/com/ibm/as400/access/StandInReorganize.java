// Stand-in for the host client library (com.ibm.as400.access): the host's RGZPFM command on the
// plain stand-in host's database and the reorganize status file it keeps, for its command runner
// QCMDEXC (see AS400JDBCDriver). It is not the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RGZPFM FILE(lib/file) MBR(member) KEYFILE(...) RBDACCPTH(...): reorganizes a table of the
 * stand-in host's database. The database keeps no deleted rows, so compressing them
 * (KEYFILE(*NONE) or KEYFILE(*RPLDLTRCD)) moves no row; KEYFILE(lib/index member) writes the rows
 * again in the order of the index's key (a table whose rows the database keeps in the order of an
 * integer primary key keeps that order); its tables have no key fields of their own
 * (KEYFILE(*FILE) fails). The indexes made with CREATE INDEX are dropped and made again after the
 * rows (RBDACCPTH(*YES) or *OPTIMIZE), or kept up to date as the rows are written (RBDACCPTH(*NO));
 * those of the table's constraints are kept up to date. The reorganize is done in one go by the
 * job itself (it is never suspended, so FROMRCD and LOCK change nothing).
 * <p>
 * Its progress is kept in the status file QUSRSYS.QDBRGZ_lib_file_member (the control file
 * schema of the stand-in host's one disk pool), one row per step: 0 the command, 2 the job and
 * the parallel degree, 10 the rows counted (fields of 10 digits: rows to move, rows to move,
 * factor, valid rows, deleted rows, ..., rows to analyze, rows analyzed), 5 each index to rebuild
 * (6 once rebuilt) or 8 each index kept up to date (INDEX, its schema and name in fields of 10
 * from position 13, its member), 999 the end of the preparation, 3 the rows left to move, which
 * becomes 4 (rows moved, with the time of the move) when they are moved, and 99 the end: COMPLETE,
 * or the message of the failure. A new reorganize of the member starts the file again.
 */
public final class StandInReorganize
{
  private static final String STATUS_SCHEMA = "QUSRSYS"; //$NON-NLS-1$

  /** The tables being written again (schema and name): their journal records no row changes. */
  private static final Set<String> g_reorganizing = ConcurrentHashMap.newKeySet();

  private StandInReorganize()
  {
  }

  /**
   * QSYS2.DATABASE_STATUS and the index rebuild list QRECOVERY.QADBERAP: the stand-in host's
   * indexes never wait for a rebuild (their database keeps them up to date), so that list is empty.
   */
  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.DATABASE_STATUS FOR '" + StandInReorganize.class.getName() + ".databaseStatus'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE SCHEMA IF NOT EXISTS QRECOVERY"); //$NON-NLS-1$
    s.execute("CREATE TABLE IF NOT EXISTS QRECOVERY.QADBERAP (WDBILNAM VARCHAR(258), WDBFILN VARCHAR(10), WDBLIBN VARCHAR(10), " //$NON-NLS-1$
        + "WDBFCTYP VARCHAR(11), WDBTEXT VARCHAR(50), STATUS INTEGER, WDBINEWSEQ INTEGER, WDBRBIRC VARCHAR(4), WDBINVIRC INTEGER, " //$NON-NLS-1$
        + "WDBINVIRT INTEGER, WDBIUNI CHAR(1), FILE_MBR VARCHAR(10), FILE_CST_LIB VARCHAR(10), FILE_CST VARCHAR(258), WDBDTUSE TIMESTAMP, " //$NON-NLS-1$
        + "WDBDTUSEST TIMESTAMP, WDBCUSE BIGINT, WDBSCUSE BIGINT, WDBIRTM INTEGER, WDBISTM VARCHAR(26) DEFAULT '', WDBICPD INTEGER, " //$NON-NLS-1$
        + "WDBFOWN VARCHAR(10), INDEX_ASP INTEGER, WDBIL_TIME INTEGER DEFAULT 0, WDBIL_KEYS BIGINT DEFAULT 0, WDBIL_TASK INTEGER DEFAULT 0, " //$NON-NLS-1$
        + "WDBIL_DEGR INTEGER DEFAULT 0, WDBI_INVAL TIMESTAMP)"); //$NON-NLS-1$
  }

  /**
   * QSYS2.DATABASE_STATUS(list, order): the maintenance of a kind (a name pattern of its status
   * files: QDBRGZ% reorganizations, QDBIXB% index builds, QDBALT% table alters, QDBTIX% text
   * index builds) that is under way or ended without completing, from the status files in
   * QUSRSYS, sorted by the result's column numbers in order ("5 ASC, 4 DESC"). Only a
   * reorganize keeps a status file on the stand-in host (its database builds indexes and alters
   * tables at once). Columns: the status file's schema, name and system name, the object's
   * schema, name, system schema, system name and type (T), the status (0 under way, 3 failed),
   * the index build information, the start time, the elapsed time as a timestamp duration
   * (DDHHMMSS), the constraint and the partition.
   */
  public static ResultSet databaseStatus(Connection conn, String list, String order) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    final String[] names = { "STATUS_TABLE_SCHEMA", "STATUS_TABLE_NAME", "STATUS_TABLE_SYSTEM_NAME", "MAINTAINED_OBJECT_SCHEMA", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "MAINTAINED_OBJECT_NAME", "MAINTAINED_OBJECT_SYSTEM_SCHEMA", "MAINTAINED_OBJECT_SYSTEM_NAME", "MAINTAINED_OBJECT_TYPE", "STATUS", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "INDEX_BUILD_INFO", "START_TIME", "ELAPSED_TIME", "CONSTRAINT_NAME", "PARTITION_NAME" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    for (String n : names)
      rs.addColumn(n, n.equals("STATUS") ? java.sql.Types.INTEGER : java.sql.Types.VARCHAR, 258, 0); //$NON-NLS-1$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    final List<Object[]> rows = new ArrayList<Object[]>();
    final List<String> files = new ArrayList<String>();
    try (PreparedStatement ps = conn.prepareStatement("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME LIKE ?")) //$NON-NLS-1$
    {
      ps.setString(1, STATUS_SCHEMA);
      ps.setString(2, list == null ? "" : list.trim()); //$NON-NLS-1$
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
          files.add(r.getString(1));
      }
    }
    for (String file : files)
    {
      String cmd = null, end = null;
      Timestamp start = null;
      try (Statement s = conn.createStatement();
           ResultSet r = s.executeQuery("SELECT STEP, DATA, STARTTIME FROM " + STATUS_SCHEMA + '.' + quote(file) + " WHERE STEP IN (0, 99)")) //$NON-NLS-1$
      {
        while (r.next())
        {
          if (r.getInt(1) == 0)
          {
            cmd = r.getString(2);
            start = r.getTimestamp(3);
          }
          else
            end = r.getString(2);
        }
      }
      if (cmd == null || "COMPLETE".equals(end)) //$NON-NLS-1$
        continue;
      final String[] object = StandInJournals.qualified(cmd, "FILE", "RGZPFM"); //$NON-NLS-1$ //$NON-NLS-2$
      final long seconds = (System.currentTimeMillis() - start.getTime()) / 1000;
      final long duration = seconds / 86400 * 1000000 + seconds % 86400 / 3600 * 10000 + seconds % 3600 / 60 * 100 + seconds % 60;
      rows.add(new Object[] { STATUS_SCHEMA, file, file, object[0], object[1], object[0], object[1], "T", Integer.valueOf(end == null ? 0 : 3), //$NON-NLS-1$
          null, start.toString(), String.valueOf(duration), null, null });
    }
    final String[] keys = order == null || order.trim().isEmpty() ? new String[0] : order.trim().split("\\s*,\\s*"); //$NON-NLS-1$
    rows.sort((a, b) -> {
      for (String key : keys)
      {
        final String[] k = key.split("\\s+"); //$NON-NLS-1$
        final int c = String.valueOf(a[Integer.parseInt(k[0]) - 1]).compareTo(String.valueOf(b[Integer.parseInt(k[0]) - 1]));
        if (c != 0)
          return k.length > 1 && k[1].equalsIgnoreCase("DESC") ? -c : c; //$NON-NLS-1$
      }
      return 0;
    });
    for (Object[] row : rows)
      rs.addRow(row);
    return rs;
  }

  /** Whether a table's rows are being written again by a reorganize. */
  static boolean isReorganizing(String schema, String table)
  {
    return g_reorganizing.contains(schema + '.' + table);
  }

  /** RGZPFM: reorganizes the member of a table and records it in its status file. */
  static void rgzpfm(Connection conn, String cmd) throws SQLException
  {
    final String[] file = StandInJournals.qualified(cmd, "FILE", "RGZPFM"); //$NON-NLS-1$
    if (!exists(conn, "SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND TABLE_TYPE = 'BASE TABLE'", file[0], file[1])) //$NON-NLS-1$
      throw StandInJournals.error("CPF9812", "File " + file[1] + " in library " + file[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    // A file has one member, named as the file.
    final String mbr = StandInJournals.parameter(cmd, "MBR"); //$NON-NLS-1$
    final String member = mbr == null || mbr.equalsIgnoreCase("*FIRST") || mbr.equalsIgnoreCase("*LAST") ? file[1] : name(mbr); //$NON-NLS-1$ //$NON-NLS-2$
    if (!member.equals(file[1]))
      throw StandInJournals.error("CPF9815", "Member " + member + " file " + file[1] + " in library " + file[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    final String keyfile = StandInJournals.parameter(cmd, "KEYFILE"); //$NON-NLS-1$
    if (keyfile != null && keyfile.equalsIgnoreCase("*FILE")) //$NON-NLS-1$
      throw StandInJournals.error("CPF9899", "File " + file[1] + " in library " + file[0] + " has no key fields."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    String order = null;
    if (keyfile != null && !keyfile.startsWith("*")) //$NON-NLS-1$
    {
      final String[] index = StandInJournals.qualified(cmd, "KEYFILE", "RGZPFM"); //$NON-NLS-1$
      order = key(conn, index[0], index[1], file);
      if (order.isEmpty())
        throw StandInJournals.error("CPF9812", "File " + index[1] + " in library " + index[0] + " not found or not over file " + file[1] + '.'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
    final boolean rebuild = !"*NO".equalsIgnoreCase(StandInJournals.parameter(cmd, "RBDACCPTH")); //$NON-NLS-1$ //$NON-NLS-2$
    // The indexes of the table that no constraint owns: schema, name, kind (INDEX, UNIQUE INDEX ...) and text.
    final List<String[]> indexes = new ArrayList<String[]>();
    try (PreparedStatement ps = conn.prepareStatement("SELECT INDEX_SCHEMA, INDEX_NAME, INDEX_TYPE_NAME, REMARKS FROM INFORMATION_SCHEMA.INDEXES I " //$NON-NLS-1$
        + "WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND NOT EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS C " //$NON-NLS-1$
        + "WHERE C.INDEX_SCHEMA = I.INDEX_SCHEMA AND C.INDEX_NAME = I.INDEX_NAME) ORDER BY INDEX_NAME")) //$NON-NLS-1$
    {
      ps.setString(1, file[0]);
      ps.setString(2, file[1]);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
          indexes.add(new String[] { rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4) });
      }
    }

    final String status = STATUS_SCHEMA + ".\"QDBRGZ_" + part(file[0]) + '_' + part(file[1]) + '_' + part(member) + '"'; //$NON-NLS-1$
    final Timestamp start = now();
    final long rows = count(conn, "SELECT COUNT(*) FROM " + table(file)); //$NON-NLS-1$
    // Without KEYFILE(lib/index), no row is counted as moved. On the host, KEYFILE(*NONE) or
    // *RPLDLTRCD can move rows while it compresses deleted records away. Here the table has none,
    // so the move reports 0 rows.
    final long toMove = order == null ? 0 : rows;
    try (Statement s = conn.createStatement())
    {
      s.execute("CREATE TABLE IF NOT EXISTS " + status + " (STEP INTEGER NOT NULL, DATA VARCHAR(2000), STARTTIME TIMESTAMP, " //$NON-NLS-1$ //$NON-NLS-2$
          + "ENDTIME TIMESTAMP, UPDATETIME TIMESTAMP, NBRTOPROCESS BIGINT, NBRPROCESSED BIGINT)"); //$NON-NLS-1$
      s.execute("DELETE FROM " + status); //$NON-NLS-1$
    }
    String job;
    try (Statement s = conn.createStatement(); ResultSet rs = s.executeQuery("VALUES @JOB_NUMBER")) //$NON-NLS-1$
    {
      rs.next();
      job = rs.getString(1);
    }
    insert(conn, status, 0, cmd.trim(), start, null, 0, 0);
    // The job (from position 13: name, user, number) and the parallel degree: none requested
    // (0), one task used.
    insert(conn, status, 2, String.format("%12s%-10s%-10s%s", "", "QZDASOINIT", "QUSER", job == null ? "" : job), start, null, 0, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    // The step-10 fields are partly fixed: the factor is always 1, and the deleted rows and the
    // three fields after them are always 0. Only the rows to move and the valid, to-analyze and
    // analyzed rows come from the count. A physical file on the host keeps deleted records until a
    // reorganize removes them, so there the deleted-row field can be above 0.
    insert(conn, status, 10, String.format("%10d%10d%10d%10d%10d%10d%10d%10d%10d", Long.valueOf(toMove), Long.valueOf(toMove), Long.valueOf(1), //$NON-NLS-1$
        Long.valueOf(rows), Long.valueOf(0), Long.valueOf(0), Long.valueOf(0), Long.valueOf(rows), Long.valueOf(rows)), start, null, rows, rows);
    for (String[] index : indexes)
      insert(conn, status, rebuild ? 5 : 8, indexData(index), start, null, rows, 0);
    insert(conn, status, 999, "", start, null, 0, 0); //$NON-NLS-1$
    insert(conn, status, 3, "", start, null, toMove, 0); //$NON-NLS-1$
    conn.commit();

    long moved = 0;
    try (Statement s = conn.createStatement())
    {
      if (order != null)
      {
        // The rows are copied aside, deleted and written again in the key's order; the foreign
        // keys of and to the table are not checked meanwhile (its rows stay the same).
        final String columns = columns(conn, file);
        s.execute("CREATE LOCAL TEMPORARY TABLE QDBRGZ_ROWS TRANSACTIONAL AS SELECT " + columns + " FROM " + table(file)); //$NON-NLS-1$ //$NON-NLS-2$
        s.execute("ALTER TABLE " + table(file) + " SET REFERENTIAL_INTEGRITY FALSE"); //$NON-NLS-1$ //$NON-NLS-2$
        g_reorganizing.add(file[0] + '.' + file[1]);
        try
        {
          s.executeUpdate("DELETE FROM " + table(file)); //$NON-NLS-1$
          moved = s.executeUpdate("INSERT INTO " + table(file) + " (" + columns + ") OVERRIDING SYSTEM VALUE SELECT " + columns //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
              + " FROM QDBRGZ_ROWS ORDER BY " + order); //$NON-NLS-1$
        }
        catch (SQLException e)
        {
          // The table keeps its rows as they were.
          conn.rollback();
          throw e;
        }
        finally
        {
          g_reorganizing.remove(file[0] + '.' + file[1]);
          s.execute("DROP TABLE QDBRGZ_ROWS"); //$NON-NLS-1$
          s.execute("ALTER TABLE " + table(file) + " SET REFERENTIAL_INTEGRITY TRUE NOCHECK"); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
      try (PreparedStatement ps = conn.prepareStatement("UPDATE " + status + " SET STEP = 4, NBRPROCESSED = ?, UPDATETIME = ? WHERE STEP = 3")) //$NON-NLS-1$ //$NON-NLS-2$
      {
        ps.setLong(1, moved);
        ps.setTimestamp(2, now());
        ps.executeUpdate();
      }
      conn.commit();
      // Each index is made again with its key, kind and text.
      for (String[] index : indexes)
      {
        if (!rebuild)
          break;
        final String name = quote(index[0]) + '.' + quote(index[1]);
        final String key = key(conn, index[0], index[1], file);
        s.execute("DROP INDEX " + name); //$NON-NLS-1$
        s.execute("CREATE " + index[2] + ' ' + name + " ON " + table(file) + " (" + key + ')'); //$NON-NLS-1$ //$NON-NLS-2$
        try (PreparedStatement ps = conn.prepareStatement("COMMENT ON INDEX " + name + " IS ?")) //$NON-NLS-1$ //$NON-NLS-2$
        {
          ps.setString(1, index[3]);
          ps.execute();
        }
        try (PreparedStatement ps = conn.prepareStatement("UPDATE " + status + " SET STEP = 6, NBRPROCESSED = NBRTOPROCESS, UPDATETIME = ? WHERE STEP = 5 AND DATA = ?")) //$NON-NLS-1$ //$NON-NLS-2$
        {
          ps.setTimestamp(1, now());
          ps.setString(2, indexData(index));
          ps.executeUpdate();
        }
        conn.commit();
      }
    }
    catch (SQLException e)
    {
      // The status file tells of the failure.
      insert(conn, status, 99, String.format("CPF9898 %.1990s", e.getMessage()), start, now(), 0, 0); //$NON-NLS-1$
      conn.commit();
      throw e;
    }
    insert(conn, status, 99, "COMPLETE", start, now(), rows, moved); //$NON-NLS-1$
    conn.commit();
  }

  /** An index in the status file: INDEX, its schema and name in fields of 10 from position 13, its member. */
  private static String indexData(String[] index)
  {
    return String.format("%-12s%-10s%-10s%s", "INDEX", index[0], index[1], index[1]); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** A row of the status file. */
  private static void insert(Connection conn, String status, int step, String data, Timestamp start, Timestamp end, long toProcess, long processed)
      throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + status + " VALUES (?, ?, ?, ?, ?, ?, ?)")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setInt(1, step);
      ps.setString(2, data);
      ps.setTimestamp(3, start);
      ps.setTimestamp(4, end);
      ps.setTimestamp(5, end == null ? start : end);
      ps.setLong(6, toProcess);
      ps.setLong(7, processed);
      ps.executeUpdate();
    }
  }

  /**
   * The key of an index over the file: its columns in their order, direction and order of nulls
   * (empty when there is no such index).
   */
  private static String key(Connection conn, String schema, String index, String[] file) throws SQLException
  {
    final StringBuilder sb = new StringBuilder();
    try (PreparedStatement ps = conn.prepareStatement("SELECT COLUMN_NAME, ORDERING_SPECIFICATION, NULL_ORDERING FROM INFORMATION_SCHEMA.INDEX_COLUMNS " //$NON-NLS-1$
        + "WHERE INDEX_SCHEMA = ? AND INDEX_NAME = ? AND TABLE_SCHEMA = ? AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, index);
      ps.setString(3, file[0]);
      ps.setString(4, file[1]);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
          sb.append(sb.length() == 0 ? "" : ", ").append(quote(rs.getString(1))).append(' ').append(rs.getString(2)) //$NON-NLS-1$ //$NON-NLS-2$
              .append(rs.getString(3) == null ? "" : " NULLS " + rs.getString(3)); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    return sb.toString();
  }

  /** The columns of a table that take values (not the generated ones). */
  private static String columns(Connection conn, String[] file) throws SQLException
  {
    final StringBuilder sb = new StringBuilder();
    try (PreparedStatement ps = conn.prepareStatement("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? " //$NON-NLS-1$
        + "AND IS_GENERATED = 'NEVER' ORDER BY ORDINAL_POSITION")) //$NON-NLS-1$
    {
      ps.setString(1, file[0]);
      ps.setString(2, file[1]);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
          sb.append(sb.length() == 0 ? "" : ", ").append(quote(rs.getString(1))); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    return sb.toString();
  }

  private static boolean exists(Connection conn, String sql, String... values) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement(sql))
    {
      for (int i = 0; i < values.length; i++)
        ps.setString(i + 1, values[i]);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next();
      }
    }
  }

  private static long count(Connection conn, String sql) throws SQLException
  {
    try (Statement s = conn.createStatement(); ResultSet rs = s.executeQuery(sql))
    {
      rs.next();
      return rs.getLong(1);
    }
  }

  /** The time of day on the stand-in host (this machine). */
  private static Timestamp now()
  {
    return new Timestamp(System.currentTimeMillis());
  }

  private static String table(String[] file)
  {
    return quote(file[0]) + '.' + quote(file[1]);
  }

  private static String quote(String name)
  {
    return '"' + name.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** A name in the status file's name as the host writes it: a name that needs quotes between blanks. */
  private static String part(String name)
  {
    return name.matches("[A-Z_$#@][A-Z0-9_$#@]*") ? name : (' ' + name.replace("\"", "\"\"") + ' ').replace('"', ' '); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  private static String name(String n)
  {
    return n.startsWith("\"") && n.endsWith("\"") ? n.substring(1, n.length() - 1) : n.toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
