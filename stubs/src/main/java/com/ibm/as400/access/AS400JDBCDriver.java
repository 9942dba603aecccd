// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost). The host's
// database is an embedded H2 database in DB2 mode, in the file db/standin under the stand-in host's
// folder; it is created on first use with the catalog views and procedures the tools query. Several
// processes share it (H2's automatic mixed mode: the first process serves it to the others).
package com.ibm.as400.access;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLSyntaxErrorException;
import java.sql.Statement;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The JDBC driver for URLs jdbc:as400://system[/default-schema][;property=value...]. A connection
 * signs on to the stand-in host with the user and password and then opens a session of the host's
 * database as that user, with the default schema named in the URL, in the "libraries" property or
 * else the user's own schema.
 */
public class AS400JDBCDriver implements Driver
{
  private static final String URL_PREFIX = "jdbc:as400:"; //$NON-NLS-1$
  private static final String ADMIN = "QSECOFR"; //$NON-NLS-1$

  static
  {
    try
    {
      DriverManager.registerDriver(new AS400JDBCDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * The procedures of the stand-in host that have OUT parameters, with the positions (from 1) of
   * those parameters. The database's procedures cannot return OUT values, so the calls leave them
   * out and the procedures hand their values over through setOutParameter.
   */
  static final java.util.Map<String, int[]> OUT_PARAMETERS = new java.util.HashMap<String, int[]>();
  static
  {
    OUT_PARAMETERS.put("QIWS.QZDGDBLL", new int[] { 4 }); //$NON-NLS-1$
    OUT_PARAMETERS.put("QSYS.QDBSTLRSS", new int[] { 2, 3, 4, 5 }); //$NON-NLS-1$
    OUT_PARAMETERS.put("QSYS.QDBSTLSS", new int[] { 6, 7, 8 }); //$NON-NLS-1$
    OUT_PARAMETERS.put("QSYS.QDBSTRSS", new int[] { 9, 10, 11, 12, 13, 14, 15 }); //$NON-NLS-1$
    OUT_PARAMETERS.put("QSYS.QDBSTLDSS", new int[] { 7, 8, 9, 10, 11, 12, 13, 14 }); //$NON-NLS-1$
    OUT_PARAMETERS.put("QSYS.QDBSTUSS", new int[] { 10, 11, 12, 13, 14, 15, 16, 17 }); //$NON-NLS-1$
    OUT_PARAMETERS.put("QSYS.QDBSTDSS", new int[] { 6, 7, 8, 9, 10, 11 }); //$NON-NLS-1$
  }

  private static final ThreadLocal<java.util.Map<Integer, Object>> g_outValues = new ThreadLocal<java.util.Map<Integer, Object>>();

  /** Sets the value of an OUT parameter of the call that runs on this thread. */
  static void setOutParameter(int position, Object value)
  {
    java.util.Map<Integer, Object> values = g_outValues.get();
    if (values == null)
      g_outValues.set(values = new java.util.HashMap<Integer, Object>());
    values.put(Integer.valueOf(position), value);
  }

  /** The OUT values the last call on this thread set, which are then forgotten. */
  static java.util.Map<Integer, Object> takeOutParameters()
  {
    final java.util.Map<Integer, Object> values = g_outValues.get();
    g_outValues.remove();
    return values == null ? new java.util.HashMap<Integer, Object>() : values;
  }

  /**
   * Sets the value of an OUT parameter of the call that runs in the database session conn: a
   * variable of the session, which the caller reads also when the procedure ran in another process
   * that serves the database.
   */
  static void setOutParameter(Connection conn, int position, Object value) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SET @OUT_PARAMETER_" + position + " = ?")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setObject(1, value);
      ps.execute();
    }
  }

  /**
   * The OUT values the last call on this thread or in the session db set at the positions, which
   * are then forgotten.
   */
  static java.util.Map<Integer, Object> takeOutParameters(Connection db, int[] positions) throws SQLException
  {
    final java.util.Map<Integer, Object> values = takeOutParameters();
    for (int p : positions)
      try (Statement s = db.createStatement())
      {
        try (ResultSet rs = s.executeQuery("VALUES @OUT_PARAMETER_" + p)) //$NON-NLS-1$
        {
          if (rs.next() && rs.getObject(1) != null)
            values.put(Integer.valueOf(p), rs.getObject(1));
        }
        s.execute("SET @OUT_PARAMETER_" + p + " = NULL"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    return values;
  }

  /** The messages of each database server job, by job number. */
  private static final java.util.Map<String, java.util.List<QueuedMessage>> g_jobLogs = new java.util.HashMap<String, java.util.List<QueuedMessage>>();
  /** The database server job of each database session, by session id. */
  private static final java.util.Map<Integer, String> g_sessionJobs = new java.util.HashMap<Integer, String>();
  /** Key 1 is the job's start message (see JobLog). */
  private static int g_messageKey = 2;

  /** Adds a message to the log of a database server job. */
  static void addJobLogMessage(String jobNumber, String id, String text, int severity, int type)
  {
    synchronized (g_jobLogs)
    {
      java.util.List<QueuedMessage> log = g_jobLogs.get(jobNumber);
      if (log == null)
        g_jobLogs.put(jobNumber, log = new java.util.ArrayList<QueuedMessage>());
      final int key = g_messageKey++;
      log.add(new QueuedMessage(id, text, severity, type, java.util.Calendar.getInstance(),
          new byte[] { (byte) (key >>> 24), (byte) (key >>> 16), (byte) (key >>> 8), (byte) key }));
    }
  }

  /** The messages in the log of a database server job, oldest first. */
  static java.util.List<QueuedMessage> getJobLogMessages(String jobNumber)
  {
    synchronized (g_jobLogs)
    {
      final java.util.List<QueuedMessage> log = g_jobLogs.get(jobNumber);
      return log == null ? new java.util.ArrayList<QueuedMessage>() : new java.util.ArrayList<QueuedMessage>(log);
    }
  }

  /** The user each database server job works for, by job number. */
  private static final java.util.Map<String, String> g_jobUsers = new java.util.HashMap<String, String>();

  /** The user a database server job works for, or null when there is no such job. */
  static String getJobUser(String jobNumber)
  {
    synchronized (g_jobLogs)
    {
      return g_jobUsers.get(jobNumber);
    }
  }

  /**
   * What the stand-in host counts of each database server job, by job number: [0] when it
   * started, [1] the milliseconds its statements took, [2] the statements running now.
   */
  private static final java.util.Map<String, long[]> g_jobCounts = new java.util.HashMap<String, long[]>();
  /** The database session of each database server job, by job number. */
  private static final java.util.Map<String, Connection> g_jobSessions = new java.util.HashMap<String, Connection>();

  /** The counts of a database server job (see g_jobCounts), or null when there is no such job. */
  static long[] getJobCounts(String jobNumber)
  {
    synchronized (g_jobLogs)
    {
      final long[] counts = g_jobCounts.get(jobNumber);
      return counts == null ? null : counts.clone();
    }
  }

  /** A statement starts in a database server job; returns the time it starts. */
  static long statementStarts(String jobNumber)
  {
    synchronized (g_jobLogs)
    {
      final long[] counts = g_jobCounts.get(jobNumber);
      if (counts != null)
        counts[2]++;
    }
    return System.currentTimeMillis();
  }

  /** A statement that started at start has ended in a database server job. */
  static void statementEnds(String jobNumber, long start)
  {
    synchronized (g_jobLogs)
    {
      final long[] counts = g_jobCounts.get(jobNumber);
      if (counts != null)
      {
        counts[1] += System.currentTimeMillis() - start;
        counts[2]--;
      }
    }
  }

  /** Ends a database server job on request (ENDJOB): its database session is closed. */
  static boolean endJobOnRequest(String jobNumber) throws SQLException
  {
    final Connection db;
    synchronized (g_jobLogs)
    {
      db = g_sessionJobs.containsValue(jobNumber) ? g_jobSessions.get(jobNumber) : null;
    }
    if (db == null)
      return false;
    endJob(jobNumber);
    db.close();
    return true;
  }

  /** Records which server job a database session belongs to and logs the job's start. */
  static void registerJob(Connection db, String jobNumber, String user) throws SQLException
  {
    synchronized (g_jobLogs)
    {
      g_jobUsers.put(jobNumber, user.trim().toUpperCase(Locale.ENGLISH));
      g_jobCounts.put(jobNumber, new long[] { System.currentTimeMillis(), 0, 0 });
      g_jobSessions.put(jobNumber, db);
    }
    try (Statement s = db.createStatement(); ResultSet rs = s.executeQuery("VALUES SESSION_ID()")) //$NON-NLS-1$
    {
      rs.next();
      synchronized (g_jobLogs)
      {
        g_sessionJobs.put(Integer.valueOf(rs.getInt(1)), jobNumber);
      }
    }
    // The session knows its job also in a process that serves the database to this one.
    try (PreparedStatement ps = db.prepareStatement("SET @JOB_NUMBER = ?")) //$NON-NLS-1$
    {
      ps.setString(1, jobNumber);
      ps.execute();
    }
    addJobLogMessage(jobNumber, "CPIAD02", "User " + user + " from client " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + java.net.InetAddress.getLoopbackAddress().getHostAddress() + " connected to server.", 0, AS400Message.INFORMATIONAL); //$NON-NLS-1$
  }

  /** Whether the database server job is active: a connection that uses it is open. */
  static boolean isJobActive(String jobNumber)
  {
    synchronized (g_jobLogs)
    {
      return g_sessionJobs.containsValue(jobNumber);
    }
  }

  /** The numbers of the database server jobs that run (whose connection is open). */
  static java.util.List<String> getActiveJobNumbers()
  {
    synchronized (g_jobLogs)
    {
      return new java.util.ArrayList<String>(new java.util.TreeSet<String>(g_sessionJobs.values()));
    }
  }

  /** Ends the database server job of a session whose connection was closed. */
  static void endJob(String jobNumber)
  {
    synchronized (g_jobLogs)
    {
      g_sessionJobs.values().remove(jobNumber);
      g_jobSessions.remove(jobNumber);
    }
  }

  /** The server job number of the database session of a connection, or null. */
  static String jobOf(Connection conn) throws SQLException
  {
    try (Statement s = conn.createStatement(); ResultSet rs = s.executeQuery("VALUES @JOB_NUMBER")) //$NON-NLS-1$
    {
      rs.next();
      return rs.getString(1);
    }
  }

  /**
   * A new database server job number: the host's jobs are numbered in turn (after 999999 comes
   * 100000 again), also when several processes use the stand-in host.
   */
  static String nextJobNumber(Connection db) throws SQLException
  {
    try (Statement s = db.createStatement(); ResultSet rs = s.executeQuery("VALUES NEXT VALUE FOR QSYS.QZDASOINIT_JOB_NUMBERS")) //$NON-NLS-1$
    {
      rs.next();
      return String.format("%06d", Long.valueOf(100000 + rs.getLong(1) % 900000)); //$NON-NLS-1$
    }
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.toLowerCase(Locale.ENGLISH).startsWith(URL_PREFIX);
  }

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    final Properties props = new Properties();
    if (info != null)
      props.putAll(info);
    String rest = url.substring(URL_PREFIX.length());
    while (rest.startsWith("/")) //$NON-NLS-1$
      rest = rest.substring(1);
    final String[] parts = rest.split(";"); //$NON-NLS-1$
    for (int i = 1; i < parts.length; i++)
    {
      final int eq = parts[i].indexOf('=');
      if (eq > 0)
        props.setProperty(parts[i].substring(0, eq).trim().toLowerCase(Locale.ENGLISH), parts[i].substring(eq + 1).trim());
    }
    final String[] hostAndSchema = parts[0].split("/", 2); //$NON-NLS-1$
    final AS400 system = new AS400(hostAndSchema[0], props.getProperty("user", ""), props.getProperty("password", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    return connect(system, props, hostAndSchema.length > 1 && hostAndSchema[1].length() > 0 ? hostAndSchema[1] : null);
  }

  /**
   * Opens a database connection for the system object, signing on first when it has not been.
   */
  public Connection connect(AS400 system, Properties info, String schema) throws SQLException
  {
    return new AS400JDBCConnection(system, info, open(system, info, schema));
  }

  /** Signs on when needed and opens a session of the host's database as the system's user. */
  static Connection open(AS400 system, Properties info, String schema) throws SQLException
  {
    try
    {
      system.connectService(AS400.DATABASE);
    }
    catch (AS400SecurityException e)
    {
      throw new SQLException(e.getMessage(), "28000", -99999, e); //$NON-NLS-1$
    }
    catch (IOException e)
    {
      throw new SQLException(e.getMessage(), "08001", -99999, e); //$NON-NLS-1$
    }
    final String user = system.getUserId().trim().toUpperCase(Locale.ENGLISH);
    String defaultSchema = schema;
    final String libraries = info == null ? null : info.getProperty("libraries"); //$NON-NLS-1$
    if (defaultSchema == null && libraries != null && libraries.trim().length() > 0)
      defaultSchema = libraries.trim().split("[\\s,]+")[0]; //$NON-NLS-1$
    if (defaultSchema == null || defaultSchema.startsWith("*")) //$NON-NLS-1$
      defaultSchema = user;
    defaultSchema = defaultSchema.toUpperCase(Locale.ENGLISH);

    synchronized (AS400JDBCDriver.class)
    {
      try (Connection admin = DriverManager.getConnection(getDatabaseUrl(), ADMIN, ""); //$NON-NLS-1$
           Statement s = admin.createStatement())
      {
        createCatalog(s);
        s.execute("CREATE USER IF NOT EXISTS " + quote(user) + " PASSWORD '' ADMIN"); //$NON-NLS-1$ //$NON-NLS-2$
        s.execute("CREATE SCHEMA IF NOT EXISTS " + quote(user) + " AUTHORIZATION " + quote(user)); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    final Connection db = DriverManager.getConnection(getDatabaseUrl(), user, ""); //$NON-NLS-1$
    try (Statement s = db.createStatement())
    {
      s.execute("SET SCHEMA " + quote(defaultSchema)); //$NON-NLS-1$
      // Words the host allows as names (a column VALUE, KEY, YEAR ...) are names here too.
      s.execute("SET NON_KEYWORDS VALUE, KEY, YEAR, MONTH, DAY, HOUR, MINUTE, SECOND, TOP, MINUS"); //$NON-NLS-1$
      // Unqualified functions are found in the host's system schemas, as on the host's SQL path.
      s.execute("SET SCHEMA_SEARCH_PATH " + quote(defaultSchema) + ", QSYS2, QSYS, PUBLIC"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (SQLException e)
    {
      // The schema does not exist (yet); the user's own schema stays the default.
      db.setSchema(user);
    }
    // Without commitment control (isolation "none") every change is committed at once, as it is
    // with auto commit.
    final String isolation = info == null ? null : info.getProperty("transaction isolation"); //$NON-NLS-1$
    final String autoCommit = info == null ? null : info.getProperty("auto commit"); //$NON-NLS-1$
    db.setAutoCommit(!"false".equalsIgnoreCase(autoCommit) || isolation == null || "none".equalsIgnoreCase(isolation)); //$NON-NLS-1$ //$NON-NLS-2$
    return db;
  }

  private static String getDatabaseUrl()
  {
    final File file = new File(new File(StandInHost.getRoot(), "db"), "standin"); //$NON-NLS-1$ //$NON-NLS-2$
    return "jdbc:h2:file:" + file.getAbsolutePath() + ";MODE=DB2;DEFAULT_NULL_ORDERING=HIGH;AUTO_SERVER=TRUE"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  private static String quote(String name)
  {
    return '"' + name.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The relational database name of the stand-in host: its name in upper case. */
  static String getRelationalDatabaseName()
  {
    return StandInHost.getHostName().trim().toUpperCase(Locale.ENGLISH);
  }

  /** HEX: the hexadecimal form of a string's bytes (the stand-in host's database holds UTF-8). */
  public static String hex(String value)
  {
    if (value == null)
      return null;
    final StringBuilder sb = new StringBuilder();
    for (byte b : value.getBytes(java.nio.charset.StandardCharsets.UTF_8))
      sb.append(String.format("%02X", b)); //$NON-NLS-1$
    return sb.toString();
  }

  /**
   * Creates the schemas, catalog views and procedures of the host that the tools use, when they
   * are not there yet.
   */
  private static void createCatalog(Statement s) throws SQLException
  {
    for (String schema : new String[] { "QSYS", "QSYS2", "QGPL", "SYSIBMADM", "SYSTOOLS" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      s.execute("CREATE SCHEMA IF NOT EXISTS " + schema); //$NON-NLS-1$
    // The numbers of the database server jobs, from where the clock stands at the first start.
    s.execute("CREATE SEQUENCE IF NOT EXISTS QSYS.QZDASOINIT_JOB_NUMBERS START WITH " + System.currentTimeMillis() / 1000 % 900000); //$NON-NLS-1$
    // The schemas, under both their column names and their system column names.
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSSCHEMAS (SCHEMA_NAME, NAME, SYSTEM_SCHEMA_NAME, SYS_NAME, SCHEMA_OWNER, OWNER, " //$NON-NLS-1$
        + "SCHEMA_CREATOR, CREATOR, SCHEMA_TEXT, LABEL, IASP_NUMBER, IASPNUMBER) AS " //$NON-NLS-1$
        + "SELECT SCHEMA_NAME, SCHEMA_NAME, SCHEMA_NAME, SCHEMA_NAME, SCHEMA_OWNER, SCHEMA_OWNER, SCHEMA_OWNER, SCHEMA_OWNER, " //$NON-NLS-1$
        + "REMARKS, REMARKS, 1, 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME NOT IN ('INFORMATION_SCHEMA') " //$NON-NLS-1$
        // The jobs' QTEMP libraries are no schemas of the database's list.
        + "AND SCHEMA_NAME NOT LIKE 'QTEMP!_%' ESCAPE '!'"); //$NON-NLS-1$
    // The creation and change times of the objects made with SQL (StandInFileDescription).
    StandInFileDescription.createTimes(s);
    // The row and column access controls and the materialized query tables (their catalog tables).
    StandInAccessControls.create(s);
    StandInQueryTables.create(s);
    // The user-defined types, global variables and alias texts (StandInTypes).
    StandInTypes.create(s);
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS.QSTANDIN_OWNER FOR '" + Permission.class.getName() + ".owner'"); //$NON-NLS-1$ //$NON-NLS-2$
    // The tables, also under the system column names the database tools read,
    // a materialized query table (M) with its query and a table's access control (R, C, B).
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSTABLES (TABLE_NAME, TABLE_SCHEMA, SYSTEM_TABLE_NAME, SYSTEM_TABLE_SCHEMA, TABLE_TYPE, TABLE_TEXT, " //$NON-NLS-1$
        + "NAME, SYS_TNAME, DBNAME, SYS_DNAME, CREATOR, DEFINER, LABEL, ALTEREDTS, TYPE, IASPNUMBER, ENABLED, MAINTAIN, REFRESH, REFRESHDTS, " //$NON-NLS-1$
        + "MQTDEF, ISOLATION, PART_TABLE, MQTRSTDFR, CONTROL, TEMPORAL_TYPE, LOCATION, TBDBNAME, TBNAME, TBMEMBER, REMARKS) AS " //$NON-NLS-1$
        + "SELECT T.TABLE_NAME, T.TABLE_SCHEMA, T.TABLE_NAME, T.TABLE_SCHEMA, " //$NON-NLS-1$
        + "CASE WHEN T.TABLE_TYPE = 'VIEW' THEN 'V' WHEN M.NAME IS NOT NULL THEN 'M' ELSE 'T' END, T.REMARKS, " //$NON-NLS-1$
        + "T.TABLE_NAME, T.TABLE_NAME, T.TABLE_SCHEMA, T.TABLE_SCHEMA, " //$NON-NLS-1$
        // the owner its authorities give (Permission), else the schema's
        + "COALESCE(QSYS.QSTANDIN_OWNER('/QSYS.LIB/' || T.TABLE_SCHEMA || '.LIB/' || T.TABLE_NAME || '.FILE'), S.SCHEMA_OWNER), " //$NON-NLS-1$
        + "S.SCHEMA_OWNER, T.REMARKS, COALESCE(" + StandInFileDescription.time("ALTERED", "T.TABLE_SCHEMA", "T.TABLE_NAME") + ", " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        + StandInFileDescription.time("CREATED", "T.TABLE_SCHEMA", "T.TABLE_NAME") + "), " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "CASE WHEN T.TABLE_TYPE = 'VIEW' THEN 'V' WHEN M.NAME IS NOT NULL THEN 'M' ELSE 'T' END, 1, M.ENABLED, M.MAINTAIN, M.REFRESH, " //$NON-NLS-1$
        + "M.REFRESHED, M.QUERY, M.ISOLATION, 'N', CAST(NULL AS CHAR(1)), COALESCE(A.CONTROL, ' '), CAST(NULL AS CHAR(1)), " //$NON-NLS-1$
        + "CAST(NULL AS VARCHAR(18)), CAST(NULL AS VARCHAR(128)), CAST(NULL AS VARCHAR(128)), CAST(NULL AS VARCHAR(10)), T.REMARKS " //$NON-NLS-1$
        + "FROM INFORMATION_SCHEMA.TABLES T JOIN INFORMATION_SCHEMA.SCHEMATA S ON S.SCHEMA_NAME = T.TABLE_SCHEMA " //$NON-NLS-1$
        + "LEFT JOIN QSYS.QSTANDIN_MQTS M ON M.SCHEMA = T.TABLE_SCHEMA AND M.NAME = T.TABLE_NAME " //$NON-NLS-1$
        + "LEFT JOIN QSYS.QSTANDIN_ACCESS A ON A.TBSCHEMA = T.TABLE_SCHEMA AND A.TBNAME = T.TABLE_NAME " //$NON-NLS-1$
        + "WHERE T.TABLE_SCHEMA NOT IN ('INFORMATION_SCHEMA') UNION ALL " //$NON-NLS-1$
        // The aliases (A): the database's synonyms, each for a table of this database, its first
        // member (as QSYS.QADBXFIL gives it; texts: StandInTypes).
        + "SELECT Y.SYNONYM_NAME, Y.SYNONYM_SCHEMA, Y.SYNONYM_NAME, Y.SYNONYM_SCHEMA, 'A', Y.REMARKS, Y.SYNONYM_NAME, Y.SYNONYM_NAME, " //$NON-NLS-1$
        + "Y.SYNONYM_SCHEMA, Y.SYNONYM_SCHEMA, S.SCHEMA_OWNER, S.SCHEMA_OWNER, Y.REMARKS, " //$NON-NLS-1$
        + StandInFileDescription.time("CREATED", "Y.SYNONYM_SCHEMA", "Y.SYNONYM_NAME") + ", 'A', 1, " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "CAST(NULL AS CHAR(1)), CAST(NULL AS CHAR(1)), CAST(NULL AS CHAR(1)), CAST(NULL AS TIMESTAMP), CAST(NULL AS VARCHAR(1)), " //$NON-NLS-1$
        + "CAST(NULL AS CHAR(2)), 'N', CAST(NULL AS CHAR(1)), ' ', CAST(NULL AS CHAR(1)), CAST(NULL AS VARCHAR(18)), Y.SYNONYM_FOR_SCHEMA, " //$NON-NLS-1$
        + "Y.SYNONYM_FOR, CAST('*FIRST' AS VARCHAR(10)), Y.REMARKS FROM QSYS.QSTANDIN_SYNONYMS Y " //$NON-NLS-1$
        + "JOIN INFORMATION_SCHEMA.SCHEMATA S ON S.SCHEMA_NAME = Y.SYNONYM_SCHEMA"); //$NON-NLS-1$
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSCOLUMNS (COLUMN_NAME, SYSTEM_COLUMN_NAME, TABLE_NAME, TABLE_SCHEMA, SYSTEM_TABLE_NAME, " //$NON-NLS-1$
        + "SYSTEM_TABLE_SCHEMA, ORDINAL_POSITION, DATA_TYPE, LENGTH, NUMERIC_SCALE, NUMERIC_PRECISION, NUMERIC_PRECISION_RADIX, " //$NON-NLS-1$
        + "CHARACTER_MAXIMUM_LENGTH, CHARACTER_OCTET_LENGTH, IS_NULLABLE, COLUMN_DEFAULT, COLUMN_TEXT, REMARKS, CCSID) AS " //$NON-NLS-1$
        + "SELECT COLUMN_NAME, COLUMN_NAME, TABLE_NAME, TABLE_SCHEMA, TABLE_NAME, TABLE_SCHEMA, ORDINAL_POSITION, " //$NON-NLS-1$
        // The host's short names of the data types, their lengths and precisions (a binary integer's in decimal digits).
        + StandInSchemasCatalog.hostType(StandInSchemasCatalog.DECLARED_TYPE) + ", " + StandInSchemasCatalog.LENGTH + ", NUMERIC_SCALE, " //$NON-NLS-1$ //$NON-NLS-2$
        + StandInSchemasCatalog.PRECISION + ", CASE WHEN DATA_TYPE IN ('SMALLINT', 'INTEGER', 'BIGINT') THEN 10 ELSE NUMERIC_PRECISION_RADIX END, " //$NON-NLS-1$ //$NON-NLS-2$
        + "CHARACTER_MAXIMUM_LENGTH, CHARACTER_OCTET_LENGTH, CASE IS_NULLABLE WHEN 'YES' THEN 'Y' ELSE 'N' END, COLUMN_DEFAULT, " //$NON-NLS-1$
        + "REMARKS, REMARKS, CASE WHEN CHARACTER_MAXIMUM_LENGTH IS NULL THEN CAST(NULL AS INTEGER) WHEN DATA_TYPE LIKE 'BINARY%' THEN 65535 ELSE 1208 END " //$NON-NLS-1$
        + "FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA NOT IN ('INFORMATION_SCHEMA')"); //$NON-NLS-1$
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSTEM_STATUS_INFO (CONFIGURED_CPUS, TOTAL_JOBS_IN_SYSTEM) AS " //$NON-NLS-1$
        + "SELECT CAST(" + Runtime.getRuntime().availableProcessors() + " AS INTEGER), COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.QCMDEXC FOR '" + AS400JDBCDriver.class.getName() + ".qcmdexc'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS.QCMDEXC FOR '" + AS400JDBCDriver.class.getName() + ".qcmdexc'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.SET_MONITOR_OPTION FOR '" + AS400JDBCDriver.class.getName() + ".setMonitorOption'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.RETURN_VARIABLE_VALUES FOR '" + AS400JDBCDriver.class.getName() + ".returnVariableValues'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.JOBLOG_INFO FOR '" + AS400JDBCDriver.class.getName() + ".joblogInfo'"); //$NON-NLS-1$ //$NON-NLS-2$
    // The schema lists of the users (the schemas each user works with in the Schemas tool).
    s.execute("CREATE SCHEMA IF NOT EXISTS QUSRSYS"); //$NON-NLS-1$
    s.execute("CREATE SCHEMA IF NOT EXISTS QIWS"); //$NON-NLS-1$
    s.execute("CREATE TABLE IF NOT EXISTS QUSRSYS.QAUGDBLL (USERNAME VARCHAR(10) NOT NULL, SCHEMA_NAME VARCHAR(10) NOT NULL, " //$NON-NLS-1$
        + "PRIMARY KEY (USERNAME, SCHEMA_NAME))"); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QIWS.QZDGDBLL FOR '" + AS400JDBCDriver.class.getName() + ".qzdgdbll'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.HEX FOR '" + AS400JDBCDriver.class.getName() + ".hex'"); //$NON-NLS-1$ //$NON-NLS-2$
    // The relational database directory: the stand-in host's own database only.
    s.execute("CREATE TABLE IF NOT EXISTS QSYS.QADBXRMTNM (DBXRDBN VARCHAR(18) NOT NULL PRIMARY KEY, DBXRDEV VARCHAR(10) DEFAULT '', " //$NON-NLS-1$
        + "DBXRMOD VARCHAR(8) DEFAULT '', DBXRMTN VARCHAR(254) NOT NULL, DBXRLCL VARCHAR(8) DEFAULT '', DBXRNET VARCHAR(8) DEFAULT '', " //$NON-NLS-1$
        + "DBXRTPN VARCHAR(8) DEFAULT '', DBXRDBT VARCHAR(50) DEFAULT '', DBXRTPD VARCHAR(64) DEFAULT '', DBXRSEC VARCHAR(4) DEFAULT '', " //$NON-NLS-1$
        + "DBRPNM VARCHAR(10) DEFAULT '', DBRPLB VARCHAR(10) DEFAULT '', DBRPLV VARCHAR(10) DEFAULT '', DBTFLGS VARCHAR(4) DEFAULT '', " //$NON-NLS-1$
        + "DBTPORT VARCHAR(14) DEFAULT '', DBTXRLC VARCHAR(254) DEFAULT '')"); //$NON-NLS-1$
    try (PreparedStatement ps = s.getConnection().prepareStatement(
        // The local database is reached over TCP/IP at the DRDA port (446); once made, its entry
        // keeps what CHGRDBDIRE changes.
        "MERGE INTO QSYS.QADBXRMTNM T USING (VALUES (?)) V(N) ON T.DBXRDBN = V.N WHEN NOT MATCHED THEN INSERT " //$NON-NLS-1$
            + "(DBXRDBN, DBXRMTN, DBXRDBT, DBTXRLC, DBTPORT) VALUES (V.N, '*LOCAL', 'Stand-in host database', '*LOCAL', '446')")) //$NON-NLS-1$
    {
      ps.setString(1, getRelationalDatabaseName());
      ps.executeUpdate();
    }
    // The catalogs, under both their column names and their system column names.
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSCATALOGS (CATALOG_NAME, LOCATION, CATALOG_STATUS, RDBASPSTAT, CATALOG_TYPE, RDBTYPE, " //$NON-NLS-1$
        + "CATALOG_ASPGRP, RDBASPGRP, CATALOG_ASPNUM, RDBASPNUM, CATALOG_TEXT) AS SELECT DBXRDBN, DBXRDBN, " //$NON-NLS-1$
        + "CASE DBXRMTN WHEN '*LOCAL' THEN 'AVAILABLE' ELSE 'UNKNOWN' END, CASE DBXRMTN WHEN '*LOCAL' THEN 'AVAILABLE' ELSE 'UNKNOWN' END, " //$NON-NLS-1$
        + "CASE DBXRMTN WHEN '*LOCAL' THEN 'LOCAL' ELSE 'REMOTE' END, CASE DBXRMTN WHEN '*LOCAL' THEN 'LOCAL' ELSE 'REMOTE' END, " //$NON-NLS-1$
        + "CAST(NULL AS VARCHAR(10)), CAST(NULL AS VARCHAR(10)), CASE DBXRMTN WHEN '*LOCAL' THEN '1' ELSE '' END, " //$NON-NLS-1$
        + "CASE DBXRMTN WHEN '*LOCAL' THEN '1' ELSE '' END, DBXRDBT FROM QSYS.QADBXRMTNM"); //$NON-NLS-1$
    // The SQL performance data control file and its procedure.
    StandInPerformanceData.create(s);
    // The object lists' catalog objects.
    StandInSchemasCatalog.create(s);
    // The file description procedure (the Description dialog).
    StandInFileDescription.create(s);
    // The health center's procedures and the log of limits.
    StandInHealthCenter.create(s);
    // The column statistics (the Statistic Data dialog).
    StandInStatistics.create(s);
    // The generation of objects' SQL (Generate SQL of the Schemas tool).
    StandInGenerateSql.create(s);
    // The statistic requests list (the Statistic Requests dialog).
    StandInStatisticRequests.create(s);
    // The statement parser (Show Object References of Run SQL Scripts).
    StandInParseStatement.create(s);
    // The maintenance status procedure and the index rebuild list (Database Maintenance).
    StandInReorganize.create(s);
  }

  /**
   * QSYS2.QCMDEXC (and QSYS.QCMDEXC): runs a CL command in the database job. The stand-in host
   * knows the commands that concern the database: CHKOBJ of a schema, table, journal or receiver,
   * CHGPF, CHGPFM, CHGLF, CHGLFM and CHGOBJD of a table or view (it has one member; its text is its
   * comment), CHGOBJD of an index, a journal or receiver, CHGRDBDIRE of a directory entry, DSPFD of a table's
   * constraints or an index's access path and attributes to an outfile, CHGQRYA of a job, CHKOBJ of these commands, CHGJOB, RGZPFM of a table (StandInReorganize),
   * CLRPFM, INZPFM and CPYF of a table, RNMOBJ of a schema, CHGPFCST of a constraint
   * (StandInConstraints) and the journal commands (StandInJournals); others fail
   * as on the host when the command is not found.
   */
  public static void qcmdexc(Connection conn, String command) throws SQLException
  {
    String cmd = command == null ? "" : command.trim(); //$NON-NLS-1$
    // QTEMP is the job's own library (see AS400JDBCConnection.qtemp()).
    final String job = jobOf(conn);
    if (job != null && Pattern.compile("(?i)\\bQTEMP/").matcher(cmd).find()) //$NON-NLS-1$
    {
      try (Statement s = conn.createStatement())
      {
        s.execute("CREATE SCHEMA IF NOT EXISTS QTEMP_" + job); //$NON-NLS-1$
      }
      cmd = cmd.replaceAll("(?i)\\bQTEMP/", "QTEMP_" + job + "/"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    final String verb = cmd.split("[\\s(]", 2)[0].toUpperCase(Locale.ENGLISH).replaceFirst("^QSYS/", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    switch (verb)
    {
      case "CHGJOB": //$NON-NLS-1$
        return;
      case "CHKOBJ": //$NON-NLS-1$
      {
        final String[] q = qualified(conn, cmd, "OBJ", verb); //$NON-NLS-1$
        final String type = parameter(cmd, "OBJTYPE"); //$NON-NLS-1$
        if (type == null)
          throw cpfError(conn, "CPF0001", "Error found on " + verb + " command."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        final boolean bLib = type.equalsIgnoreCase("*LIB"); //$NON-NLS-1$
        final boolean bJrn = type.equalsIgnoreCase("*JRN") || type.equalsIgnoreCase("*JRNRCV"); //$NON-NLS-1$ //$NON-NLS-2$
        // A command of QSYS exists when the stand-in host runs it.
        final boolean bCmd = type.equalsIgnoreCase("*CMD"); //$NON-NLS-1$
        if (!(bCmd ? unquote(q[0]).equals("QSYS") && COMMANDS.contains(unquote(q[1])) //$NON-NLS-1$
            : bLib ? schemaExists(conn, unquote(q[1])) : bJrn ? StandInJournals.objectExists(conn, unquote(q[0]), unquote(q[1]), type.toUpperCase(Locale.ENGLISH))
            : tableExists(conn, unquote(q[0]), unquote(q[1]))))
          throw cpfError(conn, "CPF9801", "Object " + q[1] + " in library " + q[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        return;
      }
      case "CHGLIB": //$NON-NLS-1$
      {
        // CHGLIB LIB(name) TEXT('...'): the schema's comment; CRTAUT(...): its create authority (StandInSecurity).
        final String lib = parameter(cmd, "LIB") == null ? null : unquote(parameter(cmd, "LIB")); //$NON-NLS-1$ //$NON-NLS-2$
        if (lib == null || !schemaExists(conn, lib))
          throw cpfError(conn, "CPF2110", "Library " + lib + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (parameter(cmd, "CRTAUT") != null) //$NON-NLS-1$
          StandInSecurity.setCreateAuthority(lib, parameter(cmd, "CRTAUT")); //$NON-NLS-1$
        final Matcher m = Pattern.compile("(?i)\\bTEXT\\(\\s*(?:'((?:[^']|'')*)'|(\\*BLANK))\\s*\\)").matcher(cmd); //$NON-NLS-1$
        if (m.find())
          try (PreparedStatement s = conn.prepareStatement("COMMENT ON SCHEMA " + quote(lib) + " IS ?")) //$NON-NLS-1$ //$NON-NLS-2$
          {
            s.setString(1, m.group(1) == null ? "" : m.group(1).replace("''", "'")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            s.execute();
          }
        return;
      }
      case "CHGPFM": //$NON-NLS-1$
      case "CHGPF": //$NON-NLS-1$
      case "CHGLF": //$NON-NLS-1$
      case "CHGLFM": //$NON-NLS-1$
      case "CHGOBJD": //$NON-NLS-1$
      {
        // A file's text and its member's text are both its comment (a file has one member).
        final boolean bPfm = !verb.equals("CHGOBJD"); //$NON-NLS-1$
        final String[] q = qualified(conn, cmd, bPfm ? "FILE" : "OBJ", verb); //$NON-NLS-1$ //$NON-NLS-2$
        // The text of a journal or receiver (StandInJournals).
        if (!bPfm && StandInJournals.run(conn, verb, cmd))
          return;
        if (!bPfm && !"*FILE".equalsIgnoreCase(parameter(cmd, "OBJTYPE"))) //$NON-NLS-1$ //$NON-NLS-2$
          throw cpfError(conn, "CPF9899", "Error occurred during processing of command."); //$NON-NLS-1$ //$NON-NLS-2$
        // An index is a *FILE too (CHGOBJD).
        final boolean bTable = tableExists(conn, unquote(q[0]), unquote(q[1]));
        final boolean bIndex = !bTable && !bPfm && indexExists(conn, unquote(q[0]), unquote(q[1]));
        if (!bTable && !bIndex)
          throw cpfError(conn, "CPF9812", "File " + q[1] + " in library " + q[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        final Matcher m = Pattern.compile("(?i)\\bTEXT\\(\\s*(?:'((?:[^']|'')*)'|(\\*BLANK))\\s*\\)").matcher(cmd); //$NON-NLS-1$
        if (m.find())
        {
          final String text = m.group(1) == null ? "" : m.group(1).replace("''", "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          try (Statement s = conn.createStatement())
          {
            s.execute("COMMENT ON " + (bIndex ? "INDEX " : "TABLE ") + quote(unquote(q[0])) + '.' + quote(unquote(q[1])) + " IS '" + text.replace("'", "''") + '\''); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
          }
        }
        return;
      }
      case "DSPFD": //$NON-NLS-1$
      {
        // DSPFD TYPE(*CST) OUTPUT(*OUTFILE): the constraints of a table (StandInFileDescription).
        final String[] q = qualified(conn, cmd, "FILE", verb); //$NON-NLS-1$
        final String[] o = qualified(conn, cmd, "OUTFILE", verb); //$NON-NLS-1$
        // DSPFD TYPE(*ACCPTH|*ATR) FILEATR(*LF) OUTPUT(*OUTFILE) of an index (the index definition).
        if ("*LF".equalsIgnoreCase(parameter(cmd, "FILEATR")) && "*OUTFILE".equalsIgnoreCase(parameter(cmd, "OUTPUT")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            && StandInFileDescription.index(conn, String.valueOf(parameter(cmd, "TYPE")).toUpperCase(Locale.ENGLISH), unquote(q[0]), unquote(q[1]), unquote(o[0]), unquote(o[1]))) //$NON-NLS-1$
          return;
        if (!"*CST".equalsIgnoreCase(parameter(cmd, "TYPE")) || !"*OUTFILE".equalsIgnoreCase(parameter(cmd, "OUTPUT"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          throw cpfError(conn, "CPF9899", "Error occurred during processing of command."); //$NON-NLS-1$ //$NON-NLS-2$
        if (!tableExists(conn, unquote(q[0]), unquote(q[1])))
          throw cpfError(conn, "CPF9812", "File " + q[1] + " in library " + q[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        StandInFileDescription.constraints(conn, unquote(q[0]), unquote(q[1]), unquote(o[0]), unquote(o[1]));
        return;
      }
      case "CHGQRYA": //$NON-NLS-1$
      {
        // CHGQRYA JOB(number/user/name) ...: the job must be one of the host's; its database has
        // no query governor, parallel processing or query options file, so the attributes change
        // nothing.
        final String j = parameter(cmd, "JOB"); //$NON-NLS-1$
        final String number = j == null || j.equals("*") ? jobOf(conn) : j.split("/")[0].trim(); //$NON-NLS-1$ //$NON-NLS-2$
        synchronized (g_jobLogs)
        {
          if (number == null || !g_jobUsers.containsKey(number))
            throw cpfError(conn, "CPF1321", "Job " + j + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return;
      }
      case "CHGRDBDIRE": //$NON-NLS-1$
      {
        // CHGRDBDIRE RDB(name) RMTLOCNAME(location *IP|*SNA) PORT(*DRDA|n) RMTAUTMTH(method lower)
        // TEXT('...'): the database's entry of the relational database directory (QSYS.QADBXRMTNM);
        // a *IP entry keeps its port (*DRDA is 446), a *SNA entry none; the authentication method
        // is kept as the directory's security mechanism code (encrypted 1, user 3, user and
        // password 5, Kerberos 7; one less when a lower method is allowed).
        final String rdb = parameter(cmd, "RDB") == null ? null : unquote(parameter(cmd, "RDB")); //$NON-NLS-1$ //$NON-NLS-2$
        final String rmt = parameter(cmd, "RMTLOCNAME"); //$NON-NLS-1$
        final String[] loc = rmt == null ? new String[0] : rmt.split("\\s+"); //$NON-NLS-1$
        String port = parameter(cmd, "PORT"); //$NON-NLS-1$
        if (port != null && port.equalsIgnoreCase("*DRDA")) //$NON-NLS-1$
          port = "446"; //$NON-NLS-1$
        if (loc.length > 1 && loc[1].equalsIgnoreCase("*SNA")) //$NON-NLS-1$
          port = ""; //$NON-NLS-1$
        else if (loc.length > 1 && port == null)
          port = "446"; //$NON-NLS-1$
        final Matcher m = Pattern.compile("(?i)\\bTEXT\\(\\s*(?:'((?:[^']|'')*)'|(\\*BLANK))\\s*\\)").matcher(cmd); //$NON-NLS-1$
        final String text = m.find() ? (m.group(1) == null ? "" : m.group(1).replace("''", "'")) : null; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        final String aut = parameter(cmd, "RMTAUTMTH") == null ? "" : parameter(cmd, "RMTAUTMTH").toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        final int method = aut.contains("*ENCRYPTED") ? 1 : aut.contains("*USRIDPWD") ? 5 : aut.contains("*USRID") ? 3 : aut.contains("*KERBEROS") ? 7 : 0; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        try (PreparedStatement ps = conn.prepareStatement("UPDATE QSYS.QADBXRMTNM SET DBXRMTN = COALESCE(?, DBXRMTN), " //$NON-NLS-1$
            + "DBTPORT = COALESCE(?, DBTPORT), DBXRDBT = COALESCE(?, DBXRDBT), DBXRSEC = COALESCE(?, DBXRSEC) WHERE DBXRDBN = ?")) //$NON-NLS-1$
        {
          ps.setString(1, loc.length == 0 ? null : loc[0].replace("'", "")); //$NON-NLS-1$ //$NON-NLS-2$
          ps.setString(2, port);
          ps.setString(3, text);
          ps.setString(4, method == 0 ? null : String.valueOf(aut.contains("*ALWLOWER") && !aut.contains("*NOALWLOWER") ? method - 1 : method)); //$NON-NLS-1$ //$NON-NLS-2$
          ps.setString(5, rdb);
          if (rdb == null || ps.executeUpdate() == 0)
            throw cpfError(conn, "CPF3EC3", "Relational database " + rdb + " not in the relational database directory."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return;
      }
      case "ALCOBJ": //$NON-NLS-1$
      case "DLCOBJ": //$NON-NLS-1$
      {
        // OBJ((LIB/OBJECT TYPE LOCK [MEMBER]) ...): each object must exist. The stand-in host's
        // database sessions lock rows and tables themselves, so the object lock itself is not kept.
        final Matcher m = Pattern.compile("\\(\\s*([^()\\s]+)\\s+(\\*\\w+)\\s+(\\*\\w+)[^()]*\\)").matcher(cmd); //$NON-NLS-1$
        boolean any = false;
        while (m.find())
        {
          any = true;
          final String[] q = m.group(1).split("/"); //$NON-NLS-1$
          final String type = m.group(2).toUpperCase(Locale.ENGLISH);
          final boolean exists = q.length == 2 && (type.equals("*LIB") ? schemaExists(conn, unquote(q[1])) //$NON-NLS-1$
              : type.equals("*FILE") && tableExists(conn, unquote(q[0]), unquote(q[1]))); //$NON-NLS-1$
          if (!exists)
            throw cpfError(conn, verb.equals("ALCOBJ") ? "CPF1002" : "CPF1005", "Cannot " + (verb.equals("ALCOBJ") ? "allocate" : "deallocate") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                + " object " + m.group(1) + '.'); //$NON-NLS-1$
        }
        if (!any)
          throw cpfError(conn, "CPF0001", "Error found on " + verb + " command."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return;
      }
      case "RGZPFM": //$NON-NLS-1$
        // The reorganize of a table and its status file (StandInReorganize).
        StandInReorganize.rgzpfm(conn, cmd);
        return;
      case "CLRPFM": //$NON-NLS-1$
      {
        // CLRPFM FILE(lib/file) MBR(member|*FIRST|*LAST|*ALL): removes the rows of the table's one member.
        final String[] q = file(conn, cmd, "FILE", verb); //$NON-NLS-1$
        try (Statement s = conn.createStatement())
        {
          s.executeUpdate("DELETE FROM " + quote(q[0]) + '.' + quote(q[1])); //$NON-NLS-1$
        }
        return;
      }
      case "INZPFM": //$NON-NLS-1$
      {
        // INZPFM FILE(lib/file) RECORDS(*DFT|*DLT) TOTRCDS(n): adds default records to the table's
        // one member until it holds n (a column without a default gets zero, blanks or the current
        // date and time, as WITH DEFAULT gives). Deleted records are not kept (see RGZPFM), so
        // RECORDS(*DLT) adds none; a member has no size limit (SIZE(*NOMAX)), so there is no next
        // increment for TOTRCDS(*NXTINCR).
        final String[] q = file(conn, cmd, "FILE", verb); //$NON-NLS-1$
        final String total = String.valueOf(parameter(cmd, "TOTRCDS")); //$NON-NLS-1$
        if (!total.matches("\\d+")) //$NON-NLS-1$
          throw cpfError(conn, "CPF0001", "Error found on " + verb + " command."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if ("*DLT".equalsIgnoreCase(parameter(cmd, "RECORDS"))) //$NON-NLS-1$ //$NON-NLS-2$
          return;
        final StringBuilder columns = new StringBuilder(), values = new StringBuilder();
        try (PreparedStatement ps = conn.prepareStatement("SELECT COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? " //$NON-NLS-1$
            + "AND TABLE_NAME = ? AND IS_NULLABLE = 'NO' AND COLUMN_DEFAULT IS NULL AND IS_IDENTITY = 'NO' AND IS_GENERATED = 'NEVER'")) //$NON-NLS-1$
        {
          ps.setString(1, q[0]);
          ps.setString(2, q[1]);
          try (ResultSet rs = ps.executeQuery())
          {
            while (rs.next())
            {
              final String type = rs.getString(2);
              columns.append(columns.length() == 0 ? "" : ", ").append(quote(rs.getString(1))); //$NON-NLS-1$ //$NON-NLS-2$
              values.append(values.length() == 0 ? "" : ", ").append(type.startsWith("DATE") ? "CURRENT_DATE" : type.startsWith("TIMESTAMP") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                  ? "LOCALTIMESTAMP" : type.startsWith("TIME") ? "LOCALTIME" : type.contains("BINARY") ? "X''" : type.contains("CHAR") ? "''" : "0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
            }
          }
        }
        final String table = quote(q[0]) + '.' + quote(q[1]);
        try (Statement s = conn.createStatement(); ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM " + table)) //$NON-NLS-1$
        {
          rs.next();
          for (long n = rs.getLong(1); n < Long.parseLong(total); n++)
            s.addBatch("INSERT INTO " + table + (columns.length() == 0 ? " DEFAULT VALUES" : " (" + columns + ") VALUES (" + values + ')')); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          s.executeBatch();
        }
        return;
      }
      case "CPYF": //$NON-NLS-1$
      {
        // CPYF FROMFILE(lib/file) TOFILE(lib/file) MBROPT(*NONE|*ADD|*REPLACE) CRTFILE(*NO|*YES):
        // copies the rows of a table or view into a table, which CRTFILE(*YES) makes like the
        // file copied from when it is missing; MBROPT(*NONE) copies only into an empty one.
        final String[] from = file(conn, cmd, "FROMFILE", verb); //$NON-NLS-1$
        final String[] to = qualified(conn, cmd, "TOFILE", verb); //$NON-NLS-1$
        final String target = quote(unquote(to[0])) + '.' + quote(unquote(to[1]));
        final String source = quote(from[0]) + '.' + quote(from[1]);
        final String option = String.valueOf(parameter(cmd, "MBROPT")).toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
        try (Statement s = conn.createStatement())
        {
          if (!tableExists(conn, unquote(to[0]), unquote(to[1])))
          {
            if (!"*YES".equalsIgnoreCase(parameter(cmd, "CRTFILE"))) //$NON-NLS-1$ //$NON-NLS-2$
              throw cpfError(conn, "CPF2817", "Copy command ended because of error. File " + to[1] + " in library " + to[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            final String create = "CREATE TABLE " + target + " AS SELECT * FROM " + source; //$NON-NLS-1$ //$NON-NLS-2$
            s.execute(create);
            StandInFileDescription.changed(conn, create);
            return;
          }
          if (option.equals("*REPLACE")) //$NON-NLS-1$
            s.executeUpdate("DELETE FROM " + target); //$NON-NLS-1$
          else if (!option.equals("*ADD")) //$NON-NLS-1$
            try (ResultSet rs = s.executeQuery("SELECT 1 FROM " + target + " FETCH FIRST 1 ROW ONLY")) //$NON-NLS-1$ //$NON-NLS-2$
            {
              if (rs.next())
                throw cpfError(conn, "CPF2817", "Copy command ended because of error. Member " + to[1] + " not empty: MBROPT(*ADD) or *REPLACE required."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
          s.executeUpdate("INSERT INTO " + target + " SELECT * FROM " + source); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return;
      }
      case "RNMOBJ": //$NON-NLS-1$
      {
        // RNMOBJ OBJ(library) OBJTYPE(*LIB) NEWOBJ(name): renames a schema.
        final String obj = parameter(cmd, "OBJ") == null ? null : unquote(parameter(cmd, "OBJ")); //$NON-NLS-1$ //$NON-NLS-2$
        final String newObj = parameter(cmd, "NEWOBJ") == null ? null : unquote(parameter(cmd, "NEWOBJ")); //$NON-NLS-1$ //$NON-NLS-2$
        if (!"*LIB".equalsIgnoreCase(parameter(cmd, "OBJTYPE")) || obj == null || newObj == null) //$NON-NLS-1$ //$NON-NLS-2$
          throw cpfError(conn, "CPF0001", "Error found on " + verb + " command."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (!schemaExists(conn, obj))
          throw cpfError(conn, "CPF2110", "Library " + obj + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (schemaExists(conn, newObj))
          throw cpfError(conn, "CPF2111", "Library " + newObj + " already exists."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        try (Statement s = conn.createStatement())
        {
          s.execute("ALTER SCHEMA " + quote(obj) + " RENAME TO " + quote(newObj)); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The times the stand-in host keeps of the schema's objects move with it (StandInFileDescription).
        try (PreparedStatement delete = conn.prepareStatement("DELETE FROM QSYS.QSTANDIN_FILES WHERE LIB = ?"); //$NON-NLS-1$
             PreparedStatement ps = conn.prepareStatement("UPDATE QSYS.QSTANDIN_FILES SET LIB = ? WHERE LIB = ?")) //$NON-NLS-1$
        {
          delete.setString(1, newObj);
          delete.executeUpdate();
          ps.setString(1, newObj);
          ps.setString(2, obj);
          ps.executeUpdate();
        }
        return;
      }
      default:
        // The journal commands.
        if (StandInJournals.run(conn, verb, cmd))
          return;
        // The trigger commands (StandInTriggers).
        if (StandInTriggers.run(conn, verb, cmd))
          return;
        // The constraint states (StandInConstraints).
        if (StandInConstraints.run(conn, verb, cmd))
          return;
        // The authorization list commands (StandInSecurity), for the user of the database session.
        if (StandInSecurity.run(verb, cmd, conn.getMetaData().getUserName()))
          return;
        throw cpfError(conn, "CPD0030", "Command " + verb + " in library *LIBL not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }

  /** The commands QCMDEXC runs on the stand-in host (the journal commands: StandInJournals). */
  static final java.util.Set<String> COMMANDS = new java.util.HashSet<String>(java.util.Arrays.asList("CHGJOB", "CHKOBJ", "CHGPFM", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      "CHGPF", "CHGLF", "CHGLFM", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      "CHGRDBDIRE", "DSPFD", "CHGQRYA", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      "RGZPFM", "CLRPFM", "INZPFM", "CPYF", "RNMOBJ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      "CHGOBJD", "ALCOBJ", "DLCOBJ", "CRTJRNRCV", "CRTJRN", "CHGJRN", "DLTJRN", "DLTJRNRCV", "DSPOBJD", "STRJRNPF", "ENDJRNPF", "CHGLIB", "CRTAUTL", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
      "CHGPFCST")); //$NON-NLS-1$

  /** QCMDEXC with the command's length: the command is its first length characters. */
  public static void qcmdexc(Connection conn, String command, java.math.BigDecimal length) throws SQLException
  {
    final String cmd = command == null ? "" : command; //$NON-NLS-1$
    qcmdexc(conn, length == null ? cmd : cmd.substring(0, Math.max(0, Math.min(cmd.length(), length.intValue()))));
  }

  /**
   * The library and name of the table or view that the parameter (or the command's first
   * positional one) names; the host's error when there is none.
   */
  private static String[] file(Connection conn, String cmd, String keyword, String verb) throws SQLException
  {
    final Matcher positional = Pattern.compile("^\\S+\\s*\\(([^)]*)\\)").matcher(cmd); //$NON-NLS-1$
    final String[] q = parameter(cmd, keyword) == null && positional.find() ? positional.group(1).split("/") : qualified(conn, cmd, keyword, verb); //$NON-NLS-1$
    if (q.length != 2)
      throw cpfError(conn, "CPF0001", "Error found on " + verb + " command."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    final String[] file = { unquote(q[0]), unquote(q[1]) };
    if (!tableExists(conn, file[0], file[1]))
      throw cpfError(conn, "CPF9812", "File " + q[1].trim() + " in library " + q[0].trim() + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    return file;
  }

  /** The library and object of a qualified name parameter LIB/OBJ of a command. */
  private static String[] qualified(Connection conn, String cmd, String keyword, String verb) throws SQLException
  {
    final String value = parameter(cmd, keyword);
    final String[] q = value == null ? new String[0] : value.split("/"); //$NON-NLS-1$
    if (q.length != 2)
      throw cpfError(conn, "CPF0001", "Error found on " + verb + " command."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    return q;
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

  /** Whether the schema holds an index of the name (one a user made, as the catalog lists them). */
  private static boolean indexExists(Connection conn, String schema, String index) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM QSYS2.SYSINDEXES WHERE SYSTEM_INDEX_SCHEMA = ? AND SYSTEM_INDEX_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, index);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next();
      }
    }
  }

  private static boolean tableExists(Connection conn, String schema, String table) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, table);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next();
      }
    }
  }

  /**
   * QSYS2.SET_MONITOR_OPTION: whether database monitors see the job's statements (1 internal, 3
   * user). The stand-in host runs no database monitors, so only the value is checked.
   */
  public static void setMonitorOption(int option) throws SQLException
  {
    if (option < 1 || option > 3)
      throw new SQLException("[SQL0171] Argument 1 of function SET_MONITOR_OPTION not valid.", "42815", -171); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * QSYS2.RETURN_VARIABLE_VALUES: the global variables that have a value in the session, as a
   * result set of schema, name and value. The stand-in host's database has no global variables.
   */
  public static ResultSet returnVariableValues()
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    rs.addColumn("VARIABLE_SCHEMA", java.sql.Types.VARCHAR, 128, 0); //$NON-NLS-1$
    rs.addColumn("VARIABLE_NAME", java.sql.Types.VARCHAR, 128, 0); //$NON-NLS-1$
    rs.addColumn("VARIABLE_VALUE", java.sql.Types.VARCHAR, 32740, 0); //$NON-NLS-1$
    return rs;
  }

  /**
   * QSYS2.JOBLOG_INFO: the messages in the log of a job (number/user/name, or * for the job of
   * the session), newest last.
   */
  public static ResultSet joblogInfo(Connection conn, String jobName) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    final String[] varchars = { "MESSAGE_ID", "MESSAGE_TYPE", "MESSAGE_SUBTYPE", "FROM_USER", "FROM_LIBRARY", "FROM_PROGRAM", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        "FROM_MODULE", "FROM_PROCEDURE", "FROM_INSTRUCTION", "TO_LIBRARY", "TO_PROGRAM", "TO_MODULE", "TO_PROCEDURE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        "TO_INSTRUCTION", "MESSAGE_TEXT", "MESSAGE_SECOND_LEVEL_TEXT" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    rs.addColumn("ORDINAL_POSITION", java.sql.Types.INTEGER, 10, 0); //$NON-NLS-1$
    rs.addColumn("SEVERITY", java.sql.Types.SMALLINT, 5, 0); //$NON-NLS-1$
    rs.addColumn("MESSAGE_TIMESTAMP", java.sql.Types.TIMESTAMP, 26, 6); //$NON-NLS-1$
    for (String c : varchars)
      rs.addColumn(c, java.sql.Types.VARCHAR, 1024, 0);
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    final String name = jobName == null ? "*" : jobName.trim(); //$NON-NLS-1$
    final String number = name.equals("*") ? jobOf(conn) : name.split("/")[0]; //$NON-NLS-1$ //$NON-NLS-2$
    final String user = name.contains("/") ? name.split("/")[1] : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    int position = 0;
    for (QueuedMessage m : getJobLogMessages(number))
    {
      final Object[] row = new Object[3 + varchars.length];
      row[0] = Integer.valueOf(++position);
      row[1] = Integer.valueOf(m.getSeverity());
      row[2] = new java.sql.Timestamp(m.getCreateDate().getTimeInMillis());
      row[3] = m.getID();
      row[4] = m.getType() == AS400Message.ESCAPE ? "ESCAPE" : m.getType() == AS400Message.DIAGNOSTIC ? "DIAGNOSTIC" //$NON-NLS-1$ //$NON-NLS-2$
          : m.getType() == AS400Message.COMPLETION ? "COMPLETION" : "INFORMATIONAL"; //$NON-NLS-1$ //$NON-NLS-2$
      row[6] = user;
      row[17] = m.getText();
      rs.addRow(row);
    }
    return rs;
  }

  /**
   * QIWS.QZDGDBLL(action, user, schema, OUT return code): the user's schema list. Action 1 lists
   * the schemas in the user's list, 2 adds the schema to it, 3 removes it, 5 describes the schema.
   * The listing has the system name, text, ASP group, SQL name, owner and creator of each schema.
   */
  public static ResultSet qzdgdbll(Connection conn, String action, String user, String schema) throws SQLException
  {
    final String a = action == null ? "" : action.trim(); //$NON-NLS-1$
    final String u = user == null ? "" : user.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    final String sch = schema == null ? "" : schema.trim(); //$NON-NLS-1$
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    for (String c : new String[] { "SYSTEM_NAME", "TEXT", "ASP_NAME", "NAME", "OWNER", "CREATOR" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      rs.addColumn(c, java.sql.Types.VARCHAR, 128, 0);
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    if (a.equals("2") || a.equals("3")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      try (PreparedStatement ps = conn.prepareStatement(a.equals("2") //$NON-NLS-1$
          ? "MERGE INTO QUSRSYS.QAUGDBLL (USERNAME, SCHEMA_NAME) KEY (USERNAME, SCHEMA_NAME) VALUES (?, ?)" //$NON-NLS-1$
          : "DELETE FROM QUSRSYS.QAUGDBLL WHERE USERNAME = ? AND SCHEMA_NAME = ?")) //$NON-NLS-1$
      {
        ps.setString(1, u);
        ps.setString(2, sch);
        ps.executeUpdate();
      }
    }
    else if (a.equals("1") || a.equals("5")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      try (PreparedStatement ps = conn.prepareStatement(a.equals("1") //$NON-NLS-1$
          ? "SELECT L.SCHEMA_NAME, COALESCE(S.SCHEMA_TEXT, ''), '*SYSBAS', COALESCE(S.SCHEMA_NAME, L.SCHEMA_NAME), S.SCHEMA_OWNER, S.SCHEMA_OWNER " //$NON-NLS-1$
            + "FROM QUSRSYS.QAUGDBLL L LEFT JOIN QSYS2.SYSSCHEMAS S ON S.SYSTEM_SCHEMA_NAME = L.SCHEMA_NAME " //$NON-NLS-1$
            + "WHERE L.USERNAME = ? ORDER BY L.SCHEMA_NAME" //$NON-NLS-1$
          : "SELECT SYSTEM_SCHEMA_NAME, COALESCE(SCHEMA_TEXT, ''), '*SYSBAS', SCHEMA_NAME, SCHEMA_OWNER, SCHEMA_OWNER " //$NON-NLS-1$
            + "FROM QSYS2.SYSSCHEMAS WHERE SYSTEM_SCHEMA_NAME = ?")) //$NON-NLS-1$
      {
        ps.setString(1, a.equals("1") ? u : sch); //$NON-NLS-1$
        try (ResultSet r = ps.executeQuery())
        {
          while (r.next())
            rs.addRow(r.getString(1), r.getString(2), r.getString(3), r.getString(4), r.getString(5), r.getString(6));
        }
      }
    }
    else
    {
      setOutParameter(conn, 4, Short.valueOf((short) -1));
      return rs;
    }
    setOutParameter(conn, 4, Short.valueOf((short) 0));
    return rs;
  }

  private static String parameter(String cmd, String keyword)
  {
    final Matcher m = Pattern.compile("\\b" + keyword + "\\(([^)]*)\\)", Pattern.CASE_INSENSITIVE).matcher(cmd); //$NON-NLS-1$ //$NON-NLS-2$
    return m.find() ? m.group(1).trim() : null;
  }

  private static String unquote(String name)
  {
    final String n = name.trim();
    return n.startsWith("\"") && n.endsWith("\"") ? n.substring(1, n.length() - 1) : n.toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$
  }

  private static SQLException cpfError(String id, String text)
  {
    return new SQLException("[" + id + "] " + text, "38501", -443); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /** A command error, written to the job log as the host writes it: the escape message. */
  private static SQLException cpfError(Connection conn, String id, String text) throws SQLException
  {
    final String job = jobOf(conn);
    if (job != null)
      addJobLogMessage(job, id, text, 40, AS400Message.ESCAPE);
    return cpfError(id, text);
  }

  /**
   * A database error in the host's form: the SQL code as a negative vendor code, the message id
   * before the text, and syntax errors as {@link AS400JDBCSQLSyntaxErrorException} with the
   * position of the error.
   */
  static SQLException convert(SQLException e)
  {
    if (e instanceof AS400JDBCSQLSyntaxErrorException)
      return e;
    if (e.getErrorCode() < 0)
    {
      // A host error raised by a procedure of the stand-in host: its own text without the
      // database's statement text.
      final String msg = e.getMessage() == null ? "" : e.getMessage(); //$NON-NLS-1$
      final int end = msg.indexOf("; SQL statement:"); //$NON-NLS-1$
      if (end < 0)
        return e;
      final SQLException h = new SQLException(msg.substring(0, end), e.getSQLState(), e.getErrorCode(), e);
      h.setNextException(e.getNextException());
      return h;
    }
    final int sqlCode;
    switch (e.getErrorCode())
    {
      case 42000: case 42001: sqlCode = -104; break;   // syntax error
      case 42101: case 90078: sqlCode = -601; break;   // object exists
      case 42102: case 42103: case 42104: case 90079: sqlCode = -204; break; // object not found
      case 42122: sqlCode = -206; break;               // column not found
      case 23505: sqlCode = -803; break;               // duplicate key
      case 23502: sqlCode = -407; break;               // null not allowed
      case 23503: case 23506: sqlCode = -530; break;   // referential constraint
      case 23513: sqlCode = -545; break;               // check constraint
      case 22001: sqlCode = -404; break;               // value too long
      case 22012: sqlCode = -802; break;               // division by zero
      case 22018: sqlCode = -420; break;               // invalid character value for cast
      case 21002: sqlCode = -117; break;               // number of values
      default: sqlCode = -901;
    }
    final String id = String.format("SQL%04d", -sqlCode); //$NON-NLS-1$
    String text = e.getMessage() == null ? "" : e.getMessage(); //$NON-NLS-1$
    final int nl = text.indexOf('\n');
    if (nl > 0)
      text = text.substring(0, nl);
    if (text.endsWith("; SQL statement:")) //$NON-NLS-1$
      text = text.substring(0, text.length() - "; SQL statement:".length()); //$NON-NLS-1$
    final String reason = "[" + id + "] " + text; //$NON-NLS-1$ //$NON-NLS-2$
    if (e instanceof SQLSyntaxErrorException && sqlCode == -104)
    {
      // The database marks the error position with [*] in the quoted statement.
      int location = 0;
      final int quote = text.indexOf('"');
      final int mark = quote < 0 ? -1 : text.indexOf("[*]", quote); //$NON-NLS-1$
      if (mark > quote)
        location = mark - quote;
      return new AS400JDBCSQLSyntaxErrorException(reason, e.getSQLState(), sqlCode, location, e);
    }
    // the host's state of an object that exists already
    final SQLException h = new SQLException(reason, sqlCode == -601 ? "42710" : e.getSQLState(), sqlCode, e); //$NON-NLS-1$
    if (e.getNextException() != null)
      h.setNextException(convert(e.getNextException()));
    return h;
  }

  /**
   * This stub describes only user, password and libraries, and password's value is always null;
   * the Toolbox driver returns a description for each of its many connection properties.
   */
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[] { new DriverPropertyInfo("user", info == null ? null : info.getProperty("user")), //$NON-NLS-1$ //$NON-NLS-2$
        new DriverPropertyInfo("password", null), new DriverPropertyInfo("libraries", info == null ? null : info.getProperty("libraries")) }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /**
   * This stub always reports version 1.0; the Toolbox driver reports the major and minor numbers
   * of its own release.
   */
  public int getMajorVersion() { return 1; }

  public int getMinorVersion() { return 0; }

  /**
   * This stub always answers false; the Toolbox driver always answers true.
   */
  public boolean jdbcCompliant() { return false; }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
