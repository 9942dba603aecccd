// Stand-in for the host client library (com.ibm.as400.access): the journal entries of the plain
// stand-in host's database (see StandInJournals) and the host's table function and procedure that
// read them. It is not the maker's code.
package com.ibm.as400.access;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.h2.tools.SimpleResultSet;

/**
 * Journal entries of the stand-in host, kept in QSYS.QSTANDIN_JOURNAL_ENTRIES: while a file is
 * journaled (STRJRNPF) a trigger of the database adds an entry for each row it puts, updates or
 * deletes (code R, types PT, UP, DL; with IMAGES(*BOTH) the row before an update too, UB), and
 * STRJRNPF and ENDJRNPF add the start and end of the journaling (code F, types JF and EJ). An
 * entry's data is its row's values as text. QSYS2.DISPLAY_JOURNAL lists them and
 * QSYS2.DISPLAY_JOURNAL_ENTRY_INFO gives an entry's data and the codes and types there are.
 */
public final class StandInJournalEntries
{
  private static final String TABLE = "QSYS.QSTANDIN_JOURNAL_ENTRIES"; //$NON-NLS-1$

  /** The journal codes and entry types the stand-in host writes. */
  private static final String[][] TYPES = { { "F", "JF", "Start of journaling of a file" }, { "F", "EJ", "End of journaling of a file" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      { "R", "PT", "Row written" }, { "R", "UB", "Row before an update" }, { "R", "UP", "Row after an update" }, { "R", "DL", "Row deleted" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$

  private StandInJournalEntries()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE TABLE IF NOT EXISTS " + TABLE + " (JRNLIB VARCHAR(10) NOT NULL, JRNNAME VARCHAR(10) NOT NULL, SEQ BIGINT NOT NULL, " //$NON-NLS-1$ //$NON-NLS-2$
        + "TS TIMESTAMP, CODE CHAR(1), TYPE CHAR(2), OBJLIB VARCHAR(10), OBJNAME VARCHAR(10), USERNAME VARCHAR(10), JOBNUMBER VARCHAR(6), " //$NON-NLS-1$
        + "RRN BIGINT, DATA VARCHAR(32000), RCVLIB VARCHAR(10), RCVNAME VARCHAR(10), PRIMARY KEY (JRNLIB, JRNNAME, SEQ))"); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.DISPLAY_JOURNAL FOR '" + StandInJournalEntries.class.getName() + ".displayJournal'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.DISPLAY_JOURNAL_ENTRY_INFO FOR '" + StandInJournalEntries.class.getName() + ".entryInfo'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  private static String trigger(String[] file)
  {
    return '"' + file[0] + "\".\"QSTANDIN_JRN_" + file[1] + '"'; //$NON-NLS-1$
  }

  /** STRJRNPF: the file's changes are journaled from now on. */
  static void start(Connection conn, String[] file, String[] jrn, boolean images) throws SQLException
  {
    try (Statement s = conn.createStatement())
    {
      s.execute("DROP TRIGGER IF EXISTS " + trigger(file)); //$NON-NLS-1$
      s.execute("CREATE TRIGGER " + trigger(file) + " AFTER INSERT, UPDATE, DELETE ON \"" + file[0] + "\".\"" + file[1] //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "\" FOR EACH ROW CALL '" + (images ? Recorder.Both.class : Recorder.class).getName() + '\''); //$NON-NLS-1$
    }
    add(conn, jrn, "F", "JF", file, null, null); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** ENDJRNPF: the file's changes are not journaled any more. */
  static void end(Connection conn, String[] file, String[] jrn) throws SQLException
  {
    try (Statement s = conn.createStatement())
    {
      s.execute("DROP TRIGGER IF EXISTS " + trigger(file)); //$NON-NLS-1$
    }
    add(conn, jrn, "F", "EJ", file, null, null); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** Adds an entry to a journal, in its attached receiver (the table is there: see create). */
  private static void add(Connection conn, String[] jrn, String code, String type, String[] file, Long rrn, String data) throws SQLException
  {
    final List<String[]> rcv = StandInJournalInformation.receivers(conn, jrn[0], jrn[1]);
    final String[] attached = rcv.isEmpty() ? new String[] { "", "" } : rcv.get(rcv.size() - 1); //$NON-NLS-1$ //$NON-NLS-2$
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + TABLE + " SELECT ?, ?, COALESCE(MAX(SEQ), 0) + 1, LOCALTIMESTAMP, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? " //$NON-NLS-1$ //$NON-NLS-2$
        + "FROM " + TABLE + " WHERE JRNLIB = ? AND JRNNAME = ?")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setString(1, jrn[0]);
      ps.setString(2, jrn[1]);
      ps.setString(3, code);
      ps.setString(4, type);
      ps.setString(5, file[0]);
      ps.setString(6, file[1]);
      ps.setString(7, conn.getMetaData().getUserName());
      // The job number is always written empty, and later the job name and user are the same fixed
      // values for every entry. On the host, a journal entry records the job that made the change.
      ps.setString(8, ""); //$NON-NLS-1$
      if (rrn == null)
        ps.setNull(9, Types.BIGINT);
      else
        ps.setLong(9, rrn.longValue());
      ps.setString(10, data);
      ps.setString(11, attached[0]);
      ps.setString(12, attached[1]);
      ps.setString(13, jrn[0]);
      ps.setString(14, jrn[1]);
      ps.executeUpdate();
    }
  }

  /** The trigger of a journaled file: adds an entry for each change of a row. */
  public static class Recorder implements org.h2.api.Trigger
  {
    private String[] m_file;
    private boolean m_images;

    /** The trigger of a file journaled with the rows before updates too (IMAGES(*BOTH)). */
    public static class Both extends Recorder
    {
      public Both()
      {
        super(true);
      }
    }

    public Recorder()
    {
      this(false);
    }

    Recorder(boolean images)
    {
      m_images = images;
    }

    @Override
    public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before, int type)
    {
      m_file = new String[] { schemaName, tableName };
    }

    @Override
    public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException
    {
      String[] jrn = null;
      try (PreparedStatement ps = conn.prepareStatement("SELECT JRNLIB, JRNNAME FROM QSYS.QSTANDIN_JOURNALED WHERE LIB = ? AND NAME = ? AND STATUS = '1'")) //$NON-NLS-1$
      {
        ps.setString(1, m_file[0]);
        ps.setString(2, m_file[1]);
        try (ResultSet rs = ps.executeQuery())
        {
          if (rs.next())
            jrn = new String[] { rs.getString(1), rs.getString(2) };
        }
      }
      // A reorganize writes the rows again without changing them (StandInReorganize).
      if (jrn == null || StandInReorganize.isReorganizing(m_file[0], m_file[1]))
        return;
      if (oldRow != null && newRow != null && m_images)
        add(conn, jrn, "R", "UB", m_file, null, text(oldRow)); //$NON-NLS-1$ //$NON-NLS-2$
      add(conn, jrn, "R", newRow == null ? "DL" : oldRow == null ? "PT" : "UP", m_file, null, text(newRow == null ? oldRow : newRow)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    private static String text(Object[] row)
    {
      final StringBuilder sb = new StringBuilder();
      for (Object o : row)
        sb.append(o == null ? "" : o.toString()).append(' '); //$NON-NLS-1$
      return sb.toString().trim();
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

  private static final String[] COLUMNS = { "ENTRY_TIMESTAMP", "SEQUENCE_NUMBER", "JOURNAL_CODE", "JOURNAL_ENTRY_TYPE", "COUNT_OR_RRN", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      "ENTRY_DATA", "NULL_VALUE_INDICATORS", "OBJECT", "OBJECT_TYPE", "OBJECT_TYPE_INDICATOR", "FILE_TYPE_INDICATOR", "JOURNAL_IDENTIFIER", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      "CURRENT_USER", "JOB_NAME", "JOB_USER", "JOB_NUMBER", "THREAD", "PROGRAM_NAME", "PROGRAM_LIBRARY", "PROGRAM_LIBRARY_ASP_DEVICE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
      "PROGRAM_LIBRARY_ASP_NUMBER", "COMMIT_CYCLE", "NESTED_COMMIT_LEVEL", "XID", "LUW", "REMOTE_PORT", "REMOTE_ADDRESS", "SYSTEM_NAME", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
      "SYSTEM_SEQUENCE_NUMBER", "REFERENTIAL_CONSTRAINT", "TRIGGER", "IGNORE_ON_APPLY", "MINIMIZED_ENTRY_DATA", "MINIMIZED_ON_FIELD_BOUNDARY", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      "INDICATOR_FLAG", "RECEIVER_NAME", "RECEIVER_LIBRARY", "RECEIVER_ASP_DEVICE", "RECEIVER_ASP_NUMBER", "ARM_NUMBER", "PARENT_FILE_ID", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      "OBJECT_FILE_ID", "RELATIVE_DIRECTORY_FILE_ID", "PATH_NAME" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  private static boolean wanted(String filter, String value)
  {
    if (filter == null || filter.trim().isEmpty() || filter.trim().equalsIgnoreCase("*ALL")) //$NON-NLS-1$
      return true;
    return Arrays.asList(filter.trim().toUpperCase(Locale.ENGLISH).split("[\\s,]+")).contains(value); //$NON-NLS-1$
  }

  /**
   * QSYS2.DISPLAY_JOURNAL(journal library, journal, starting receiver library, starting receiver,
   * starting timestamp, starting sequence, journal codes, entry types, object library, object name,
   * object type, object member, user, job, program, ending receiver library, ending receiver, ending
   * timestamp, ending sequence): the journal's entries that the arguments select (the receivers are
   * all those the stand-in keeps).
   */
  public static ResultSet displayJournal(Connection conn, String lib, String jrn, String rcvLib, String rcv, Timestamp startTs,
      BigDecimal startSeq, String codes, String types, String objLib, String objName, String objType, String member, String user,
      String job, String program, String endRcvLib, String endRcv, Timestamp endTs, BigDecimal endSeq) throws SQLException
  {
    final SimpleResultSet rs = new SimpleResultSet();
    for (String c : COLUMNS)
    {
      if (c.equals("ENTRY_TIMESTAMP")) //$NON-NLS-1$
        rs.addColumn(c, Types.TIMESTAMP, 26, 6);
      else if (c.equals("SEQUENCE_NUMBER") || c.equals("COUNT_OR_RRN") || c.equals("COMMIT_CYCLE") || c.equals("SYSTEM_SEQUENCE_NUMBER")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        rs.addColumn(c, Types.DECIMAL, 21, 0);
      else if (c.endsWith("_ASP_NUMBER") || c.equals("REMOTE_PORT") || c.equals("ARM_NUMBER")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        rs.addColumn(c, Types.INTEGER, 10, 0);
      else
        rs.addColumn(c, Types.VARCHAR, c.equals("ENTRY_DATA") ? 32000 : 128, 0); //$NON-NLS-1$
    }
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    try (Statement s = conn.createStatement())
    {
      create(s);
    }
    try (PreparedStatement ps = conn.prepareStatement("SELECT TS, SEQ, CODE, TYPE, RRN, DATA, OBJLIB, OBJNAME, USERNAME, JOBNUMBER, RCVLIB, RCVNAME FROM " //$NON-NLS-1$
        + TABLE + " WHERE JRNLIB = ? AND JRNNAME = ? ORDER BY SEQ")) //$NON-NLS-1$
    {
      ps.setString(1, lib == null ? "" : lib.trim().toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
      ps.setString(2, jrn == null ? "" : jrn.trim().toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
        {
          final Timestamp ts = r.getTimestamp(1);
          final long seq = r.getLong(2);
          final String code = r.getString(3);
          final String type = r.getString(4);
          // Only the sequence range, the timestamp range, the codes, the types, the object library
          // and name, and the user select entries here. The receiver, object type, member, job and
          // program arguments are ignored. QSYS2.DISPLAY_JOURNAL filters by those arguments as
          // well.
          if ((startSeq != null && seq < startSeq.longValue()) || (endSeq != null && seq > endSeq.longValue())
              || (startTs != null && ts.before(startTs)) || (endTs != null && ts.after(endTs)) || !wanted(codes, code)
              || !wanted(types, type) || !wanted(objLib, r.getString(7)) || !wanted(objName, r.getString(8)) || !wanted(user, r.getString(9)))
            continue;
          final Object[] row = new Object[COLUMNS.length];
          row[0] = ts;
          row[1] = BigDecimal.valueOf(seq);
          row[2] = code;
          row[3] = type;
          // Every caller of add passes a null rrn, so COUNT_OR_RRN is always 0 in this stub. On
          // the host, a row entry carries the relative record number of the row it changed.
          row[4] = r.getObject(5) == null ? BigDecimal.ZERO : BigDecimal.valueOf(r.getLong(5));
          row[5] = r.getString(6) == null ? "" : r.getString(6); //$NON-NLS-1$
          // name (10), library (10), member (10): a table has one member of its name
          row[7] = String.format("%-10s%-10s%-10s", r.getString(8), r.getString(7), r.getString(8)); //$NON-NLS-1$
          row[8] = "*QDDS"; //$NON-NLS-1$
          row[12] = r.getString(9);
          // Every entry reports this same job name and user here, whatever job made the change.
          row[13] = "QZDASOINIT"; //$NON-NLS-1$
          row[14] = "QUSER"; //$NON-NLS-1$
          row[35] = r.getString(12);
          row[36] = r.getString(11);
          row[37] = "*SYSBAS"; //$NON-NLS-1$
          row[38] = Integer.valueOf(1);
          rs.addRow(row);
        }
      }
    }
    return rs;
  }

  /**
   * QSYS2.DISPLAY_JOURNAL_ENTRY_INFO(call type, journal library, journal, sequence number, receiver
   * library, receiver, option): 1 the entry's data, 2 its data in detail (the same here), 3 the
   * journal codes (code, text), 4 the entry types of a code (code, type, text).
   */
  public static ResultSet entryInfo(Connection conn, int callType, String lib, String jrn, BigDecimal seq, String rcvLib, String rcv,
      String option) throws SQLException
  {
    final SimpleResultSet rs = new SimpleResultSet();
    if (callType == 3)
    {
      rs.addColumn("JOURNAL_CODE", Types.VARCHAR, 1, 0); //$NON-NLS-1$
      rs.addColumn("DESCRIPTION", Types.VARCHAR, 100, 0); //$NON-NLS-1$
      if (!conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      {
        rs.addRow("F", "Database file operation"); //$NON-NLS-1$ //$NON-NLS-2$
        rs.addRow("R", "Operation on a specific row"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return rs;
    }
    if (callType == 4)
    {
      rs.addColumn("JOURNAL_CODE", Types.VARCHAR, 1, 0); //$NON-NLS-1$
      rs.addColumn("JOURNAL_ENTRY_TYPE", Types.VARCHAR, 2, 0); //$NON-NLS-1$
      rs.addColumn("DESCRIPTION", Types.VARCHAR, 100, 0); //$NON-NLS-1$
      if (!conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
        for (String[] t : TYPES)
          if (wanted(option, t[0]))
            rs.addRow((Object[]) t);
      return rs;
    }
    rs.addColumn("ENTRY_DATA", Types.VARCHAR, 32000, 0); //$NON-NLS-1$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    try (Statement s = conn.createStatement())
    {
      create(s);
    }
    try (PreparedStatement ps = conn.prepareStatement("SELECT DATA FROM " + TABLE + " WHERE JRNLIB = ? AND JRNNAME = ? AND SEQ = ?")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setString(1, lib == null ? "" : lib.trim().toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
      ps.setString(2, jrn == null ? "" : jrn.trim().toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
      ps.setLong(3, seq == null ? 0 : seq.longValue());
      try (ResultSet r = ps.executeQuery())
      {
        if (r.next() && r.getString(1) != null)
          rs.addRow(r.getString(1));
      }
    }
    return rs;
  }
}
