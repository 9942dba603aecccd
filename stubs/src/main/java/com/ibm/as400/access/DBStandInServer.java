// Stand-in for the host client library (com.ibm.as400.access): the stand-in host's database
// server for the return-object-information (ROI) and native database (NDB) requests of this
// program's AS400DatabaseAccessor family. A library is a schema and a file a table of the
// stand-in host's embedded database; every file has one member, named like the file. It is not
// the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Carries the database server requests of a connection to the stand-in host's database. */
final class DBStandInServer
{
  private static final int ERROR_CLASS_SQL = 2;
  private static final int SQLCODE_NOT_FOUND = -204;
  private static final int SQLCODE_EXISTS = -601;
  private static final ThreadLocal<DBReplyRequestedDS> g_lastReply = new ThreadLocal<DBReplyRequestedDS>();
  /** The library list of each connection's job. */
  private static final Map<AS400JDBCConnection, List<String>> g_libraryLists = new WeakHashMap<AS400JDBCConnection, List<String>>();

  private DBStandInServer()
  {
  }

  /** The reply last made on this thread; its error is read by JDError. */
  static DBReplyRequestedDS getLastReply()
  {
    return g_lastReply.get();
  }

  /** Runs a request against the connection's database and returns the host's reply. */
  static DBReplyRequestedDS process(AS400JDBCConnection conn, DBBaseRequestDS request) throws DBDataStreamException, SQLException
  {
    conn.checkOpen();
    DBReplyRequestedDS reply;
    try
    {
      final Connection db = conn.getDatabaseConnection();
      if (request instanceof DBReturnObjectInformationRequestDS)
        reply = returnObjectInformation(conn, db, request);
      else if (request instanceof DBNativeDatabaseRequestDS)
        reply = nativeDatabase(conn, db, request);
      else
        throw new DBDataStreamException("Request not supported: " + request.getRequestId()); //$NON-NLS-1$
    }
    catch (NotFoundException e)
    {
      reply = new DBReplyRequestedDS(ERROR_CLASS_SQL, SQLCODE_NOT_FOUND, "42704", e.getMessage(), null, null); //$NON-NLS-1$
    }
    catch (SQLException e)
    {
      final SQLException h = AS400JDBCDriver.convert(e);
      reply = new DBReplyRequestedDS(ERROR_CLASS_SQL, h.getErrorCode() < 0 ? h.getErrorCode() : -901, h.getSQLState(), h.getMessage(), null, null);
    }
    g_lastReply.set(reply);
    return reply;
  }

  private static final class NotFoundException extends Exception
  {
    private static final long serialVersionUID = 1L;

    NotFoundException(String text)
    {
      super(text);
    }
  }

  // ---------------------------------------------------------------- return object information

  private static DBReplyRequestedDS returnObjectInformation(AS400JDBCConnection conn, Connection db, DBBaseRequestDS req) throws SQLException, NotFoundException
  {
    final int mask = req.getInt("ReturnInfoBitmap", 0); //$NON-NLS-1$
    final List<Object[]> rows = new ArrayList<Object[]>();
    switch (req.getRequestId())
    {
      case 6144: // libraries
        for (String lib : libraries(conn, db, req.getString("LibraryName"))) //$NON-NLS-1$
        {
          final String[] owner = new String[1];
          final String remarks = schemaInfo(db, lib, owner);
          rows.add(bits(mask, lib, owner[0], remarks));
        }
        break;
      case 6148: // files
        for (String[] t : tables(conn, db, req.getString("LibraryName"), req.getString("FileName"))) //$NON-NLS-1$ //$NON-NLS-2$
        {
          final boolean source = isSourceFile(db, t[0], t[1]);
          rows.add(bits(mask, t[0], t[3], t[1], "VIEW".equals(t[2]) ? "V" : "T", source ? "S" : "D", t[3], //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
              Integer.valueOf(columnCount(db, t[0], t[1])), new byte[0]));
        }
        break;
      case 6149: // members: each file has one member named like the file
      {
        final String member = req.getString("MemberName"); //$NON-NLS-1$
        for (String[] t : tables(conn, db, req.getString("LibraryName"), req.getString("FileName"))) //$NON-NLS-1$ //$NON-NLS-2$
        {
          if (member == null || member.startsWith("*") || member.equals(t[1])) //$NON-NLS-1$
            rows.add(bits(mask, t[0], t[1], t[1], t[3]));
        }
        break;
      }
      case 6150: // record formats
        for (String[] t : tables(conn, db, req.getString("LibraryName"), req.getString("FileName"))) //$NON-NLS-1$ //$NON-NLS-2$
        {
          int length = 0;
          for (Object[] c : columns(db, t[0], t[1]))
            length += ((Integer) c[3]).intValue();
          rows.add(bits(mask, t[0], t[1], t[1], Integer.valueOf(length), t[3]));
        }
        break;
      case 6151: // fields
      {
        final String field = req.getString("FieldName"); //$NON-NLS-1$
        for (String[] t : tables(conn, db, req.getString("LibraryName"), req.getString("FileName"))) //$NON-NLS-1$ //$NON-NLS-2$
        {
          for (Object[] c : columns(db, t[0], t[1]))
          {
            if (field != null && !field.startsWith("*") && !field.equals(c[0])) //$NON-NLS-1$
              continue;
            // name, type, nullable, length, precision, scale, position, remarks
            rows.add(bits(mask, t[0], c[7], t[1], null, c[0], c[7], c[1], c[3], c[2], Integer.valueOf(10), c[4], c[5], null,
                Integer.valueOf(1208), c[6]));
          }
        }
        break;
      }
      default:
        throw new SQLException("Request " + req.getRequestId() + " is not supported by the host.", "HY000", -901); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    final List<String> names = new ArrayList<String>();
    for (int bit = 1; bit <= 32; bit++)
      if (0 != (mask & (1 << (32 - bit))))
        names.add("BIT_" + bit); //$NON-NLS-1$
    final DBData data = new DBData();
    for (Object[] r : rows)
      data.addRow(r);
    return new DBReplyRequestedDS(new DBDataFormat(names.toArray(new String[names.size()])), data);
  }

  /** The values of the requested bits, in bit order; values[i] is the value of bit i + 1. */
  private static Object[] bits(int mask, Object... values)
  {
    final List<Object> out = new ArrayList<Object>();
    for (int bit = 1; bit <= 32; bit++)
      if (0 != (mask & (1 << (32 - bit))))
        out.add(bit <= values.length ? values[bit - 1] : null);
    return out.toArray();
  }

  // ---------------------------------------------------------------- native database requests

  private static DBReplyRequestedDS nativeDatabase(AS400JDBCConnection conn, Connection db, DBBaseRequestDS req) throws SQLException, NotFoundException
  {
    final String lib = req.getString("LibraryName"); //$NON-NLS-1$
    final String file = req.getString("FileName"); //$NON-NLS-1$
    switch (req.getRequestId())
    {
      case 6144: // create a source physical file
      {
        final String schema = resolveLibrary(conn, db, lib);
        if (tableExists(db, schema, file))
          return exists(schema, file);
        final int recLen = Math.max(13, req.getInt("RecordLength", 92)); //$NON-NLS-1$
        try (Statement s = db.createStatement())
        {
          s.execute("CREATE TABLE " + qualified(schema, file) + " (SRCSEQ NUMERIC(6, 2) NOT NULL DEFAULT 0, " //$NON-NLS-1$ //$NON-NLS-2$
              + "SRCDAT NUMERIC(6, 0) NOT NULL DEFAULT 0, SRCDTA CHAR(" + (recLen - 12) + ") NOT NULL DEFAULT '')"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        break;
      }
      case 6145: // create a file like another one
      {
        final String schema = resolveLibrary(conn, db, lib);
        final String basedFile = req.getString("BasedFileName"); //$NON-NLS-1$
        final String basedSchema = findTable(conn, db, req.getString("BasedLibraryName"), basedFile); //$NON-NLS-1$
        if (tableExists(db, schema, file))
          return exists(schema, file);
        final boolean copyData = req.getInt("CopyBasedFileData", 240) == 241; //$NON-NLS-1$
        try (Statement s = db.createStatement())
        {
          s.execute("CREATE TABLE " + qualified(schema, file) + " AS (SELECT * FROM " + qualified(basedSchema, basedFile) //$NON-NLS-1$ //$NON-NLS-2$
              + (copyData ? ")" : " WHERE 1 = 0)")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        break;
      }
      case 6146: // add a member: the file's one member is there already
      case 6148: // remove a member: the file keeps its one member
        findTable(conn, db, lib, file);
        break;
      case 6147: // clear a member
      {
        final String schema = findTable(conn, db, lib, file);
        try (Statement s = db.createStatement())
        {
          s.executeUpdate("DELETE FROM " + qualified(schema, file)); //$NON-NLS-1$
        }
        break;
      }
      case 6149: // override a file to a member
      {
        final String overLib = req.getString("OverrideLibraryName"); //$NON-NLS-1$
        final String overFile = req.getString("OverrideFileName"); //$NON-NLS-1$
        // Only checks that the file exists and records nothing, where the host's override sends
        // later opens of the file to the named member; so removing an override below has nothing
        // to undo.
        findTable(conn, db, overLib, overFile != null ? overFile : file);
        break;
      }
      case 6150: // remove an override
        break;
      default:
        throw new SQLException("Request " + req.getRequestId() + " is not supported by the host.", "HY000", -901); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    return new DBReplyRequestedDS(null, null);
  }

  private static DBReplyRequestedDS exists(String schema, String file)
  {
    return new DBReplyRequestedDS(ERROR_CLASS_SQL, SQLCODE_EXISTS, "42710", //$NON-NLS-1$
        file + " in " + schema + " type *FILE already exists.", null, null); //$NON-NLS-1$ //$NON-NLS-2$
  }

  // ---------------------------------------------------------------- library list

  /** The library list of the connection's job: set by AS400JDLibraryList, else its schema and QGPL. */
  static synchronized List<String> getLibraryList(AS400JDBCConnection conn, Connection db) throws SQLException
  {
    List<String> libl = g_libraryLists.get(conn);
    if (libl == null)
    {
      libl = new ArrayList<String>();
      for (String s : new String[] { db.getSchema(), "QGPL" }) //$NON-NLS-1$
        if (s != null && schemaExists(db, s) && !libl.contains(s))
          libl.add(s);
      g_libraryLists.put(conn, libl);
    }
    return new ArrayList<String>(libl);
  }

  /**
   * Sets the job's library list from a comma separated list in which *USRLIBL stands for the
   * current list. Libraries that don't exist are left out. Unqualified names are then looked for
   * in the list.
   */
  static synchronized void setLibraryList(AS400JDBCConnection conn, String list) throws SQLException
  {
    conn.checkOpen();
    final Connection db = conn.getDatabaseConnection();
    final List<String> current = getLibraryList(conn, db);
    final Set<String> libl = new LinkedHashSet<String>();
    for (String token : list.split(",")) //$NON-NLS-1$
    {
      final String lib = token.trim();
      if (lib.isEmpty())
        continue;
      if (lib.equalsIgnoreCase("*USRLIBL")) //$NON-NLS-1$
        libl.addAll(current);
      else
      {
        final String name = QSYSObjectPathName.toQSYSName(lib).replace("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
        if (schemaExists(db, name))
          libl.add(name);
      }
    }
    g_libraryLists.put(conn, new ArrayList<String>(libl));
    final StringBuilder path = new StringBuilder();
    for (String lib : libl)
      path.append(path.length() == 0 ? "" : ", ").append(quote(lib)); //$NON-NLS-1$ //$NON-NLS-2$
    if (path.length() > 0)
    {
      try (Statement s = db.createStatement())
      {
        s.execute("SET SCHEMA_SEARCH_PATH " + path); //$NON-NLS-1$
      }
    }
  }

  private static List<String> libraries(AS400JDBCConnection conn, Connection db, String lib) throws SQLException
  {
    if (lib == null || lib.isEmpty() || lib.equalsIgnoreCase("*LIBL") || lib.equalsIgnoreCase("*USRLIBL")) //$NON-NLS-1$ //$NON-NLS-2$
      return getLibraryList(conn, db);
    final List<String> out = new ArrayList<String>();
    // *ALLUSR lists every schema here, just like *ALL, where on the host it leaves out the system
    // libraries.
    if (lib.equalsIgnoreCase("*ALL") || lib.equalsIgnoreCase("*ALLUSR")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      try (Statement s = db.createStatement();
           ResultSet rs = s.executeQuery("SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME <> 'INFORMATION_SCHEMA' ORDER BY SCHEMA_NAME")) //$NON-NLS-1$
      {
        while (rs.next())
          out.add(rs.getString(1));
      }
    }
    else if (lib.equalsIgnoreCase("*CURLIB")) //$NON-NLS-1$
      out.add(db.getSchema());
    else if (schemaExists(db, lib))
      out.add(lib);
    return out;
  }

  /** The schema of a library name; *LIBL and an empty name give the first library of the list. */
  private static String resolveLibrary(AS400JDBCConnection conn, Connection db, String lib) throws SQLException, NotFoundException
  {
    if (lib == null || lib.isEmpty() || lib.startsWith("*")) //$NON-NLS-1$
    {
      final List<String> libl = libraries(conn, db, lib);
      if (libl.isEmpty())
        throw new NotFoundException("No current library."); //$NON-NLS-1$
      return libl.get(0);
    }
    if (!schemaExists(db, lib))
      throw new NotFoundException("Library " + lib + " not found."); //$NON-NLS-1$ //$NON-NLS-2$
    return lib;
  }

  /** The schema that holds the file; for *LIBL the first library of the list that has it. */
  private static String findTable(AS400JDBCConnection conn, Connection db, String lib, String file) throws SQLException, NotFoundException
  {
    for (String schema : libraries(conn, db, lib))
      if (tableExists(db, schema, file))
        return schema;
    throw new NotFoundException(file + " in " + (lib == null ? "*LIBL" : lib) + " type *FILE not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  // ---------------------------------------------------------------- the database's catalog

  private static boolean schemaExists(Connection db, String schema) throws SQLException
  {
    try (PreparedStatement ps = db.prepareStatement("SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next();
      }
    }
  }

  /** The schema's remarks; its owner goes to owner[0]. */
  private static String schemaInfo(Connection db, String schema, String[] owner) throws SQLException
  {
    try (PreparedStatement ps = db.prepareStatement("SELECT SCHEMA_OWNER, REMARKS FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      try (ResultSet rs = ps.executeQuery())
      {
        if (!rs.next())
          return ""; //$NON-NLS-1$
        owner[0] = rs.getString(1);
        return rs.getString(2);
      }
    }
  }

  private static boolean tableExists(Connection db, String schema, String table) throws SQLException
  {
    if (table == null)
      return false;
    try (PreparedStatement ps = db.prepareStatement("SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, table);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next();
      }
    }
  }

  /** The files of the libraries: schema, name, type and remarks of each; *ALL or no name gives all. */
  private static List<String[]> tables(AS400JDBCConnection conn, Connection db, String lib, String file) throws SQLException
  {
    final String pattern = file == null || file.isEmpty() || file.equalsIgnoreCase("*ALL") ? "%" : file; //$NON-NLS-1$ //$NON-NLS-2$
    final List<String[]> out = new ArrayList<String[]>();
    for (String schema : libraries(conn, db, lib))
    {
      try (PreparedStatement ps = db.prepareStatement("SELECT TABLE_SCHEMA, TABLE_NAME, TABLE_TYPE, REMARKS FROM INFORMATION_SCHEMA.TABLES " //$NON-NLS-1$
          + "WHERE TABLE_SCHEMA = ? AND TABLE_NAME LIKE ? ORDER BY TABLE_NAME")) //$NON-NLS-1$
      {
        ps.setString(1, schema);
        ps.setString(2, pattern);
        try (ResultSet rs = ps.executeQuery())
        {
          while (rs.next())
            out.add(new String[] { rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4) == null ? "" : rs.getString(4) }); //$NON-NLS-1$
        }
      }
    }
    return out;
  }

  private static int columnCount(Connection db, String schema, String table) throws SQLException
  {
    return columns(db, schema, table).size();
  }

  /** A source physical file has the fields SRCSEQ, SRCDAT and SRCDTA. */
  private static boolean isSourceFile(Connection db, String schema, String table) throws SQLException
  {
    final List<Object[]> cols = columns(db, schema, table);
    return cols.size() == 3 && "SRCSEQ".equals(cols.get(0)[0]) && "SRCDAT".equals(cols.get(1)[0]) && "SRCDTA".equals(cols.get(2)[0]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /**
   * The fields of a file: name, host type name, nullable, length, precision, scale, position and
   * remarks.
   */
  private static List<Object[]> columns(Connection db, String schema, String table) throws SQLException
  {
    final List<Object[]> out = new ArrayList<Object[]>();
    try (PreparedStatement ps = db.prepareStatement("SELECT COLUMN_NAME, DATA_TYPE, IS_NULLABLE, CHARACTER_MAXIMUM_LENGTH, " //$NON-NLS-1$
        + "NUMERIC_PRECISION, NUMERIC_SCALE, ORDINAL_POSITION, REMARKS FROM INFORMATION_SCHEMA.COLUMNS " //$NON-NLS-1$
        + "WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, table);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
        {
          final String type = hostTypeName(rs.getString(2));
          final long charLen = rs.getLong(4);
          final int precision = rs.getInt(5);
          final int length = charLen > 0 ? (int) Math.min(charLen, Integer.MAX_VALUE) : precision;
          out.add(new Object[] { rs.getString(1), type, Boolean.valueOf("YES".equals(rs.getString(3))), Integer.valueOf(length), //$NON-NLS-1$
              Integer.valueOf(precision), Integer.valueOf(rs.getInt(6)), Integer.valueOf(rs.getInt(7)), rs.getString(8) == null ? "" : rs.getString(8) }); //$NON-NLS-1$
        }
      }
    }
    return out;
  }

  /** The host's short name of a database type name, e.g. CHARACTER VARYING gives VARCHAR. */
  static String hostTypeName(String type)
  {
    final String t = type == null ? "" : type.toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    switch (t)
    {
      case "CHARACTER": return "CHAR"; //$NON-NLS-1$ //$NON-NLS-2$
      case "CHARACTER VARYING": return "VARCHAR"; //$NON-NLS-1$ //$NON-NLS-2$
      case "CHARACTER LARGE OBJECT": return "CLOB"; //$NON-NLS-1$ //$NON-NLS-2$
      case "BINARY VARYING": return "VARBIN"; //$NON-NLS-1$ //$NON-NLS-2$
      case "BINARY LARGE OBJECT": return "BLOB"; //$NON-NLS-1$ //$NON-NLS-2$
      case "DOUBLE PRECISION": return "DOUBLE"; //$NON-NLS-1$ //$NON-NLS-2$
      case "TIMESTAMP": return "TIMESTMP"; //$NON-NLS-1$ //$NON-NLS-2$
      default: return t;
    }
  }

  private static String quote(String name)
  {
    return '"' + name.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$
  }

  private static String qualified(String schema, String table)
  {
    return quote(schema) + '.' + quote(table);
  }
}
