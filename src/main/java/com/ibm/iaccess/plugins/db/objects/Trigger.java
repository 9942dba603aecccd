/*
 * Models one database trigger: its table, events, timing, granularity, program, thread-safety
 * settings and SQL body, filled in through setters and shown through localized getDisplay*
 * methods. It generates a create script only while its state is CREATE. SQL triggers get a CREATE
 * TRIGGER statement and external ones an ADDPFTRG CL command, followed by an optional LABEL ON
 * statement. updateState builds a CHGPFTRG command to enable or disable the trigger and runs it
 * over the JDBC connection. delete issues DROP TRIGGER. Failures from either path go through
 * massageException, which swaps in job log text when a CPD435F message is present. The optional
 * clone is a snapshot that areChangesPending compares against.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.QueuedMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.awt.Component;
import java.sql.Statement;

/**
 * A class for retrieving attributes about a trigger.
 */
public class Trigger extends DbObject implements DbObject.Scriptable, DbObject.Deletable
{
  // Trigger names starting with this prefix are system protected.
  private static final String SYSTEM_PROTECTED_NAME_PREFIX = "Q__";

  // Trigger events
  public static final class EVENT
  {
    /**
     * These strings are compared with equals against m_triggerEvent, and they are also written
     * verbatim into generated SQL and into TRGEVENT(*...) for ADDPFTRG, so their spelling must
     * match the database keywords.
     */
    public final static String DELETE = "DELETE";
    public final static String INSERT = "INSERT";
    public final static String UPDATE = "UPDATE";
    public final static String READ = "READ";
    /**
     * When the event is MULTI, getDisplayTriggerEvent builds its text from the individual event
     * flags rather than from this string.
     */
    public final static String MULTIPLE = "MULTI";  // combination of multiple of the above
  }

  // Trigger times
  public static final class TIMING
  {
    /**
     * BEFORE and AFTER are emitted as-is in CREATE TRIGGER. INSTEAD is expanded to "INSTEAD OF".
     * External triggers use these values as TRGTIME(*BEFORE) and so on.
     */
    public static final String BEFORE = "BEFORE";
    public static final String AFTER = "AFTER";
    public static final String INSTEAD = "INSTEAD";
  }

  // Trigger orientation
  public static final class GRANULAR
  {
    /**
     * Only ROW adds a clause, FOR EACH ROW plus an optional MODE, to the generated SQL. STATEMENT
     * emits nothing.
     */
    public final static String ROW = "ROW";
    public final static String STATEMENT = "STATEMENT";
  }

  // Thread safety indicators
  public static final class THREADSAFE
  {
    /**
     * Only YES and NO produce a THDSAFE parameter for external triggers. UNKNOWN and any other
     * value leave it out and display as unknown.
     */
    public static final String YES = "YES";
    public static final String NO = "NO";
    public static final String UNKNOWN = "UNKNOWN";
  }

  // Multithreaded job actions
  public static final class MULTITHREAD
  {
    /**
     * SYSVAL emits no MLTTHDACN parameter, so the command keeps its default. The other three map
     * one-to-one onto *RUN, *MSG and *NORUN.
     */
    public static final String SYSVAL = "SYSVAL";
    public static final String MSG = "MSG";
    public static final String NORUN = "NORUN";
    public static final String RUN = "RUN";
  }

  public static final class MODE
  {
    /**
     * A MODE clause is written only for row-level triggers. A value other than these two writes no
     * MODE clause.
     */
    public static final String DB2SQL = "DB2SQL";
    public static final String DB2ROW = "DB2ROW";
  }

  public static final class UPDATE_CONDITION
  {
    /**
     * CHANGE adds TRGUPDCND(*CHANGE), and only for external triggers whose event is UPDATE. ALWAYS
     * emits nothing.
     */
    public static final String ALWAYS = "ALWAYS";
    public static final String CHANGE = "CHANGE";
  }

  /**
   * Selects between the two create paths in getScript: CREATE TRIGGER when true, ADDPFTRG when
   * false.
   */
  private boolean m_bSQLTrigger = true;
  /**
   * Together with m_tableSchema: if either is null, getUpdateStateCommand calls retrieveData
   * before using them.
   */
  private SQLIdentifier m_tableName = null;
  private SQLIdentifier m_tableSchema = null;
  /**
   * For external triggers both program fields must be set, since getScript calls toClParameter on
   * them without a null check. For SQL triggers the name is emitted as PROGRAM NAME only on V7R1
   * or later and only when it is not a SystemGeneratedIdentifier.
   */
  private SystemIdentifier m_programName = null;
  private SystemIdentifier m_programSchemaName = null;
  private SQLIdentifier m_oldRowCorrelationName = null;
  private SQLIdentifier m_newRowCorrelationName = null;
  private SQLIdentifier m_oldTransitionTableName = null;
  private SQLIdentifier m_newTransitionTableName = null;
  private int m_sequenceNumber = 0;
  private String m_sqlPath = null;
  /**
   * May hold MULTI while the four boolean flags below record the actual combination. The flags
   * drive SQL generation on V7R1 and later, and the string drives older releases and ADDPFTRG.
   */
  private String m_triggerEvent = null;
  private boolean m_bInsertEvent = false;
  private boolean m_bUpdateEvent = false;
  private boolean m_bDeleteEvent = false;
  private boolean m_bReadEvent = false;
  private String m_triggerTime = null;
  private String m_actionOrientation = null;  // aka granularity
  /**
   * Kept as the raw string; getDisplayDateCreated formats it only when displayed.
   */
  private String m_dateCreated = null;
  private String m_threadSafe = null;
  private String m_multiThreadAction = null;
  private String m_mode = null;
  private String m_updateCondition = null;
  private String m_sqlBody = null;
  private boolean m_bOperative = true;
  private boolean m_bAllowRepeatedChgs = false;
  private boolean m_bEnabled = true;
  private boolean m_bSecure = false;
  /**
   * When non-null, getScript emits an "OF col1, col2" list from its elements' column names, taken
   * in index order.
   */
  private Key m_updateColumns = null;
  /**
   * Defaults to EXISTING; getScript returns null unless this is CREATE.
   */
  private State m_state = State.EXISTING;
  /**
   * Snapshot used by areChangesPending; setState discards it whenever the state becomes EXISTING.
   */
  private Trigger m_clone = null;

  /**
   * Class constructor
   * @param name name
   * @param schema schema
   * @param systemName system name
   */
  protected Trigger(SQLIdentifier name, SQLIdentifier schema, SystemIdentifier systemName)
  {
    super(name, schema, null, systemName);
    // The overridden setType ignores its argument, so this call only fixes m_type at "TRIGGER".
    setType("TRIGGER");
  }

  @Override
  public void setType(final String ushVal)
  {
    // The argument is ignored, so no caller can change the type away from TRIGGER.
    m_type = "TRIGGER";
  }

  public void setState(State st)
  {
    // A null state is treated as EXISTING. Moving to EXISTING also drops the clone, so
    // areChangesPending then reports true until a new clone exists.
    m_state = (st == null)? State.EXISTING : st;
    if (m_state == State.EXISTING)
    {
      m_clone = null;
    }
  }

  public State getState()
  {
    return m_state;
  }

  public boolean isSystemProtected()
  {
    // Without a name the trigger cannot match the Q__ prefix, so it is treated as not protected.
    if (m_name == null)
    {
      return false;
    }
    // The check runs on the display form of the name, so a name such as Q__AUDIT is protected
    // while Q_AUDIT is not.
    String sName = m_name.toDisplay();
    return sName.startsWith(SYSTEM_PROTECTED_NAME_PREFIX);
  }

  public boolean isSQLTrigger()
  {
    return m_bSQLTrigger;
  }

  public void setIsSQLTrigger(boolean b)
  {
    m_bSQLTrigger = b;
  }

  public void setSequenceNumber(int i)
  {
    m_sequenceNumber = i;
  }

  public int getSequenceNumber()
  {
    return m_sequenceNumber;
  }

  public String getSQLPath()
  {
    return m_sqlPath;
  }

  public void setSQLPath(String s)
  {
    m_sqlPath = s;
  }

  public boolean isRepeatedChgs()
  {
    return m_bAllowRepeatedChgs;
  }

  public void setRepeatedChgs(boolean b)
  {
    m_bAllowRepeatedChgs = b;
  }

  public String getDisplayRepeatedChgs(DBEnvironment env)
  {
    return Utils.mri(m_bAllowRepeatedChgs ? CwbMriKeys_cwbmsg.CWB_MSG_YES : CwbMriKeys_cwbmsg.CWB_MSG_NO);
  }

  public String getDisplayTriggerType(DBEnvironment env)
  {
    return m_bSQLTrigger ? Utils.mri(AcsMriKeys_db.SQL) : Utils.mri(AcsMriKeys_db.EXTERNAL);
  }

  public void setTableName(SQLIdentifier in_tableName)
  {
    m_tableName = in_tableName;
  }

  public SQLIdentifier getTableName()
  {
    return m_tableName;
  }

  public void setTableSchema(SQLIdentifier in_tableSchema)
  {
    m_tableSchema = in_tableSchema;
  }

  public SQLIdentifier getTableSchema()
  {
    return m_tableSchema;
  }

  public SystemIdentifier getProgramName()
  {
    return m_programName;
  }

  public void setProgramName(SystemIdentifier s)
  {
    m_programName = s;
  }

  public SystemIdentifier getProgramSchemaName()
  {
    return m_programSchemaName;
  }

  public void setProgramSchemaName(SystemIdentifier s)
  {
    m_programSchemaName = s;
  }

  public SQLIdentifier getOldRowCorrelationName()
  {
    return m_oldRowCorrelationName;
  }

  public void setOldRowCorrelationName(SQLIdentifier s)
  {
    m_oldRowCorrelationName = s;
  }

  public SQLIdentifier getNewRowCorrelationName()
  {
    return m_newRowCorrelationName;
  }

  public void setNewRowCorrelationName(SQLIdentifier s)
  {
    m_newRowCorrelationName = s;
  }

  public SQLIdentifier getOldTransitionTableName()
  {
    return m_oldTransitionTableName;
  }

  public void setOldTransitionTableName(SQLIdentifier s)
  {
    m_oldTransitionTableName = s;
  }

  public SQLIdentifier getNewTransitionTableName()
  {
    return m_newTransitionTableName;
  }

  public void setNewTransitionTableName(SQLIdentifier s)
  {
    m_newTransitionTableName = s;
  }

  public void setTriggerTime(String str)
  {
    m_triggerTime = str;
  }

  public String getTriggerTime()
  {
    return m_triggerTime;
  }

  /**
   *  Set trigger event, assumed single-valued - though all sub-types can be true
   */
  public void setTriggerEvent(String str)
  {
    // Always recomputes the four event flags from the single value. For example, "UPDATE" leaves
    // only the update flag true, and "MULTI" clears all four because it equals none of them.
    setTriggerEvent(str, true);
  }

  /**
   * @param setFlags whether to set the event flags from the given event
   */
  public void setTriggerEvent(String str, boolean setFlags)
  {
    m_triggerEvent = str;
    // Pass false when storing MULTI so flags set individually beforehand survive. When true, str
    // must be non-null because equals is called on it.
    if (setFlags)
    {  // set the event flags to match the single event
      setEventFlags(m_triggerEvent.equals(Trigger.EVENT.INSERT),
          m_triggerEvent.equals(Trigger.EVENT.UPDATE),
          m_triggerEvent.equals(Trigger.EVENT.DELETE),
          m_triggerEvent.equals(Trigger.EVENT.READ));
    }
  }

  public String getTriggerEvent()
  {
    return m_triggerEvent;
  }

  /**
   * Arguments are positional: insert, update, delete, read.
   */
  private void setEventFlags(boolean flag1, boolean flag2, boolean flag3, boolean flag4)
  {
    setInsertEvent(flag1);
    setUpdateEvent(flag2);
    setDeleteEvent(flag3);
    setReadEvent(flag4);
  }

  public void setInsertEvent(boolean flag)
  {
    m_bInsertEvent = flag;
  }

  public boolean isInsertEvent()
  {
    return m_bInsertEvent;
  }

  public void setUpdateEvent(boolean flag)
  {
    m_bUpdateEvent = flag;
  }

  public boolean isUpdateEvent()
  {
    return m_bUpdateEvent;
  }

  public void setDeleteEvent(boolean flag)
  {
    m_bDeleteEvent = flag;
  }

  public boolean isDeleteEvent()
  {
    return m_bDeleteEvent;
  }

  public void setReadEvent(boolean flag)
  {
    m_bReadEvent = flag;
  }

  public boolean isReadEvent()
  {
    return m_bReadEvent;
  }

  public void setActionOrientation(String str)
  {
    m_actionOrientation = str;
  }

  public String getActionOrientation()
  {
    return m_actionOrientation;
  }

  public void setDateCreated(String str)
  {
    m_dateCreated = str;
  }

  public String getDateCreated()
  {
    return m_dateCreated;
  }

  /*
   * Return a ready-to-use (and human readable) version of dateCreated.
   */
  public String getDisplayDateCreated(DBEnvironment env)
  {
    return Utils.formatTimestampForDisplay(m_dateCreated, 3, 2);
  }

  public void setThreadSafe(String str)
  {
    m_threadSafe = str;
  }

  public String getThreadSafe()
  {
    return m_threadSafe;
  }

  public String getDisplayThreadSafe(DBEnvironment env)
  {
    // m_threadSafe must be non-null here. Every value other than YES or NO, including UNKNOWN,
    // shows the localized unknown text.
    if (m_threadSafe.equals(Trigger.THREADSAFE.YES))
    {
      return Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES);
    }
    else if (m_threadSafe.equals(Trigger.THREADSAFE.NO))
    {
      return Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO);
    }
    else
    {
      return Utils.mri(AcsMriKeys_db.UNKNOWN);
    }
  }

  public void setMultiThreadAction(String str)
  {
    m_multiThreadAction = str;
  }

  public String getMultiThreadAction()
  {
    return m_multiThreadAction;
  }

  public String getDisplayMultiThreadAction(DBEnvironment env)
  {
    // m_multiThreadAction must be non-null. An unrecognised value falls through to the unknown
    // text rather than being shown raw.
    if (m_multiThreadAction.equals(Trigger.MULTITHREAD.RUN))
    {
      return Utils.mri(AcsMriKeys_db.TRIGGER_RUN_PGM);
    }
    else if (m_multiThreadAction.equals(Trigger.MULTITHREAD.MSG))
    {
      return Utils.mri(AcsMriKeys_db.TRIGGER_RUN_PGM_AND_SEND_MSG);
    }
    else if (m_multiThreadAction.equals(Trigger.MULTITHREAD.NORUN))
    {
      return Utils.mri(AcsMriKeys_db.TRIGGER_DO_NOT_RUN);
    }
    else if (m_multiThreadAction.equals(Trigger.MULTITHREAD.SYSVAL))
    {
      return Utils.mri(AcsMriKeys_db.USE_SYSTEM_VALUE);
    }
    else
    {
      return Utils.mri(AcsMriKeys_db.UNKNOWN);
    }
  }

  public void setMode(String str)
  {
    m_mode = str;
  }

  public String getMode()
  {
    return m_mode;
  }

  public void setUpdateCondition(String str)
  {
    m_updateCondition = str;
  }

  public String getUpdateCondition()
  {
    return m_updateCondition;
  }

  public void setSQLBody(String str)
  {
    m_sqlBody = str;
  }

  public String getSQLBody()
  {
    return m_sqlBody;
  }

  public void setUpdateColumns(Key key)
  {
    m_updateColumns = key;
  }

  public Key getUpdateColumns()
  {
    return m_updateColumns;
  }

  public void setIsOperative(boolean flag)
  {
    m_bOperative = flag;
  }

  public boolean isOperative()
  {
    return m_bOperative;
  }

  public String getDisplayOperative(DBEnvironment env)
  {
    return Utils.mri(m_bOperative ? CwbMriKeys_cwbmsg.CWB_MSG_YES : CwbMriKeys_cwbmsg.CWB_MSG_NO);
  }

  public String getDisplayTriggerEvent(DBEnvironment env)
  {
    // Single events map to localized names. Unrecognised values are returned unchanged at the end.
    if (m_triggerEvent.equals(Trigger.EVENT.INSERT))
    {
      return Utils.mri(AcsMriKeys_db.INSERT);
    }
    else if (m_triggerEvent.equals(Trigger.EVENT.UPDATE))
    {
      return Utils.mri(AcsMriKeys_db.UPDATE);
    }
    else if (m_triggerEvent.equals(Trigger.EVENT.DELETE))
    {
      return Utils.mri(AcsMriKeys_db.DELETE);
    }
    else if (m_triggerEvent.equals(Trigger.EVENT.READ))
    {
      return Utils.mri(AcsMriKeys_db.READ);
    }
    else if (m_triggerEvent.equals(Trigger.EVENT.MULTIPLE))
    {
      // For MULTI, the insert, update and delete flags are joined in that order with ", ". For
      // example, insert and delete flags give "Insert, Delete" in the current language, and no
      // flags give an empty string.
      StringBuilder events = new StringBuilder(25);
      if (m_bInsertEvent)
      {
        events.append(Utils.mri(AcsMriKeys_db.INSERT));
      }
      if (m_bUpdateEvent)
      {
        if (events.length() > 0)
        {
          events.append(", ");
        }
        events.append(Utils.mri(AcsMriKeys_db.UPDATE));
      }
      if (m_bDeleteEvent)
      {
        if (events.length() > 0)
        {
          events.append(", ");
        }
        events.append(Utils.mri(AcsMriKeys_db.DELETE));
      }
      return events.toString();
    }
    else
    {
      return m_triggerEvent;
    }
  }

  public String getDisplayTriggerTime(DBEnvironment env)
  {
    // Unrecognised timings are returned as stored; m_triggerTime must be non-null.
    if (m_triggerTime.equals(Trigger.TIMING.BEFORE))
    {
      return Utils.mri(AcsMriKeys_db.BEFORE);
    }
    else if (m_triggerTime.equals(Trigger.TIMING.AFTER))
    {
      return Utils.mri(AcsMriKeys_db.AFTER);
    }
    else if (m_triggerTime.equals(Trigger.TIMING.INSTEAD))
    {
      return Utils.mri(AcsMriKeys_db.INSTEAD_OF);
    }
    return m_triggerTime;
  }

  public String getDisplayTriggerOrientation(DBEnvironment env)
  {
    // Unrecognised orientations are returned as stored; m_actionOrientation must be non-null.
    if (m_actionOrientation.equals(Trigger.GRANULAR.ROW))
    {
      return Utils.mri(AcsMriKeys_db.TRIGGER_FOR_EACH_ROW);
    }
    else if (m_actionOrientation.equals(Trigger.GRANULAR.STATEMENT))
    {
      return Utils.mri(AcsMriKeys_db.TRIGGER_ONCE_FOR_STMT);
    }
    return m_actionOrientation;
  }

  public void setEnabled(boolean flag)
  {
    m_bEnabled = flag;
  }

  public boolean isEnabled()
  {
    return m_bEnabled;
  }

  public String getDisplayEnabled(DBEnvironment env)
  {
    return Utils.mri(m_bEnabled ? CwbMriKeys_cwbmsg.CWB_MSG_YES : CwbMriKeys_cwbmsg.CWB_MSG_NO);
  }

  public void setSecure(boolean flag)
  {
    m_bSecure = flag;
  }

  public boolean isSecure()
  {
    return m_bSecure;
  }

  public String getDisplaySecure(DBEnvironment env)
  {
    return Utils.mri(m_bSecure ? CwbMriKeys_cwbmsg.CWB_MSG_YES : CwbMriKeys_cwbmsg.CWB_MSG_NO);
  }

  public Trigger getClone()
  {
    return m_clone;
  }

  public boolean areChangesPending()
  {
    // With no snapshot to compare against, everything counts as pending.
    if (m_clone == null)
    {
      return true;
    }
    // Only the enabled flag, the secured flag and the text are compared, so edits to other fields
    // do not count as pending. m_text must be non-null whenever a clone exists.
    return m_bEnabled != m_clone.m_bEnabled ||
      m_bSecure != m_clone.m_bSecure ||
      !m_text.equals(m_clone.getText());
  }

  @Override
  public String getDisplayType()
  {
    return Utils.mri(AcsMriKeys_db.TRIGGER);
  }

  /**
   * Enable/disable the trigger.
   * @param bStateEnabled flag
   * @param parent parent component
   * @param env DBEnvironment
   * @return true if enable/disable command ran without error, false otherwise.
   */
  public boolean updateState(boolean bStateEnabled, Component parent, DBEnvironment env)
  {
    try
    {
      // Building the command may trigger retrieveData and a table lookup, so it can throw before
      // anything runs. Those errors are also reported through the dialog below.
      String sCmd = getUpdateStateCommand(bStateEnabled, env);
      AcsLogUtil.logFine("Change trigger status: " + sCmd); //$NON-NLS-1$
      // The result of the CL run is returned directly. An exception instead shows an error dialog
      // with the job-log-refined message and returns false.
      return Utils.runClCommandOnJdbcConnection(sCmd, env);
    }
    catch (Exception e)
    {
      AcsLogUtil.logFine(e);
      AcsMsgUtil.msg(parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, massageException(e, env).getMessage()) });
      return false;
    }
  }

  public static Exception massageException(Exception e, DBEnvironment env)
  {
    Exception result = e;
    try
    {
      // Reads the server job's log after a failure, because the log holds the detailed reason that
      // the original exception may lack.
      JobLog jobLog = env.getServerJob().getJobLog(env, true);
      // Fetches only the last three entries. For example, with a log length of 10 this asks for
      // entries starting at offset 7, a count of 3.
      QueuedMessage[] messages = jobLog.getMessages(jobLog.getLength() - 3, 3);

      for (QueuedMessage message : messages)
      {
        String sMessageId = message.getID();
        // The first CPD435F among those entries replaces the exception with its text. Without one,
        // the original exception is returned unchanged.
        if (sMessageId.equals("CPD435F"))
        {
          // Prefer the job log message text over the original exception
          AcsLogUtil.logFine("ID: " + message.getID() + " " + ":" + " " + message.getText());  //$NON-NLS-1$//$NON-NLS-2$
          result = new Exception(message.getText());
          break;
        }
      }
      // break leaves only the loop, so the job log is still closed after a match.
      jobLog.close();
    }
    catch (Exception jobLogException)
    {
      // Any failure while reading the log is logged and swallowed, so the caller still gets the
      // original exception.
      Utils.logException("Job log", jobLogException); //$NON-NLS-1$
    }
    return result;
  }

  /**
   * Return the command to enable or disable the trigger.
   */
  public String getUpdateStateCommand(boolean bStateEnabled, DBEnvironment env) throws Exception
  {
    if (m_tableName == null || m_tableSchema == null)
    {
      // retrieveData throws NotFoundException when the trigger list comes back empty, which aborts
      // command building.
      retrieveData(env); // throws
    }
    Table table = DbObjectFactory.createTable(m_tableName, m_tableSchema);
    // The table is looked up again because CHGPFTRG needs its system schema and system name, not
    // the SQL names held here.
    table.retrieveData(env);

    final StringBuilder command = new StringBuilder(250);
    // The finished command has the form CHGPFTRG FILE(lib/file) TRG(name) TRGLIB(lib)
    // STATE(*ENABLED) with a trailing space.
    command.append("CHGPFTRG FILE(" + table.getSystemSchema().toClParameter() //$NON-NLS-1$
      + "/" + table.getSystemName().toClParameter() + ") TRG("); //$NON-NLS-1$ //$NON-NLS-2$
    String sParam = null;
    try
    {
      // If converting the name to a CL string value throws, the display name wrapped in single
      // quotes is used instead.
      sParam = getName().toClStringParameterValue();
    }
    catch (Exception e)
    {
      // fall back to the quoted display name
      sParam = "'" + getName().toDisplay() + "'";
    }
    command.append(sParam);
    command.append(") TRGLIB(" + getSystemSchema().toClParameter() + ") STATE("); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    command.append(bStateEnabled ? "*ENABLED" : "*DISABLED"); //$NON-NLS-1$//$NON-NLS-2$
    command.append(") "); //$NON-NLS-1$
    return command.toString();
  }

  /**
   * Given a database environment, this method returns a script to create the
   * current object.
   * 
   * @return - the create script, or null if the trigger is not being created
   */
  @Override
  public Script getScript(DBEnvironment env)
  {
    // Existing triggers yield no script; only one marked for creation does.
    if (m_state != State.CREATE)
    {
      return null;
    }
    Script startWith = null;
    try
    {
      // The qualified name serves both the CREATE TRIGGER and the LABEL ON statements.
      String sFullName = getQualifiedNameForSQL(env);
  
      startWith = new Script();

      StringBuilder command = new StringBuilder(250);
      if (m_bSQLTrigger)
      {
        command.append("CREATE TRIGGER " + sFullName + " ");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        if (m_triggerTime.equals(TIMING.INSTEAD))
        {
          command.append("INSTEAD OF"); //$NON-NLS-1$ 
        }
        else
        {
          command.append(m_triggerTime);
        }
        command.append(" ");  //$NON-NLS-1$
        // On V7R1 and later the events come from the flags, joined with " OR " in the order
        // INSERT, DELETE, UPDATE; insert and update flags give "INSERT OR UPDATE". Older releases
        // write the single event string.
        if (env.atVRMOrHigher(Constants.V7R1M0))
        {
          StringBuilder events = new StringBuilder(25);
          if (m_bInsertEvent)
          {
            events.append(Trigger.EVENT.INSERT);
          }
          if (m_bDeleteEvent)
          {
            if (events.length() > 0)
            {
              events.append(" OR ");  //$NON-NLS-1$
            }
            events.append(Trigger.EVENT.DELETE);
          }
          if (m_bUpdateEvent)
          {
            if (events.length() > 0)
            {
              events.append(" OR ");  //$NON-NLS-1$
            }
            events.append(Trigger.EVENT.UPDATE);
          }
          command.append(events);
        }
        else
        {
          command.append(m_triggerEvent);
        }
        command.append(" ");  //$NON-NLS-1$
        if (m_updateColumns != null)
        {
          command.append("OF ");  //$NON-NLS-1$
          for (int i = 0; i < m_updateColumns.size(); ++i)
          {
            if (i > 0)
            {
              command.append(", ");  //$NON-NLS-1$
            }
            command.append(m_updateColumns.elementAt(i).getColumnName().toSqlObjectReference());
          }
          command.append(" "); //$NON-NLS-1$
        }
        command.append("ON " + NameTools.formatObjectNameForSQL(m_tableName, m_tableSchema, env) + " "); //$NON-NLS-1$ //$NON-NLS-2$
        // A REFERENCING clause appears only if at least one of the four aliases is set, and each
        // alias is written with its own OLD, NEW, OLD_TABLE or NEW_TABLE keyword.
        if (m_oldRowCorrelationName != null || m_newRowCorrelationName != null || 
          m_oldTransitionTableName != null || m_newTransitionTableName != null)
        {
          command.append("REFERENCING ");  //$NON-NLS-1$
          if (m_oldRowCorrelationName != null)
          {
            command.append("OLD " + m_oldRowCorrelationName.toSqlObjectReference() + " ");  //$NON-NLS-1$ //$NON-NLS-2$
          }
          if (m_newRowCorrelationName != null)
          {
            command.append("NEW " + m_newRowCorrelationName.toSqlObjectReference() + " ");  //$NON-NLS-1$ //$NON-NLS-2$
          }
          if (m_oldTransitionTableName != null)
          {
            command.append("OLD_TABLE " + m_oldTransitionTableName.toSqlObjectReference() + " ");  //$NON-NLS-1$ //$NON-NLS-2$
          }
          if (m_newTransitionTableName != null)
          {
            command.append("NEW_TABLE " + m_newTransitionTableName.toSqlObjectReference() + " ");  //$NON-NLS-1$ //$NON-NLS-2$
          }
        }
        // FOR EACH ROW and the MODE clause apply only to row-level triggers. m_mode must then be
        // non-null, since equals is called on it.
        if (m_actionOrientation != null && m_actionOrientation.equals(GRANULAR.ROW))
        {
          command.append("FOR EACH ROW ");  //$NON-NLS-1$
          if (m_mode.equals(MODE.DB2SQL))
          {
            command.append("MODE DB2SQL ");  //$NON-NLS-1$
          }
          else if (m_mode.equals(MODE.DB2ROW))
          {
            command.append("MODE DB2ROW ");  //$NON-NLS-1$
          }
        }
        if (env.atVRMOrHigher(Constants.V7R1M0) && m_programName != null && !(m_programName instanceof SystemGeneratedIdentifier))
        {
          command.append("PROGRAM NAME " + m_programName.toSqlObjectReference() + " ");  //$NON-NLS-1$
        }
        // SECURED or NOT SECURED is written only for V7R2 and later; earlier releases get neither
        // keyword.
        if (env.atVRMOrHigher(Constants.V7R2M0))
        {
          command.append(m_bSecure ? "SECURED " : "NOT SECURED "); //$NON-NLS-1$
        }
        // The body is appended verbatim after all clauses, so it must hold the complete triggered
        // action.
        command.append(m_sqlBody);
  
        startWith.add(new ScriptOperation(890, 0, command.toString(), true,
          Utils.mri(AcsMriKeys_db.CREATING_OBJECT, getQualifiedDisplayName(env), getDisplayType()), env));
      }
      else
      {  // This trigger is of type External.
        Table table = DbObjectFactory.createTable(m_tableName, m_tableSchema);
        // ADDPFTRG needs the table's system names, so the table's data is retrieved first.
        table.retrieveData(env);
        command.append("ADDPFTRG " + table.getSystemSchema().toClParameter() + "/" + table.getSystemName().toClParameter()); //$NON-NLS-1$ //$NON-NLS-2$
        // Timing and event become CL special values, for example TRGTIME(*BEFORE)
        // TRGEVENT(*INSERT). A MULTI event would be written as *MULTI.
        command.append(" TRGTIME(*" + m_triggerTime + ") TRGEVENT(*" + m_triggerEvent + ") PGM("); //$NON-NLS-1$ //$NON-NLS-2$
  
        command.append(m_programSchemaName.toClParameter() + "/" + m_programName.toClParameter());  //$NON-NLS-1$
        command.append(") TRG("); //$NON-NLS-1$
        // A missing or SQL-generated trigger name becomes *GEN, so the system chooses the name.
        if (m_name == null || m_name instanceof SQLGeneratedIdentifier)
        {
          command.append("*GEN");
        }
        else
        {
          command.append(m_name.toClStringParameterValue());
        }
        command.append(") TRGLIB(" + m_systemSchema.toClParameter() + ") ");  //$NON-NLS-1$//$NON-NLS-2$
        // ALWREPCHG appears only when repeated changes are allowed; otherwise the command's
        // default applies.
        if (m_bAllowRepeatedChgs)
        {
          command.append("ALWREPCHG(*YES) ");
        }
  
        // The UPDATE test runs first, so m_updateCondition may be null for other events but must
        // be set for UPDATE.
        if (m_triggerEvent.equals(EVENT.UPDATE) && m_updateCondition.equals(UPDATE_CONDITION.CHANGE))
        {
          command.append("TRGUPDCND(*CHANGE) ");  //$NON-NLS-1$
        }
  
        // m_threadSafe must be non-null here; values other than YES or NO add no THDSAFE
        // parameter.
        if (m_threadSafe.equals(THREADSAFE.YES))
        {
          command.append("THDSAFE(*YES) ");  //$NON-NLS-1$
        }
        else if (m_threadSafe.equals(THREADSAFE.NO))
        {
          command.append("THDSAFE(*NO) ");  //$NON-NLS-1$
        }
  
        // SYSVAL and unrecognised values add no MLTTHDACN parameter.
        if (m_multiThreadAction.equals(MULTITHREAD.RUN))
        {
          command.append("MLTTHDACN(*RUN) ");  //$NON-NLS-1$
        }
        else if (m_multiThreadAction.equals(MULTITHREAD.MSG))
        {
          command.append("MLTTHDACN(*MSG) ");  //$NON-NLS-1$
        }
        else if (m_multiThreadAction.equals(MULTITHREAD.NORUN))
        {
          command.append("MLTTHDACN(*NORUN) ");  //$NON-NLS-1$
        }
  
        startWith.add(new ScriptOperation(890, 1, command.toString(), true,
            Utils.mri(AcsMriKeys_db.CREATING_OBJECT, getQualifiedDisplayName(env), getDisplayType()), env));
      }
      // A label statement is added only for non-empty text, with the text made safe for a quoted
      // literal by formatLiteralValueForCommand.
      if (m_text != null && m_text.length() > 0)
      {
        StringBuilder textCommand = new StringBuilder(250);
          textCommand.append("LABEL ON TRIGGER " + sFullName + " IS '" +  //$NON-NLS-1$ //$NON-NLS-2$
          Utils.formatLiteralValueForCommand(m_text) + "'");  //$NON-NLS-1$
        startWith.add(new ScriptOperation(891, 0, textCommand.toString(), true,
          Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, getQualifiedDisplayName(env)), env));
      }
    }
    catch (Exception e)
    {
      // Errors are logged, not thrown. The caller receives null if the failure came before the
      // Script was created, otherwise whatever operations were added up to that point.
      Utils.logException("Error getting trigger script:", e);
    }
    return startWith;
  }

  @Override
  public boolean delete(DeleteOption priority, DBEnvironment env) throws Exception
  {
    // The SQL name and system schema identify the trigger for DROP TRIGGER. The priority argument
    // plays no part in the statement.
    String sFullName = NameTools.formatObjectNameForSQL(m_name, m_systemSchema, env);
    Statement stmt = null;
    try
    {
      stmt = env.getConnection().createStatement();
      stmt.execute("DROP TRIGGER " + sFullName);
    }
    catch (Exception e)
    {
      // Driver errors are rethrown after massageException, so callers see job log text when a
      // CPD435F message is present.
      throw massageException(e, env);
    }
    finally
    {
      // Runs on both success and failure so the statement is always closed.
      Utils.closeStmt(stmt);
    }
    return true;
  }

  @Override
  public void retrieveData(DBEnvironment env) throws Exception
  {
    // Looks up triggers matching this object with every other filter null. An empty result means
    // the trigger no longer exists, which is signalled by NotFoundException.
    if (DbObjectList.getTriggers(env, this, null, null, null, null, null).isEmpty())
    {
      throw new NotFoundException(this, env);
    }
  }

}
