/*
 * Models one performance data entry and reads entries from the control file QAUGDBPMD2 over the
 * environment's JDBC connection. The static lookup methods build a query from LOOKUP_COLUMNS,
 * search the environment's control file schema first and, outside the system database, QUSRSYS
 * next, and turn the first row found into the matching subclass through create. Each instance
 * carries the names and creation fields read from the control file; the verify methods check these
 * against the host, and the lock methods use them to build allocation commands. validateName,
 * isNameUnique and generateUniqueName share the reserved temporary prefix and the 30-character
 * limit.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * A set of performance data registered in the performance data control file QAUGDBPMD2 (of QUSRSYS
 * or the database's control file schema): a database monitor, a plan cache snapshot, a plan cache
 * event monitor, or the live plan cache and advised indexes, which have no data file.
 */
public abstract class PerformanceData
{
  /** The kinds of performance data. */
  public enum Type
  {
    /**
     * Each constant carries the MRI key of its display name, which is resolved each time
     * getDisplayType is called.
     */
    DB_MONITOR(AcsMriKeys_db.DB_MONITOR), PC_SNAPSHOT(AcsMriKeys_db.PC_SNAPSHOT),
    PC_EVENT_MONITOR(AcsMriKeys_db.PC_EVENT_MONITOR), LIVE_PLAN_CACHE(AcsMriKeys_db.PLAN_CACHE),
    ADVISED_INDEXES(AcsMriKeys_db.INDEX_ADVISOR);

    private final String m_displayKey;

    Type(String displayKey)
    {
      m_displayKey = displayKey;
    }

    /** The name of the kind, as shown to the user. */
    public String getDisplayType()
    {
      return Utils.mri(m_displayKey);
    }
  }

  /** Prefix of the names of temporary data; the lists leave these out. */
  private static final String TEMP_PREFIX = "Q_TMPMON_"; //$NON-NLS-1$
  /**
   * The length limit validateName enforces; names from generateUniqueName stay below it.
   */
  private static final int MAX_NAME_LENGTH = 30;

  private String m_name;
  /**
   * Package-private, like m_type, so subclasses in this package can read these directly.
   */
  String m_systemSchema;
  private String m_fileName;
  final Type m_type;
  private String m_createdBy = ""; //$NON-NLS-1$
  private String m_dateCreated = ""; //$NON-NLS-1$
  private String m_timeCreated = ""; //$NON-NLS-1$
  /**
   * Stays true unless lookupIn finds the entry in a control file schema other than QUSRSYS.
   */
  private boolean m_bInSysbase = true;
  private int m_asp = -1;
  protected boolean m_bImported;

  public PerformanceData(String name, String schema, String fileName, Type type)
  {
    m_name = name;
    m_systemSchema = schema;
    m_fileName = fileName;
    m_type = type;
  }

  public abstract String getIconPath();

  public abstract ImageIcon getIcon();

  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  /** The system name of the schema that holds the data file. */
  public String getSystemSchema()
  {
    return m_systemSchema;
  }

  public void setSystemSchema(String schema)
  {
    m_systemSchema = schema;
  }

  /** The system name of the data file. */
  public String getFileName()
  {
    return m_fileName;
  }

  public void setFileName(String fileName)
  {
    m_fileName = fileName;
  }

  public Type getType()
  {
    return m_type;
  }

  public String getDisplayType()
  {
    return m_type.getDisplayType();
  }

  public java.awt.Image getIconImage()
  {
    return getIcon().getImage();
  }

  /** Temporary data (made for one use, such as an explain): QTEMP or the reserved name prefix. */
  public boolean isTemporary()
  {
    // The schema comparison is exact, so only upper-case QTEMP counts; a null name is treated as
    // not temporary.
    return "QTEMP".equals(m_systemSchema) || (m_name != null && m_name.startsWith(TEMP_PREFIX)); //$NON-NLS-1$
  }

  /** The number of the ASP of the database the data belongs to (-1: not known). */
  public int getAsp()
  {
    return m_asp;
  }

  public void setAsp(int asp)
  {
    m_asp = asp;
  }

  /** Start date and time for display, or the date alone if there is no time; empty if not known. */
  public String getDisplayCreated()
  {
    try
    {
      // Only an 8-character date is parsed. A 6-character time is used as is, and any other time
      // is replaced by noon: an 8-digit date with an empty time gets 120000 appended, giving the
      // 14 digits the pattern expects, and the result is formatted in the default locale's date
      // and time style.
      if (m_dateCreated.length() == 8)
      {
        String time = (m_timeCreated.length() == 6) ? m_timeCreated : "120000"; //$NON-NLS-1$
        Date d = new SimpleDateFormat("yyyyMMddHHmmss").parse(m_dateCreated + time); //$NON-NLS-1$
        return java.text.DateFormat.getDateTimeInstance().format(d);
      }
    }
    catch (java.text.ParseException e)
    {
      // not a date: shown as unknown
    }
    return ""; //$NON-NLS-1$
  }

  /** Throws if the schema of the data is missing or the user lacks *USE authority to it. */
  public void verifyUserHasAuthorityToData(DBEnvironment env) throws AcsException
  {
    // The live plan cache and advised indexes have no schema or data file, so there is nothing to
    // check.
    if (m_type == Type.LIVE_PLAN_CACHE || m_type == Type.ADVISED_INDEXES)
      return;
    try
    {
      // The schema name is turned into a system identifier before the check; a name that cannot
      // become one is rethrown as an AcsException.
      Utils.checkSchema(env, NameFactory.createSystemIdentifier(m_systemSchema, NameOrigin.QUSRSYS_QAUGDBPMD2.SCHEMA), "*USE"); //$NON-NLS-1$
    }
    catch (NameException e)
    {
      throw new AcsException(e);
    }
  }

  /** Throws if the data file is missing or the user lacks authority to its schema. */
  public void verifyDataExistsAndUserHasAuthority(DBEnvironment env) throws AcsException
  {
    if (m_type == Type.LIVE_PLAN_CACHE || m_type == Type.ADVISED_INDEXES)
      return;
    // Authority to the schema is checked first, so a missing or inaccessible schema is reported
    // before the file is looked for.
    verifyUserHasAuthorityToData(env);
    boolean exists;
    try
    {
      exists = Utils.checkObject(env, NameFactory.createSystemIdentifier(m_fileName, NameOrigin.QUSRSYS_QAUGDBPMD2.DATA_FILES),
          NameFactory.createSystemIdentifier(m_systemSchema, NameOrigin.QUSRSYS_QAUGDBPMD2.SCHEMA));
    }
    catch (NameException e)
    {
      throw new AcsException(e);
    }
    // The message names the file in the form schema/file, for example MYLIB/MYFILE.
    if (!exists)
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.MSG_NOT_FOUND,
          m_systemSchema + "/" + m_fileName)); //$NON-NLS-1$
  }

  /** Keeps the data file from being deleted or changed by others while it is in use (shared lock). */
  public void lockDataFile(DBEnvironment env)
  {
    // A shared read lock with WAIT(0), so the command does not wait on a conflicting lock;
    // runAllocationCommand only logs a failure, so callers continue either way.
    runAllocationCommand(env, "ALCOBJ OBJ((" + m_systemSchema + "/" + m_fileName + " *FILE *SHRRD)) WAIT(0)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /** Releases the lock that lockDataFile took. */
  public void unlockDataFile(DBEnvironment env)
  {
    // Names the same object and lock state as lockDataFile, which the release has to match.
    runAllocationCommand(env, "DLCOBJ OBJ((" + m_systemSchema + "/" + m_fileName + " *FILE *SHRRD))"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  private static void runAllocationCommand(DBEnvironment env, String command)
  {
    PreparedStatement stmt = null;
    // Every exception, from SQL or elsewhere, is logged at fine level and swallowed, so neither
    // lock method reports a failure to its caller.
    try
    {
      // The command text goes to QCMDEXC as a bound parameter; the separator between QSYS2 and
      // QCMDEXC comes from the environment.
      stmt = env.getConnection().prepareStatement("CALL QSYS2" + env.getSeparator() + "QCMDEXC(?)"); //$NON-NLS-1$ //$NON-NLS-2$
      stmt.setString(1, command);
      stmt.execute();
    }
    catch (Exception e)
    {
      // A lock that cannot be taken or released only means other jobs are not kept out.
      AcsLogUtil.logFine(e);
    }
    finally
    {
      Utils.closeStmt(stmt);
    }
  }

  public String getCreatedBy()
  {
    return m_createdBy;
  }

  public void setCreatedBy(String createdBy)
  {
    m_createdBy = createdBy;
  }

  /** Start date as the control file holds it (YYYYMMDD). */
  public String getDateCreated()
  {
    return m_dateCreated;
  }

  public void setDateCreated(String date)
  {
    m_dateCreated = date;
  }

  /** Start time as the control file holds it (HHMMSS). */
  public String getTimeCreated()
  {
    return m_timeCreated;
  }

  public void setTimeCreated(String time)
  {
    m_timeCreated = time;
  }

  public boolean isImported()
  {
    return m_bImported;
  }

  public void setImported(boolean imported)
  {
    m_bImported = imported;
  }

  /** Whether the entry is registered in QUSRSYS (not in an independent database's control file schema). */
  public boolean isInSysbase()
  {
    return m_bInSysbase;
  }

  public void setInSysbase(boolean inSysbase)
  {
    m_bInSysbase = inSysbase;
  }

  /** Status shown in lists; only monitors have one. */
  public String getDisplayStatus()
  {
    return m_bImported ? Utils.mri(AcsMriKeys_db.STATUS_IMPORTED) : ""; //$NON-NLS-1$
  }

  @Override
  public String toString()
  {
    // Swing's default list and combo box renderers use toString, so such a component shows the
    // entry by its name.
    return m_name;
  }

  /** Creates the data object of the given type; the plan cache and advised indexes need no names. */
  public static PerformanceData create(Type type, String name, String schema, String fileName)
  {
    // Any Type without a case, including ADVISED_INDEXES, falls to default and yields an
    // IndexAdvisor, so a new Type needs its own case; the name arguments are ignored for the last
    // two.
    switch (type)
    {
      case DB_MONITOR:
        return new DBMonitor(name, schema, fileName);
      case PC_SNAPSHOT:
        return new PCSnapshot(name, schema, fileName);
      case PC_EVENT_MONITOR:
        return new PCEventMonitor(name, schema, fileName);
      case LIVE_PLAN_CACHE:
        return new PlanCache();
      default:
        return new IndexAdvisor();
    }
  }

  /**
   * lookupIn reads these columns by position from 1 to 10, so changing their order here means
   * changing the indexes there; the control schema and table name are appended after FROM.
   */
  private static final String LOOKUP_COLUMNS = "SELECT \"Name\", \"Save Library\", \"Saved Data Files\", \"Status\", " //$NON-NLS-1$
      + "\"Free Storage Method\", \"Memory Handle\", \"Created by\", \"Date Started\", \"Time Started\", \"Data Monitored\" FROM "; //$NON-NLS-1$

  /**
   * Looks up performance data by its name.
   *
   * @param name The name of the entry.
   * @param ignoreCase Whether the name is matched regardless of case (names typed by a user).
   * @return The entry, or null if there is none.
   */
  public static PerformanceData lookup(String name, boolean ignoreCase, DBEnvironment env) throws SQLException
  {
    if (name == null)
      return null;
    // Both sides are trimmed; with ignoreCase the column is upper-cased in SQL and the argument in
    // Java, so " mymon " finds an entry named MYMON.
    String where = ignoreCase ? "UPPER(TRIM(\"Name\")) = ?" : "TRIM(\"Name\") = ?"; //$NON-NLS-1$ //$NON-NLS-2$
    return lookupWhere(where, new String[] { ignoreCase ? name.trim().toUpperCase() : name.trim() }, env);
  }

  /**
   * Looks up performance data by the table that holds it.
   *
   * @param table The system name of the data file.
   * @param schema The system name of its schema.
   * @return The entry, or null if there is none.
   */
  public static PerformanceData lookup(String table, String schema, DBEnvironment env) throws SQLException
  {
    if (table == null || schema == null)
      return null;
    // Both values are compared after trimming and after unquote removes one pair of surrounding
    // double quotes, so "MYFILE" in quotes matches MYFILE; case is kept.
    return lookupWhere("TRIM(\"Saved Data Files\") = ? AND TRIM(\"Save Library\") = ?", //$NON-NLS-1$
        new String[] { unquote(table), unquote(schema) }, env);
  }

  private static PerformanceData lookupWhere(String where, String[] parms, DBEnvironment env) throws SQLException
  {
    // The environment's control file schema is tried first; QUSRSYS is searched as well only when
    // nothing was found and the environment is not the system database.
    PerformanceData pd = lookupIn(env.getControlFileSchema(), where, parms, env);
    if (pd == null && !env.isSysbase())
      pd = lookupIn("QUSRSYS", where, parms, env); //$NON-NLS-1$
    return pd;
  }

  private static PerformanceData lookupIn(String controlSchema, String where, String[] parms, DBEnvironment env) throws SQLException
  {
    // The schema and separator are concatenated into the SQL, while the search values are bound as
    // parameters in the order of parms.
    PreparedStatement stmt = env.getConnection().prepareStatement(LOOKUP_COLUMNS + controlSchema + env.getSeparator()
        + "QAUGDBPMD2 WHERE " + where); //$NON-NLS-1$
    try
    {
      for (int i = 0; i < parms.length; i++)
        stmt.setString(i + 1, parms[i]);
      ResultSet rs = stmt.executeQuery();
      // Only the first matching row is used; any further matches are ignored.
      if (!rs.next())
        return null;
      Type type;
      // The type comes from two columns: EVENT in Memory Handle means an event monitor, otherwise
      // PLAN in Free Storage Method means a snapshot, otherwise it is a database monitor.
      if ("EVENT".equals(trim(rs.getString(6)))) //$NON-NLS-1$
        type = Type.PC_EVENT_MONITOR;
      else if ("PLAN".equals(trim(rs.getString(5)))) //$NON-NLS-1$
        type = Type.PC_SNAPSHOT;
      else
        type = Type.DB_MONITOR;
      PerformanceData pd = create(type, trim(rs.getString(1)), trim(rs.getString(2)), trim(rs.getString(3)));
      // Status 1 marks a Monitor as started and status 6 marks the entry as imported; any other
      // value sets neither.
      int status = rs.getInt(4);
      if (pd instanceof Monitor)
        ((Monitor) pd).setStarted(status == 1);
      pd.m_bImported = (status == 6);
      pd.m_createdBy = trim(rs.getString(7));
      pd.m_dateCreated = trim(rs.getString(8));
      pd.m_timeCreated = trim(rs.getString(9));
      // The entry counts as registered in QUSRSYS only when this query ran against QUSRSYS; the
      // ASP comes from the environment, not from the row.
      pd.m_bInSysbase = "QUSRSYS".equals(controlSchema); //$NON-NLS-1$
      pd.m_asp = env.getAsp();
      if (pd instanceof PCEventMonitor)
        ((PCEventMonitor) pd).setMonitorID(trim(rs.getString(10)));
      return pd;
    }
    finally
    {
      // Under JDBC, closing the statement also closes its result set, and this happens even when
      // reading a column throws.
      Utils.closeStmt(stmt);
    }
  }

  private static String unquote(String s)
  {
    // Trims, then strips one pair of quotes only if the string is longer than one character: "
    // \"My File\" " gives My File, and a lone quote is kept.
    s = s.trim();
    return (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) ? s.substring(1, s.length() - 1) : s; //$NON-NLS-1$ //$NON-NLS-2$
  }

  private static String trim(String s)
  {
    // Null becomes an empty string, so the string fields lookupIn fills are never null.
    return (s == null) ? "" : s.trim(); //$NON-NLS-1$
  }

  /**
   * Checks that a name may be given to performance data: 1 to 30 characters, no apostrophe, not
   * QDBPM, not starting with the prefix of temporary data.
   */
  public static void validateName(String name) throws AcsException
  {
    // Length is measured before trimming, so 31 characters fail even if some are spaces, and an
    // all-blank name fails as empty; both cases give the must-be-specified message.
    if (AcsStringUtil.isNullOrEmptyString(name) || name.trim().length() == 0 || name.length() > MAX_NAME_LENGTH)
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.MSG_PERFORMANCE_NAME_MUST_BE_SPECIFIED));
    if (name.indexOf('\'') >= 0)
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_CONTAIN_APOSTROPHE));
    // QDBPM is compared after trimming, so " QDBPM " is rejected as well.
    if (name.trim().equals("QDBPM")) //$NON-NLS-1$
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_BE_QDBPM));
    if (name.startsWith(TEMP_PREFIX))
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.MSG_PERFORMANCE_NAME_PREFIX_Q_TMPMON_RESERVED));
  }

  /** Throws if an entry with the name is already registered. */
  public static void isNameUnique(String name, DBEnvironment env) throws AcsException, SQLException
  {
    // The lookup keeps case, so MyMon counts as unique even if MYMON exists; the same two control
    // file schemas as lookup are searched.
    if (lookup(name, false, env) != null)
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.MSG_PERFORMANCE_NAME_NOT_UNIQUE, name));
  }

  /** Throws if the name is not valid or an entry with it is already registered. */
  public static void isNameValidAndUnique(String name, DBEnvironment env) throws AcsException, SQLException
  {
    // Validation runs first, so a badly formed name never reaches the database.
    validateName(name);
    isNameUnique(name, env);
  }

  /** A name for temporary data that no entry has yet. */
  public static String generateUniqueName(DBEnvironment env) throws SQLException
  {
    // The prefix plus a 15-digit timestamp makes a 24-character name, within the 30-character
    // limit; on a clash _1, _2 and so on are appended, so base_1 has 26 characters.
    String base = TEMP_PREFIX + new SimpleDateFormat("yyMMddHHmmssSSS").format(new Date()); //$NON-NLS-1$
    String name = base;
    // Each candidate costs one or two queries; the loop stops at the first name that no entry has.
    for (int i = 1; lookup(name, false, env) != null; i++)
      name = base + "_" + i; //$NON-NLS-1$
    return name;
  }
}
