// Stand-in for the host client library (com.ibm.as400.access): the file description procedure of
// the plain stand-in host's database (QIWS.QZDGDSPF, see AS400JDBCDriver) and the constraints
// DSPFD writes to an outfile. It is not the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

/**
 * QIWS.QZDGDSPF(file, library, member): one row per member of a database file (table, view or
 * index) with the file's description, in the column order the Description dialog and the table
 * definition read (114 columns). A file of the stand-in host has one member, named like the file.
 * What the database holds is reported: the text, the row count, the data size, the SQL type, the
 * owner, the journal the file is journaled to (StandInJournals) and the size of a keyed access path
 * (an index's, or a table's primary and unique keys': a key entry a row, room for one when there
 * are none, each of the key's length; a table with no key has none); the database keeps no
 * activity counts, save or use dates, allocation sizes or wait times, so these are zero, blank or
 * the defaults of a new file. The database keeps no creation times either: a file's creation time
 * is the time the stand-in host first described it (kept in QSYS.QSTANDIN_FILES).
 */
public final class StandInFileDescription
{
  private static final int COLUMNS = 114;
  /** The length in bytes of key column L as the host stores it (a sum of these is a key's length). */
  static final String KEY_LENGTH = "CASE L.DATA_TYPE WHEN 'SMALLINT' THEN 2 WHEN 'INTEGER' THEN 4 " //$NON-NLS-1$
      + "WHEN 'BIGINT' THEN 8 WHEN 'REAL' THEN 4 WHEN 'DOUBLE PRECISION' THEN 8 WHEN 'DECIMAL' THEN L.NUMERIC_PRECISION / 2 + 1 " //$NON-NLS-1$
      + "WHEN 'NUMERIC' THEN L.NUMERIC_PRECISION WHEN 'DATE' THEN 10 WHEN 'TIME' THEN 8 WHEN 'TIMESTAMP' THEN 26 " //$NON-NLS-1$
      + "WHEN 'CHARACTER VARYING' THEN L.CHARACTER_OCTET_LENGTH + 2 ELSE COALESCE(L.CHARACTER_OCTET_LENGTH, 8) END"; //$NON-NLS-1$
  /**
   * Whether index I has unique keys: the host rebuilds such an access path after an IPL, another
   * one when it is next opened (its recovery; the file description and QSYS2.SYSPARTITIONINDEXES).
   */
  static final String UNIQUE_INDEX = "(I.INDEX_TYPE_NAME LIKE '%UNIQUE%' OR I.INDEX_TYPE_NAME LIKE '%PRIMARY%')"; //$NON-NLS-1$
  /** Joins the columns L of key columns K. */
  static final String KEY_COLUMNS = "JOIN INFORMATION_SCHEMA.COLUMNS L ON L.TABLE_SCHEMA = K.TABLE_SCHEMA " //$NON-NLS-1$
      + "AND L.TABLE_NAME = K.TABLE_NAME AND L.COLUMN_NAME = K.COLUMN_NAME "; //$NON-NLS-1$

  private StandInFileDescription()
  {
  }

  /**
   * The creation and last change times the stand-in host keeps of the objects made with SQL
   * (QSYS.QSTANDIN_FILES, by schema and name; see changed).
   */
  static void createTimes(Statement s) throws SQLException
  {
    s.execute("CREATE TABLE IF NOT EXISTS QSYS.QSTANDIN_FILES (LIB VARCHAR(128) NOT NULL, NAME VARCHAR(128) NOT NULL, " //$NON-NLS-1$
        + "CREATED TIMESTAMP(0) NOT NULL, PRIMARY KEY (LIB, NAME))"); //$NON-NLS-1$
    s.execute("ALTER TABLE QSYS.QSTANDIN_FILES ADD COLUMN IF NOT EXISTS ALTERED TIMESTAMP(0)"); //$NON-NLS-1$
    // a table's storage attributes: volatile, media preference SSD, keep in memory ('1' or '0')
    for (String column : new String[] { "VOLATILE", "MEDIA_SSD", "KEEP_IN_MEMORY" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      s.execute("ALTER TABLE QSYS.QSTANDIN_FILES ADD COLUMN IF NOT EXISTS " + column + " CHAR(1) DEFAULT '0' NOT NULL"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The time column (CREATED or ALTERED) the stand-in host keeps of the object schema.name, for a catalog view. */
  static String time(String column, String schema, String name)
  {
    return "(SELECT F." + column + " FROM QSYS.QSTANDIN_FILES F WHERE F.LIB = " + schema + " AND F.NAME = " + name + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  private static final String NAME = "(\"(?:[^\"]|\"\")*\"|[\\w$#@]+)"; //$NON-NLS-1$
  /** CREATE or ALTER of an object made with SQL, with its (qualified) name. */
  private static final java.util.regex.Pattern DDL = java.util.regex.Pattern.compile("(?is)\\s*(CREATE(?:\\s+OR\\s+REPLACE)?|ALTER)\\s+" //$NON-NLS-1$
      + "(?:TABLE|VIEW|(?:UNIQUE\\s+(?:WHERE\\s+NOT\\s+NULL\\s+)?)?(?:ENCODED\\s+VECTOR\\s+)?INDEX|ALIAS|SEQUENCE|PROCEDURE|FUNCTION|TRIGGER|" //$NON-NLS-1$
      + "(?:DISTINCT\\s+)?TYPE|VARIABLE|MASK|PERMISSION)\\s+" + NAME + "(?:\\s*[./]\\s*" + NAME + ")?.*"); //$NON-NLS-1$ //$NON-NLS-2$

  /** RENAME TABLE|INDEX name TO new [FOR SYSTEM NAME sys] (or TO SYSTEM NAME new). */
  private static final java.util.regex.Pattern RENAME = java.util.regex.Pattern.compile("(?is)\\s*RENAME\\s+(?:TABLE|INDEX)\\s+" + NAME //$NON-NLS-1$
      + "(?:\\s*[./]\\s*" + NAME + ")?\\s+TO\\s+(?:SYSTEM\\s+NAME\\s+)?" + NAME + ".*"); //$NON-NLS-1$ //$NON-NLS-2$
  /** A table's storage clauses: [NOT] VOLATILE, UNIT (or MEDIA PREFERENCE) SSD|ANY, KEEP IN MEMORY YES|NO. */
  private static final java.util.regex.Pattern STORAGE = java.util.regex.Pattern.compile("(?i)\\b(NOT\\s+)?(VOLATILE)\\b" //$NON-NLS-1$
      + "|\\b(?:UNIT|MEDIA\\s+PREFERENCE)\\s+(SSD|ANY)\\b|\\bKEEP\\s+IN\\s+MEMORY\\s+(YES|NO)\\b"); //$NON-NLS-1$
  private static final java.util.regex.Pattern TABLE = java.util.regex.Pattern.compile("(?is)\\s*(?:CREATE(?:\\s+OR\\s+REPLACE)?|ALTER)\\s+TABLE\\b.*"); //$NON-NLS-1$

  /**
   * A statement ran in the database session db: when it made an object, its creation (and last
   * change) time is now, and it has no column headings yet; when it altered one, its last change
   * time; a table keeps the storage clauses (STORAGE) it was made or altered with, a new one none
   * but those it was made with. A renamed table or index keeps its times under its new name.
   */
  static void changed(Connection db, String sql) throws SQLException
  {
    sql = AS400JDBCConnection.withoutLeadingComments(sql);
    final java.util.regex.Matcher r = sql == null ? null : RENAME.matcher(sql);
    if (r != null && r.matches())
      try (PreparedStatement delete = db.prepareStatement("DELETE FROM QSYS.QSTANDIN_FILES WHERE LIB = ? AND NAME = ?"); //$NON-NLS-1$
           PreparedStatement ps = db.prepareStatement("UPDATE QSYS.QSTANDIN_FILES SET NAME = ? WHERE LIB = ? AND NAME = ?")) //$NON-NLS-1$
      {
        final String schema = r.group(2) == null ? db.getSchema() : AS400JDBCConnection.unquoted(r.group(1));
        delete.setString(1, schema);
        delete.setString(2, AS400JDBCConnection.unquoted(r.group(3)));
        delete.executeUpdate();
        ps.setString(1, AS400JDBCConnection.unquoted(r.group(3)));
        ps.setString(2, schema);
        ps.setString(3, AS400JDBCConnection.unquoted(r.group(2) == null ? r.group(1) : r.group(2)));
        ps.executeUpdate();
      }
    final java.util.regex.Matcher m = sql == null ? null : DDL.matcher(sql);
    if (m == null || !m.matches())
      return;
    final String schema = m.group(3) == null ? db.getSchema() : AS400JDBCConnection.unquoted(m.group(2));
    final String name = AS400JDBCConnection.unquoted(m.group(3) == null ? m.group(2) : m.group(3));
    final boolean create = m.group(1).toUpperCase(Locale.ENGLISH).startsWith("CREATE"); //$NON-NLS-1$
    final String[] storage = create ? new String[] { "0", "0", "0" } : new String[3]; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    if (TABLE.matcher(sql).matches())
      for (java.util.regex.Matcher c = STORAGE.matcher(sql.replaceAll("'(?:[^']|'')*'", "''")); c.find();) //$NON-NLS-1$ //$NON-NLS-2$
        storage[c.group(2) != null ? 0 : c.group(3) != null ? 1 : 2] = c.group(2) != null ? c.group(1) == null ? "1" : "0" //$NON-NLS-1$ //$NON-NLS-2$
            : "SSD".equalsIgnoreCase(c.group(3)) || "YES".equalsIgnoreCase(c.group(4)) ? "1" : "0"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    try (PreparedStatement ps = db.prepareStatement("MERGE INTO QSYS.QSTANDIN_FILES T USING (VALUES (?, ?, LOCALTIMESTAMP(0), " //$NON-NLS-1$
        + "CAST(? AS CHAR(1)), CAST(? AS CHAR(1)), CAST(? AS CHAR(1)))) V(LIB, NAME, NOW, VOLATILE, MEDIA_SSD, KEEP_IN_MEMORY) " //$NON-NLS-1$
        + "ON T.LIB = V.LIB AND T.NAME = V.NAME WHEN MATCHED THEN UPDATE SET CREATED = CASE WHEN ? THEN V.NOW ELSE T.CREATED END, " //$NON-NLS-1$
        + "ALTERED = V.NOW, VOLATILE = COALESCE(V.VOLATILE, T.VOLATILE), MEDIA_SSD = COALESCE(V.MEDIA_SSD, T.MEDIA_SSD), " //$NON-NLS-1$
        + "KEEP_IN_MEMORY = COALESCE(V.KEEP_IN_MEMORY, T.KEEP_IN_MEMORY) WHEN NOT MATCHED THEN INSERT VALUES (V.LIB, V.NAME, V.NOW, V.NOW, " //$NON-NLS-1$
        + "COALESCE(V.VOLATILE, '0'), COALESCE(V.MEDIA_SSD, '0'), COALESCE(V.KEEP_IN_MEMORY, '0'))")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      for (int i = 0; i < storage.length; i++)
        ps.setString(3 + i, storage[i]);
      ps.setBoolean(6, create);
      ps.executeUpdate();
    }
    // a new object has none of the column headings kept for an earlier one of its name
    if (create)
      try (PreparedStatement ps = db.prepareStatement("DELETE FROM QSYS.QSTANDIN_HEADINGS WHERE HSCHEMA = ? AND HTABLE = ?")) //$NON-NLS-1$
      {
        ps.setString(1, schema);
        ps.setString(2, name);
        ps.executeUpdate();
      }
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE ALIAS IF NOT EXISTS QIWS.QZDGDSPF FOR '" + StandInFileDescription.class.getName() + ".qzdgdspf'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The description of the members of a file (member *FIRST, *ALL, blank or a name). */
  public static ResultSet qzdgdspf(Connection conn, String file, String library, String member) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    for (int i = 1; i <= COLUMNS; i++)
      // Column 1 is the member, column 13 the data size in units of column 23 (the callers that
      // read them by name ask for these names).
      rs.addColumn(i == 1 ? "SYSTEM_TABLE_MEMBER" : i == 13 ? "DATA_SIZE" : "C" + i, java.sql.Types.VARCHAR, 128, 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    final String lib = library == null ? "" : library.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    final String name = file == null ? "" : file.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    final String mbr = member == null ? "" : member.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    if (!mbr.isEmpty() && !mbr.startsWith("*") && !mbr.equals(name)) //$NON-NLS-1$
      return rs;
    String type = null, text = null, owner = null;
    long rows = 0, size = 0, pathSize = 0;
    boolean unique = false;
    try (PreparedStatement ps = conn.prepareStatement("SELECT CASE T.TABLE_TYPE WHEN 'VIEW' THEN 'VIEW' ELSE 'TABLE' END, " //$NON-NLS-1$
        + "COALESCE(T.REMARKS, ''), S.SCHEMA_OWNER, COALESCE(T.ROW_COUNT_ESTIMATE, 0), CASE WHEN T.TABLE_TYPE = 'VIEW' THEN 0 ELSE " //$NON-NLS-1$
        + "DISK_SPACE_USED('\"' || REPLACE(T.TABLE_SCHEMA, '\"', '\"\"') || '\".\"' || REPLACE(T.TABLE_NAME, '\"', '\"\"') || '\"') END, " //$NON-NLS-1$
        + "GREATEST(COALESCE(T.ROW_COUNT_ESTIMATE, 0), 1) * (SELECT SUM(" + KEY_LENGTH + ") FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS C " //$NON-NLS-1$ //$NON-NLS-2$
        + "JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE K ON K.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA AND K.CONSTRAINT_NAME = C.CONSTRAINT_NAME " //$NON-NLS-1$
        + KEY_COLUMNS + "WHERE C.TABLE_SCHEMA = T.TABLE_SCHEMA AND C.TABLE_NAME = T.TABLE_NAME AND C.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE')), " //$NON-NLS-1$
        + "EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS C WHERE C.TABLE_SCHEMA = T.TABLE_SCHEMA AND C.TABLE_NAME = T.TABLE_NAME " //$NON-NLS-1$
        + "AND C.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE')) " //$NON-NLS-1$
        + "FROM INFORMATION_SCHEMA.TABLES T JOIN INFORMATION_SCHEMA.SCHEMATA S ON S.SCHEMA_NAME = T.TABLE_SCHEMA " //$NON-NLS-1$
        + "WHERE T.TABLE_SCHEMA = ? AND T.TABLE_NAME = ? UNION ALL SELECT 'INDEX', COALESCE(I.REMARKS, ''), S.SCHEMA_OWNER, 0, 0, " //$NON-NLS-1$
        + "(SELECT GREATEST(X.ROW_COUNT_ESTIMATE, 1) FROM INFORMATION_SCHEMA.TABLES X WHERE X.TABLE_SCHEMA = I.TABLE_SCHEMA AND X.TABLE_NAME = I.TABLE_NAME) " //$NON-NLS-1$
        + "* (SELECT SUM(" + KEY_LENGTH + ") FROM INFORMATION_SCHEMA.INDEX_COLUMNS K " + KEY_COLUMNS //$NON-NLS-1$ //$NON-NLS-2$
        + "WHERE K.INDEX_SCHEMA = I.INDEX_SCHEMA AND K.INDEX_NAME = I.INDEX_NAME), " + UNIQUE_INDEX + " " //$NON-NLS-1$ //$NON-NLS-2$
        + "FROM INFORMATION_SCHEMA.INDEXES I JOIN INFORMATION_SCHEMA.SCHEMATA S ON S.SCHEMA_NAME = I.INDEX_SCHEMA " //$NON-NLS-1$
        + "WHERE I.INDEX_SCHEMA = ? AND I.INDEX_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, name);
      ps.setString(3, lib);
      ps.setString(4, name);
      try (ResultSet r = ps.executeQuery())
      {
        if (!r.next())
          return rs;
        type = r.getString(1);
        text = r.getString(2);
        owner = r.getString(3);
        rows = r.getLong(4);
        size = r.getLong(5);
        pathSize = r.getLong(6);
        unique = r.getBoolean(7);
      }
    }
    String created;
    final String[] storage = new String[3];
    try (PreparedStatement ps = conn.prepareStatement("MERGE INTO QSYS.QSTANDIN_FILES T USING (VALUES (?, ?)) V(LIB, NAME) " //$NON-NLS-1$
        + "ON T.LIB = V.LIB AND T.NAME = V.NAME WHEN NOT MATCHED THEN INSERT (LIB, NAME, CREATED) VALUES (V.LIB, V.NAME, LOCALTIMESTAMP(0))")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, name);
      ps.executeUpdate();
    }
    try (PreparedStatement ps = conn.prepareStatement("SELECT CREATED, VOLATILE, MEDIA_SSD, KEEP_IN_MEMORY FROM QSYS.QSTANDIN_FILES WHERE LIB = ? AND NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, name);
      try (ResultSet r = ps.executeQuery())
      {
        r.next();
        // The host's date and time form CYYMMDDHHMMSS (C: 1 for the years 2000 to 2099).
        created = "1" + new java.text.SimpleDateFormat("yyMMddHHmmss", Locale.ENGLISH).format(r.getTimestamp(1)); //$NON-NLS-1$ //$NON-NLS-2$
        for (int i = 0; i < storage.length; i++)
          storage[i] = r.getString(2 + i);
      }
    }
    String[] journal = { "", "", "0" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    try (PreparedStatement ps = conn.prepareStatement("SELECT JRNNAME, JRNLIB FROM QSYS.QSTANDIN_JOURNALED WHERE LIB = ? AND NAME = ? AND STATUS = '1'")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, name);
      try (ResultSet r = ps.executeQuery())
      {
        if (r.next())
          journal = new String[] { r.getString(1), r.getString(2), "1" }; //$NON-NLS-1$
      }
    }
    catch (SQLException e)
    {
      // no file was journaled yet: the journaled files' table is made with the first journal
    }
    final String[] row = new String[COLUMNS + 1];
    java.util.Arrays.fill(row, "0"); //$NON-NLS-1$
    // The key of a keyed access path (an index's, a table's primary key or else its first unique
    // key): its length (88) and the numbers of distinct values of its first one to four columns (62 to 65).
    try (PreparedStatement ps = conn.prepareStatement("SELECT K.TABLE_NAME, K.COLUMN_NAME, " + KEY_LENGTH + ", K.KIND || K.KEY_NAME FROM (SELECT TABLE_SCHEMA, " //$NON-NLS-1$ //$NON-NLS-2$
        + "TABLE_NAME, COLUMN_NAME, ORDINAL_POSITION, 0 AS KIND, '' AS KEY_NAME FROM INFORMATION_SCHEMA.INDEX_COLUMNS WHERE INDEX_SCHEMA = ? " //$NON-NLS-1$
        + "AND INDEX_NAME = ? UNION ALL SELECT U.TABLE_SCHEMA, U.TABLE_NAME, U.COLUMN_NAME, U.ORDINAL_POSITION, CASE C.CONSTRAINT_TYPE WHEN " //$NON-NLS-1$
        + "'PRIMARY KEY' THEN 1 ELSE 2 END, C.CONSTRAINT_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS C JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE U " //$NON-NLS-1$
        + "ON U.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA AND U.CONSTRAINT_NAME = C.CONSTRAINT_NAME WHERE C.TABLE_SCHEMA = ? AND C.TABLE_NAME = ? " //$NON-NLS-1$
        + "AND C.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE')) K " + KEY_COLUMNS + "ORDER BY K.KIND, K.KEY_NAME, K.ORDINAL_POSITION")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setString(1, lib);
      ps.setString(2, name);
      ps.setString(3, lib);
      ps.setString(4, name);
      final java.util.List<String> keys = new java.util.ArrayList<String>();
      String table = null, key = null;
      long keyLength = 0;
      try (ResultSet r = ps.executeQuery())
      {
        // (the first key's columns only)
        while (r.next() && (key == null || key.equals(r.getString(4))))
        {
          table = r.getString(1);
          key = r.getString(4);
          keys.add('"' + r.getString(2).replace("\"", "\"\"") + '"'); //$NON-NLS-1$ //$NON-NLS-2$
          keyLength += r.getLong(3);
        }
      }
      row[88] = String.valueOf(keyLength);
      for (int i = 1; i <= Math.min(4, keys.size()); i++)
        try (Statement s = conn.createStatement(); ResultSet r = s.executeQuery("SELECT COUNT(*) FROM (SELECT DISTINCT " //$NON-NLS-1$
            + String.join(", ", keys.subList(0, i)) + " FROM \"" + lib.replace("\"", "\"\"") + "\".\"" + table.replace("\"", "\"\"") + "\")")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        {
          r.next();
          row[61 + i] = r.getString(1);
        }
    }
    final boolean logical = !type.equals("TABLE"); //$NON-NLS-1$
    for (int i : new int[] { 5, 16, 17, 18, 19, 21, 22, 71, 102, 103, 104, 107 })
      row[i] = ""; //$NON-NLS-1$
    row[1] = name;
    row[2] = name;
    row[3] = lib;
    row[4] = created;
    row[6] = text;
    row[9] = logical ? "1" : "0"; //$NON-NLS-1$ //$NON-NLS-2$
    row[11] = String.valueOf(rows);
    row[13] = String.valueOf(size);
    row[14] = String.valueOf(pathSize);
    row[23] = "1"; //$NON-NLS-1$
    row[24] = "1"; //$NON-NLS-1$
    row[28] = type;
    for (int i = 29; i <= 32; i++)
      row[i] = "Y"; //$NON-NLS-1$
    row[73] = "Y"; //$NON-NLS-1$
    row[75] = "1"; //$NON-NLS-1$
    row[78] = "1"; //$NON-NLS-1$
    row[79] = "60"; //$NON-NLS-1$
    row[80] = created;
    row[81] = text;
    row[82] = unique ? "A" : "N"; //$NON-NLS-1$ //$NON-NLS-2$
    row[83] = "1"; //$NON-NLS-1$
    row[85] = "*JOB"; //$NON-NLS-1$
    row[87] = "1"; //$NON-NLS-1$
    row[90] = "1"; //$NON-NLS-1$
    row[91] = "N"; //$NON-NLS-1$
    row[92] = journal[0];
    row[93] = journal[1];
    row[94] = journal[2];
    row[100] = "DN"; //$NON-NLS-1$
    row[101] = "1"; //$NON-NLS-1$
    row[105] = storage[0];
    row[106] = owner;
    row[108] = " "; //$NON-NLS-1$
    row[109] = " "; //$NON-NLS-1$
    row[110] = storage[1];
    row[114] = storage[2];
    rs.addRow((Object[]) java.util.Arrays.copyOfRange(row, 1, COLUMNS + 1));
    return rs;
  }
  /**
   * DSPFD FILE(library/file) TYPE(*CST) OUTPUT(*OUTFILE) OUTFILE(library/outfile): the constraints
   * of a table, one row each, written to the outfile (made when it is missing, its rows replaced):
   * the name (PHCSTN), type (PHCSTT: P primary key, U unique, R referential, C check), check pending
   * (PHCCKP: Y or N), state (PHCSTS: established, and enabled or disabled, EE or ED; see
   * StandInConstraints), the number of key columns and the key's length in bytes as the host stores the
   * columns (PHNMKY, PHKEYL) and the DECFLOAT rounding and warning modes (PHDFRM, PHDFWN: blank,
   * the database has no DECFLOAT keys).
   */
  static void constraints(Connection conn, String library, String file, String outLibrary, String outFile) throws SQLException
  {
    final String out = '"' + outLibrary.replace("\"", "\"\"") + "\".\"" + outFile.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    try (Statement s = conn.createStatement())
    {
      // The outfile gets only these ten fields. The host's DSPFD model outfile for *CST has many
      // more, including the common header fields every DSPFD outfile carries, so a caller that
      // reads any other field finds nothing here.
      s.execute("CREATE TABLE IF NOT EXISTS " + out + " (PHLIB VARCHAR(256), PHFILE VARCHAR(256), PHCSTN VARCHAR(258), PHCSTT CHAR(1), " //$NON-NLS-1$ //$NON-NLS-2$
          + "PHCCKP CHAR(1), PHCSTS CHAR(2), PHNMKY DECIMAL(5, 0), PHKEYL DECIMAL(5, 0), PHDFRM CHAR(1), PHDFWN CHAR(1))"); //$NON-NLS-1$
      s.execute("DELETE FROM " + out); //$NON-NLS-1$
    }
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + out + " SELECT C.TABLE_SCHEMA, C.TABLE_NAME, C.CONSTRAINT_NAME, " //$NON-NLS-1$ //$NON-NLS-2$
        + "CASE C.CONSTRAINT_TYPE WHEN 'PRIMARY KEY' THEN 'P' WHEN 'UNIQUE' THEN 'U' WHEN 'FOREIGN KEY' THEN 'R' ELSE 'C' END, LEFT(C.PENDING, 1), " //$NON-NLS-1$
        + "CASE C.ENABLED WHEN 'YES' THEN 'EE' ELSE 'ED' END, (SELECT COUNT(*) FROM QSYS.QSTANDIN_KEY_COLUMN_USAGE K " //$NON-NLS-1$
        + "WHERE K.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA AND K.CONSTRAINT_NAME = C.CONSTRAINT_NAME), (SELECT COALESCE(SUM(" + KEY_LENGTH + "), 0) " //$NON-NLS-1$ //$NON-NLS-2$
        + "FROM QSYS.QSTANDIN_KEY_COLUMN_USAGE K " + KEY_COLUMNS + "WHERE K.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA " //$NON-NLS-1$ //$NON-NLS-2$
        + "AND K.CONSTRAINT_NAME = C.CONSTRAINT_NAME), ' ', ' ' FROM QSYS.QSTANDIN_TABLE_CONSTRAINTS C " //$NON-NLS-1$
        + "WHERE C.TABLE_SCHEMA = ? AND C.TABLE_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, library);
      ps.setString(2, file);
      ps.executeUpdate();
    }
  }
  /**
   * DSPFD FILE(library/index) TYPE(*ACCPTH|*ATR) FILEATR(*LF) OUTPUT(*OUTFILE) OUTFILE(library/outfile)
   * of an index, its row written to the outfile (made when it is missing, its rows replaced):
   * *ACCPTH the number of distinct key values (APUUIV, counted in the indexed table), *ATR the
   * page size (LGAPGS: the database sizes its index pages itself, 0 as on the host for "by key
   * length") and the sort sequence (LGSSEQ, LGSSLB: the database compares by value, *HEX). False
   * when the file is no index or the type another.
   */
  static boolean index(Connection conn, String type, String library, String index, String outLibrary, String outFile) throws SQLException
  {
    String table = null;
    final StringBuilder keys = new StringBuilder();
    try (PreparedStatement ps = conn.prepareStatement("SELECT TABLE_NAME, COLUMN_NAME FROM INFORMATION_SCHEMA.INDEX_COLUMNS " //$NON-NLS-1$
        + "WHERE INDEX_SCHEMA = ? AND INDEX_NAME = ? ORDER BY ORDINAL_POSITION")) //$NON-NLS-1$
    {
      ps.setString(1, library);
      ps.setString(2, index);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
        {
          table = rs.getString(1);
          keys.append(keys.length() == 0 ? "" : ", ").append('"').append(rs.getString(2).replace("\"", "\"\"")).append('"'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
      }
    }
    if (table == null || !(type.equals("*ACCPTH") || type.equals("*ATR"))) //$NON-NLS-1$ //$NON-NLS-2$
      return false;
    final String out = '"' + outLibrary.replace("\"", "\"\"") + "\".\"" + outFile.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    final String from = '"' + library.replace("\"", "\"\"") + "\".\"" + table.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    try (Statement s = conn.createStatement())
    {
      // Either outfile gets only the fields named here. The host's DSPFD model outfiles for
      // *ACCPTH and *ATR of a logical file have many more, including the common header fields
      // every DSPFD outfile carries.
      s.execute("CREATE TABLE IF NOT EXISTS " + out + (type.equals("*ACCPTH") //$NON-NLS-1$ //$NON-NLS-2$
          ? " (APLIB VARCHAR(256), APFILE VARCHAR(256), APUUIV DECIMAL(15, 0))" //$NON-NLS-1$
          : " (LGLIB VARCHAR(256), LGFILE VARCHAR(256), LGAPGS DECIMAL(5, 0), LGSSEQ VARCHAR(10), LGSSLB VARCHAR(10))")); //$NON-NLS-1$
      s.execute("DELETE FROM " + out); //$NON-NLS-1$
    }
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + out + (type.equals("*ACCPTH") //$NON-NLS-1$ //$NON-NLS-2$
        ? " SELECT ?, ?, COUNT(*) FROM (SELECT DISTINCT " + keys + " FROM " + from + ")" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        : " VALUES (?, ?, 0, '*HEX', '')"))) //$NON-NLS-1$
    {
      ps.setString(1, library);
      ps.setString(2, index);
      ps.executeUpdate();
    }
    return true;
  }
}
