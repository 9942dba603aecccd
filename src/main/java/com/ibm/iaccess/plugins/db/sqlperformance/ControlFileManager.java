package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.as400.access.Job;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.\n")
public class ControlFileManager implements AnalysisConstants
{
  private final DBEnvironment m_env;

  /**
   * Private string format values used to construct the correct stored procedure CALL statement.
   */
  private static final String CALL_STATEMENT = "CALL QIWS%1$sQZDGDBPM(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * The integer positions corresponding to parameters that can be passed to the QZDGDBPM stored procedure in the QIWS
   * library.
   */
  private static final int FUNCTION_ID = 1, NAME = 2, JOB_NAMES = 3, NEW_NAME = 3, IMPORT_FILE_NAME = 3,
      FILE_FLAGS = 4, DATA_DELETION_FLAG = 4, STORAGE_LIMIT = 5, SCHEMA = 6, NEW_SCHEMA = 6, JOB_COUNT = 7,
      USER_ID = 8, TYPE_INDICATOR = 9, START_DATE = 10, START_TIME = 11, RETURN_STRING_1 = 12, RETURN_STRING_2 = 13,
      RETURN_CODE = 14, END_DATE = 15, END_TIME = 16, ASP_NUMBER = 17, FILTERING = 18;

  /**
   * Return codes of the monitor actions.
   */
  public static final int SUCCESS = 0, PARTIAL_SUCCESS = 1, TOTAL_FAILURE = 2;

  /**
   * Values of the data deletion flag.
   */
  private static final String DELETE_DATA = "DELETE DATA YES", DO_NOT_DELETE_DATA = "DELETE DATA NO";

  /**
   * The file flags for a basic database monitor.
   */
  private static final String DB_MONITOR_FILE_FLAGS = "0000000000000000010";

  /**
   * Storage limit value meaning no storage size limit.
   */
  private static final String NO_STORAGE_SIZE_LIMIT = "-1";

  /**
   * Valid action identifiers to be used by the QZDGDBPM stored procedure in the QIWS library.
   */
  public static final String VERIFY_ENTRIES = "05", START_DB_MONITOR = "07", END_DB_MONITOR = "08", DELETE = "09", IMPORT_DATA = "11",
      RENAME_AND_MOVE_VE_MONITOR = "12", RENAME = "14", REGISTER_NEW = "15";

  /**
   * Constructor
   * 
   * @param env An environment object that contains connection details to the server.
   */
  public ControlFileManager(DBEnvironment env)
  {
    m_env = env;
  }

  /**
   * Start a PerfMon based on the name, schema, and jobs involved.
   * 
   * @param name The name of the new PerfMon.
   * @param schema The system schema.
   * @param filtering Script describing filtering options or {@code null}.
   * @param jobs Can be a single job object or a list of jobs.
   * @return An {@code ActionResults} object based on the results of the action.
   * @throws Exception
   */
  public synchronized ActionResults startMonitor(String name, String schema, String filtering, Object jobs) throws Exception
  {
    // Each public action is synchronized on this manager, so only one stored procedure call runs
    // through it at a time and the shared connection sees one request at a time.
    CallableStatement stmt = null;
    ActionResults results = null;
    try
    {
      /* Concatenate the qualified names of all jobs. */
      String jobString = "";
      int jobCount = 0;
      // Only ArrayList, String, Job and AcsJob are recognised; any other type, including null,
      // leaves the job string empty and the count at zero.
      if (jobs instanceof ArrayList<?>)
      {
        ArrayList<?> jobList = (ArrayList<?>) jobs;
        for (Object o : jobList)
        {
          if (o instanceof Job)
          {
            // Qualified names are appended with no separator, so the server has to split the
            // string by fixed field widths rather than by delimiters.
            jobString += new AcsJob((Job) o).getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, true, false, false);
            jobCount++;
          }
          else if (o instanceof AcsJob)
          {
            jobString += ((AcsJob) o).getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, true, false, false);
            jobCount++;
          }
          else
          {
            // Entries of an unexpected type are logged and skipped, so they do not add to the job
            // count.
            AcsLogUtil.logFine("Unexpected value in job info " + o + " in " + jobList);
          }
        }
      }
      else if (jobs instanceof String)
      {
        // A String is passed through as already formatted and is counted as one job, whatever it
        // holds.
        jobString = (String) jobs;
        jobCount = 1;
      }
      else if (jobs instanceof Job)
      {
        jobString = new AcsJob((Job) jobs).getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, true, false, false);
        jobCount = 1;
      }
      else if (jobs instanceof AcsJob)
      {
        jobString = ((AcsJob) jobs).getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, true, false, false);
        jobCount = 1;
      }

      Parameters parms = new Parameters();
      parms.put(FUNCTION_ID, START_DB_MONITOR);
      parms.put(NAME, name);
      parms.put(SCHEMA, schema);
      parms.put(FILE_FLAGS, DB_MONITOR_FILE_FLAGS);
      parms.put(JOB_NAMES, jobString);
      // The count is put in the map and the call helper sends it in the job count position.
      parms.put(JOB_COUNT, String.valueOf(jobCount));
      // A null or blank filter is sent as an empty string, never as SQL null.
      parms.put(FILTERING, AcsStringUtil.isValidNonEmptyString(filtering) ? filtering : "");
      parms.put(START_DATE, m_env.getDateFromServer());
      parms.put(START_TIME, m_env.getTimeFromServer());

      // The return code decides success: 2 throws, while 0 and 1 fall through to build results.
      stmt = callStoredProcedure(parms);

      /* If status equals 2, the monitor was not started. */
      if (stmt.getInt(RETURN_CODE) == TOTAL_FAILURE)
        throw new Exception(Utils.mri(AcsMriKeys_db.SPC_MSG_CANT_START_PERFMON));
      // A partial success (1) still returns results, and its message lists the jobs that failed.
      results = new ActionResults(PerformanceData.lookup(name, false, m_env), stmt, parms);
    }
    finally
    {
      // The statement is closed even when a failure code throws, because the result fields are
      // read before this point.
      Utils.closeStmt(stmt);
    }
    return results;
  }

  /**
   * End the specified monitor on the current server.
   * 
   * @param pm The monitor to end.
   * @return Either {@code true} or {@code false} based on whether or not the PerfMon was successfully ended.
   * @throws Exception
   */
  public synchronized boolean endMonitor(Monitor pm) throws Exception
  {
    CallableStatement stmt = null;
    try
    {
      /* Plan Cache Event Monitors are ended by a different operation. */
      if (pm instanceof PCEventMonitor)
        return ShowStmtsSPCaller.endEventMonitor(m_env, (PCEventMonitor) pm);

      /*
       * If we are missing the start date and the start time, we need to first run a lookup to get back the started
       * monitor.
       */
      if (AcsStringUtil.isNullOrEmptyString(pm.getDateCreated()) || AcsStringUtil.isNullOrEmptyString(pm.getTimeCreated()))
      {
        // Ending a monitor needs its original start date and time, so a monitor object without
        // them is replaced by a fresh lookup under the same name.
        AcsLogUtil.logFine("Monitor '" + pm.getName() + "' missing start date/time...  running lookup.");
        PerformanceData results = PerformanceData.lookup(pm.getName(), false, m_env);
        // A lookup that finds nothing, or finds data that is not a Monitor, ends the request
        // without calling the procedure.
        if (results == null || !(results instanceof Monitor))
        {
          AcsLogUtil.logFine("Lookup returned no hits... aborting request to end monitor '" + pm.getName() + "'");
          return false;
        }
        // From here on the looked-up object is used, so it is the one marked as not started, not
        // the caller's object.
        pm = (Monitor) results;
      }

      Parameters parms = new Parameters();
      parms.put(FUNCTION_ID, END_DB_MONITOR);
      parms.put(NAME, pm.getName());
      parms.put(SCHEMA, pm.getSystemSchema());
      parms.put(START_DATE, pm.getDateCreated());
      parms.put(START_TIME, pm.getTimeCreated());
      parms.put(END_DATE, m_env.getDateFromServer());
      parms.put(END_TIME, m_env.getTimeFromServer());

      stmt = callStoredProcedure(parms);

      /* If status is less than 2, the monitor was ended. */
      int rc = stmt.getInt(RETURN_CODE);
      // A partial success also counts as ended, so the monitor is marked not started even if some
      // jobs failed to end.
      if (rc == SUCCESS || rc == PARTIAL_SUCCESS)
      {
        pm.setStarted(false);
        return true;
      }
    }
    finally
    {
      Utils.closeStmt(stmt);
    }
    return false;
  }

  /**
   * Import shared performance data into this system based on the specified name, schema, type, and import file name.
   * 
   * @param pm The name of the performance data.
   * @param newSchema The schema to import into.
   * @param type The type of performance data.
   * @param newImportFileName The import file name.
   * @return The newly imported performance data object.
   * @throws Exception
   */
  public synchronized PerformanceData importData(String pm, String newSchema, PerformanceData.Type type, String newImportFileName) throws Exception
  {
    CallableStatement stmt = null;
    PerformanceData imported = null;
    try
    {
      Parameters parms = new Parameters();
      parms.put(FUNCTION_ID, IMPORT_DATA);
      parms.put(NAME, pm);
      parms.put(SCHEMA, newSchema);
      parms.put(USER_ID, m_env.getUser());

      /* Use the server's date and time for both start and end. */
      String startDate = m_env.getDateFromServer();
      // The date and time are read once and reused for start and end, so both hold the same
      // instant.
      String startTime = m_env.getTimeFromServer();
      parms.put(START_DATE, startDate);
      parms.put(START_TIME, startTime);
      parms.put(END_DATE, startDate);
      parms.put(END_TIME, startTime);

      /* When importing data an empty value is passed for the file flags. */
      parms.put(FILE_FLAGS, "");

      /* No storage size limit. */
      parms.put(STORAGE_LIMIT, NO_STORAGE_SIZE_LIMIT);

      /* Import file name left padded by 180 spaces. */
      parms.put(IMPORT_FILE_NAME, String.format("%1$180s%2$-20s", "", newImportFileName));

      /* The job count is always one. */
      parms.put(JOB_COUNT, "1");

      /* Type Indicator */
      if (PerformanceData.Type.PC_SNAPSHOT.equals(type))
        parms.put(TYPE_INDICATOR, "PLAN");
      else if (PerformanceData.Type.PC_EVENT_MONITOR.equals(type))
        parms.put(TYPE_INDICATOR, "EVENT");

      stmt = callStoredProcedure(parms);

      /* On success return the new object. */
      int rc = stmt.getInt(RETURN_CODE);
      if (rc == SUCCESS || rc == PARTIAL_SUCCESS)
      {
        switch (type)
        {
          case DB_MONITOR:
            imported = new DBMonitor(pm, newSchema, newImportFileName);
            break;
          case PC_EVENT_MONITOR:
            imported = new PCEventMonitor(pm, newSchema, newImportFileName);
            break;
          case PC_SNAPSHOT:
            imported = new PCSnapshot(pm, newSchema, newImportFileName);
            break;
          // Any other type returns null even though the server reported success.
          default:
            imported = null;
            return imported;
        }
        /* Record the current user as the creator. */
        imported.setCreatedBy(m_env.getUser());
      }
    }
    finally
    {
      Utils.closeStmt(stmt);
    }
    return imported;
  }

  /**
   * Delete performance data and optionally corresponding gathered performance data.
   * 
   * @param pd The performance data to delete.
   * @param deleteGatheredData Whether to delete the gathered data too.
   * @return Whether the delete action was a success.
   * @throws Exception
   */
  public synchronized boolean delete(PerformanceData pd, boolean deleteGatheredData) throws Exception
  {
    CallableStatement stmt = null;
    try
    {
      /* The monitor must first be ended before deleting it. */
      if ((pd instanceof Monitor) && ((Monitor) pd).isStarted())
      {
        try
        {
          endMonitor((Monitor) pd);
        }
        catch (Exception ignore)
        {
          /* Keep going and attempt the delete. */
          AcsLogUtil.logFine(ignore);
        }
      }
      Parameters parms = new Parameters();
      parms.put(FUNCTION_ID, DELETE);
      parms.put(NAME, pd.getName());
      parms.put(SCHEMA, pd.getSystemSchema());
      // Data deletion shares position 4 with the file flags, so the wording of this flag replaces
      // any file flags.
      parms.put(DATA_DELETION_FLAG, deleteGatheredData ? DELETE_DATA : DO_NOT_DELETE_DATA);

      stmt = callStoredProcedure(parms);

      int rc = stmt.getInt(RETURN_CODE);
      return (rc == SUCCESS || rc == PARTIAL_SUCCESS);
    }
    finally
    {
      Utils.closeStmt(stmt);
    }
  }

  /**
   * Rename the specified {@code PerformanceData} object to {@code newName}.
   * 
   * @param pd The performance data to rename.
   * @param newName The new name for the performance data.
   * @return Whether the rename operation was a success.
   * @throws Exception
   */
  public synchronized boolean rename(PerformanceData pd, String newName) throws Exception
  {
    CallableStatement stmt = null;
    try
    {
      Parameters parms = new Parameters();
      parms.put(FUNCTION_ID, RENAME);
      parms.put(NAME, pd.getName());
      // The new name uses position 3, the same slot as job names and the import file name.
      parms.put(NEW_NAME, newName);
      parms.put(SCHEMA, pd.getSystemSchema());

      stmt = callStoredProcedure(parms);

      int rc = stmt.getInt(RETURN_CODE);
      if (rc == SUCCESS || rc == PARTIAL_SUCCESS)
      {
        // The local object is renamed only after the server reports success or partial success.
        pd.setName(newName);
        return true;
      }
    }
    finally
    {
      Utils.closeStmt(stmt);
    }
    return false;
  }

  /**
   * Attempt to rename and move temporary performance data, such as Visual Explain Monitors.
   * 
   * @param pd The performance data to rename and move.
   * @param newName New name of the performance data.
   * @param newSchema New schema of the performance data.
   * @return Whether the rename and move operation was a success.
   * @throws Exception
   */
  public synchronized boolean renameAndMoveVeData(PerformanceData pd, String newName, String newSchema) throws Exception
  {
    CallableStatement stmt = null;
    try
    {
      // Input sanity checks...
      if (pd == null || !pd.isTemporary() || !AcsStringUtil.isAnyValidNonEmptyStrings(new String[] { newName, newSchema }))
        return false;

      Parameters parms = new Parameters();
      parms.put(FUNCTION_ID, RENAME_AND_MOVE_VE_MONITOR);
      parms.put(NAME, pd.getName());
      parms.put(NEW_NAME, newName);
      // The new schema goes in the schema slot; the old schema is not sent.
      parms.put(SCHEMA, newSchema);

      stmt = callStoredProcedure(parms);

      int rc = stmt.getInt(RETURN_CODE);
      if (rc == SUCCESS || rc == PARTIAL_SUCCESS)
      {
        // Update the performance data object with the new name and schema.
        pd.setName(newName);
        pd.setSystemSchema(newSchema);
        return true;
      }
    }
    finally
    {
      Utils.closeStmt(stmt);
    }
    return false;
  }

  /**
   * Register an existing collection based on the library name and collection type.
   * 
   * @param name Name of the performance data to title the registered collection.
   * @param schema System schema inside which to register the collection.
   * @param type Type of performance data.
   * @return The registered performance data name returned by the stored procedure.
   * @throws Exception
   */
  public synchronized String register(String name, String schema, PerformanceData.Type type) throws Exception
  {
    CallableStatement stmt = null;
    try
    {
      Parameters parms = new Parameters();
      parms.put(FUNCTION_ID, REGISTER_NEW);
      parms.put(NAME, name);
      parms.put(SCHEMA, schema);

      /* Use the server's date and time for both start and end. */
      String startDate = m_env.getDateFromServer();
      String startTime = m_env.getTimeFromServer();
      parms.put(START_DATE, startDate);
      parms.put(START_TIME, startTime);
      parms.put(END_DATE, startDate);
      parms.put(END_TIME, startTime);

      /* Type Indicator */
      switch (type)
      {
        case PC_SNAPSHOT:
          parms.put(TYPE_INDICATOR, "PLAN");
          break;
        case PC_EVENT_MONITOR:
          parms.put(TYPE_INDICATOR, "EVENT");
          break;
      }

      stmt = callStoredProcedure(parms);

      /*
       * The collection has been registered. Update the plan cache event monitor record in QAUGDBPMD2 to clear the
       * monitored data and set the status.
       */
      if (PerformanceData.Type.PC_EVENT_MONITOR.equals(type))
      {
        PreparedStatement updateStmt = null;
        try
        {
          StringBuilder sql = new StringBuilder(500);
          sql.append("UPDATE QUSRSYS" + m_env.getSeparator() + "QAUGDBPMD2" + " ");
          sql.append("SET \"Data Monitored\" = '', ");
          sql.append("\"Status\" = 6 ");
          sql.append("WHERE \"Name\" = ? ");
          sql.append("AND \"Save Library\" = ? ");
          sql.append("AND \"Created by\" = ? ");
          AcsLogUtil.logFine("Update Plan Cache Event Monitor Record --> " + sql.toString());
          updateStmt = m_env.getConnection().prepareStatement(sql.toString());
          updateStmt.setString(1, name);
          updateStmt.setString(2, schema);
          updateStmt.setString(3, m_env.getUser());
          updateStmt.execute();
        }
        catch (Exception ignore)
        {
          AcsLogUtil.logFine(ignore);
        }
        finally
        {
          Utils.closeStmt(updateStmt);
        }
      }
      /* Return the name of the newly created PerfMon returned from the stored procedure. */
      return stmt.getString(RETURN_STRING_2);
    }
    finally
    {
      Utils.closeStmt(stmt);
    }
  }

  /**
   * Request the server to verify entries in the control file.
   */
  public synchronized void verifyEntries()
  {
    CallableStatement stmt = null;
    try
    {
      Parameters parms = new Parameters();
      parms.put(FUNCTION_ID, VERIFY_ENTRIES);
      parms.put(END_DATE, m_env.getDateFromServer());
      parms.put(END_TIME, m_env.getTimeFromServer());
      stmt = callStoredProcedure(parms);
    }
    catch (Exception ignore)
    {
      AcsLogUtil.logFine(ignore);
    }
    finally
    {
      Utils.closeStmt(stmt);
    }
  }

  /**
   * A convenience method used to call the stored procedure.
   * 
   * @param parms Parameter values for the stored procedure.
   * @return A {@code CallableStatement} object to parse the result set.
   * @throws Exception
   */
  private synchronized CallableStatement callStoredProcedure(Parameters parms) throws Exception
  {
    // Every parameter position from 1 to 18 is bound on each call, using empty strings for missing
    // values. Positions 12 to 14 are output parameters.
    CallableStatement stmt = setupCallStatement();

    /* Set individual parameters. */
    AcsLogUtil.logFine("---------------------------------------------------------------------");
    AcsLogUtil.logFine(String.format(CALL_STATEMENT, m_env.getSeparator()));
    setParameter(stmt, FUNCTION_ID, parms.get(FUNCTION_ID));
    setParameter(stmt, NAME, parms.get(NAME, ""));
    // Position 3 is bound once from the shared key, so job names, new name and import file name
    // all arrive in the same parameter.
    setParameter(stmt, IMPORT_FILE_NAME, parms.get(IMPORT_FILE_NAME, ""));
    setParameter(stmt, FILE_FLAGS, parms.get(FILE_FLAGS, ""));
    // These values are fixed here and override whatever callers put in the map for storage limit
    // and user. The job count defaults to "1" when callers do not supply one.
    setParameter(stmt, STORAGE_LIMIT, NO_STORAGE_SIZE_LIMIT);
    setParameter(stmt, SCHEMA, parms.get(SCHEMA, ""));
    setParameter(stmt, JOB_COUNT, parms.get(JOB_COUNT, "1"));
    setParameter(stmt, USER_ID, m_env.getUser());
    setParameter(stmt, TYPE_INDICATOR, parms.get(TYPE_INDICATOR, ""));
    setParameter(stmt, START_DATE, parms.get(START_DATE, ""));
    setParameter(stmt, START_TIME, parms.get(START_TIME, ""));
    setParameter(stmt, END_DATE, parms.get(END_DATE, ""));
    setParameter(stmt, END_TIME, parms.get(END_TIME, ""));
    setParameter(stmt, ASP_NUMBER, String.valueOf(m_env.getAsp()));
    setParameter(stmt, FILTERING, parms.get(FILTERING, ""));
    stmt.registerOutParameter(RETURN_STRING_1, Types.CHAR);
    stmt.registerOutParameter(RETURN_STRING_2, Types.CHAR);
    // The return code is read with getInt, so any later use of it depends on its registration as
    // SMALLINT here.
    stmt.registerOutParameter(RETURN_CODE, Types.SMALLINT);
    AcsLogUtil.logFine("---------------------------------------------------------------------");

    /* Make the call. */
    stmt.execute();
    AcsLogUtil.logFine("Return code: " + stmt.getInt(RETURN_CODE));
    AcsLogUtil.logFine("Return string 1: " + stmt.getString(RETURN_STRING_1));
    AcsLogUtil.logFine("Return string 2: " + stmt.getString(RETURN_STRING_2));
    AcsLogUtil.logFine("---------------------------------------------------------------------");

    return stmt;
  }

  /**
   * Set a parameter in the callable statement as a {@code String} based on the position of the parameter and a
   * {@code String} representing the value.
   * 
   * @param stmt The callable statement whose parameter will be set.
   * @param pos The position of the parameter in relation to the CALL statement
   *            {@code CALL QIWS[/]QZDGDBPM(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}
   * @param value A {@code String} representing the value for the parameter at position {@code pos}.
   * @throws SQLException
   */
  private synchronized void setParameter(CallableStatement stmt, int pos, String value) throws SQLException
  {
    AcsLogUtil.logFine(String.format("Parameter %1$d: %2$s", pos, value));
    stmt.setString(pos, value);
  }

  /**
   * Called by {@link #callStoredProcedure(Parameters)} to prepare the call, creating the stored procedure if it does
   * not exist.
   * 
   * @return a stored procedure ready to be called.
   * @throws Exception
   */
  private synchronized CallableStatement setupCallStatement() throws Exception
  {
    CallableStatement stmt = null;
    try
    {
      /* Prepare the call to the stored procedure. */
      stmt = m_env.getConnection().prepareCall(String.format(CALL_STATEMENT, m_env.getSeparator()));
    }
    catch (SQLException e)
    {
      String sqlState = e.getSQLState();
      // SQL states 42704 and 42884 mean the object or routine was not found, so the procedure is
      // created once and the prepare is retried. Other errors are rethrown.
      if (sqlState.equals("42704") || sqlState.equals("42884"))
      {
        /* The stored procedure does not exist. Create it. */
        createStoredProcedure();
        /* Prepare the call again now that the stored procedure exists. */
        stmt = m_env.getConnection().prepareCall(String.format(CALL_STATEMENT, m_env.getSeparator()));
      }
      else
        throw e;
    }
    return stmt;
  }

  /**
   * Creates the stored procedure in the QIWS library.
   * 
   * @throws Exception
   */
  private synchronized void createStoredProcedure() throws Exception
  {
    StringBuilder sql = new StringBuilder(1000);
    // The declared lengths must match what callers send; for example, the file flags value of 19
    // characters fits in P4 CHAR(20), and the padded import name of 200 fits in P3.
    sql.append("CREATE PROCEDURE QIWS" + m_env.getSeparator() + "QZDGDBPM");
    /* Parameters */
    sql.append("(IN P1 CHAR(2), IN P2 CHAR(30), IN P3 CHAR(5200), IN P4 CHAR(20), IN P5 CHAR(10), ");
    sql.append("IN P6 CHAR(10), IN P7 CHAR(3), IN P8 CHAR(10), IN P9 CHAR(10), IN P10 CHAR(9), ");
    sql.append("IN P11 CHAR(7), OUT P12 CHAR(200), OUT P13 CHAR(200), OUT P14 SMALLINT, ");
    sql.append("IN P15 CHAR(9), IN P16 CHAR(7), IN P17 CHAR(6), IN P18 VARCHAR(10000)) ");
    /* External name */
    sql.append("RESULT SET 1 EXTERNAL NAME QIWS" + m_env.getSeparator() + "QZDGDBPM" + " ");
    /* Language/parameter style. */
    sql.append("LANGUAGE C PARAMETER STYLE GENERAL");
    AcsLogUtil.logFine(sql);
    Statement stmt = m_env.getConnection().createStatement();
    try
    {
      stmt.execute(sql.toString());
    }
    finally
    {
      Utils.closeStmt(stmt);
    }
  }

  /**
   * Private inner class Parameters exists to represent the parameters passed to the QZDGDBPM stored procedure in the
   * QIWS library.
   */
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
      + "All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with IBM Corp.\n")
  private class Parameters extends HashMap<Object, String>
  {
    /**
     * Get the value of the specified parameter, or a default value when not present.
     * 
     * @param name The position of the parameter.
     * @param defaultValue The default value to return when the parameter is not defined.
     * @return The actual parameter value.
     */
    public String get(Object name, String defaultValue)
    {
      // containsKey is checked rather than testing for null, so a key stored with a null value
      // returns null and not the default.
      return containsKey(name) ? get(name) : defaultValue;
    }
  }

  /**
   * A class whose instance is returned from the various monitor actions which represents the actual call to the stored
   * procedure.<br>
   */
  public class ActionResults
  {
    /**
     * The corresponding {@code PerformanceData} object or {@code null} when it should not be included in the results.
     */
    public PerformanceData m_pd = null;
    /**
     * The return code indicating the type of action that occurred.<br>
     * 0 - Success<br>
     * 1 - Partial Success<br>
     * 2 - Failure
     */
    public int m_rc = SUCCESS;
    /** Return value 1 */
    public String m_returnString1 = null;
    /** Return value 2 */
    public String m_returnString2 = null;
    /** A message describing the results of the action. */
    public String m_message = null;

    /**
     * Public Constructor
     * 
     * @param pd The performance data involved in the action.
     * @param statement The {@code CallableStatement} used to perform the specified action.
     * @param parms The parameters passed to the stored procedure.
     * @throws SQLException
     */
    public ActionResults(PerformanceData pd, CallableStatement statement, Parameters parms) throws SQLException
    {
      m_pd = pd;
      // The output values are read before the caller closes the statement, which is why
      // construction happens inside the try.
      m_rc = statement.getInt(RETURN_CODE);
      m_returnString1 = statement.getString(RETURN_STRING_1);
      m_returnString2 = statement.getString(RETURN_STRING_2);
      /* Build the message for a partial success. */
      m_message = buildPartialErrorMessage(parms);
    }

    /**
     * Build error message to display if necessary.
     * 
     * @return An error message to display. If the return code is 0 or 2 an empty string will be returned.
     */
    private String buildPartialErrorMessage(Parameters parms)
    {
      String result = "";
      try
      {
        if (m_rc == PARTIAL_SUCCESS)
        {
          String returnStr1 = AcsStringUtil.validOrEmpty(m_returnString1).trim();
          String msg = Utils.mri("UNKNOWN_ERROR");
          /* For a job count of up to 7 the failed jobs are listed by name. */
          if ((returnStr1.length() > 0) && (new Integer(returnStr1).intValue() <= 7))
          {
            /* An error occurred when the action involved jobs. */
            if (parms.get(FUNCTION_ID).equals(START_DB_MONITOR))
              /* An error occurred while starting the monitor. */
              msg = Utils.mri("MONITOR_FAILED_TO_START_JOB_LIST");
            else if (parms.get(FUNCTION_ID).equals(END_DB_MONITOR))
              /* An error occurred while ending the monitor. */
              msg = Utils.mri("MONITOR_FAILED_TO_END_JOB_LIST");
            /* Return string 2 holds the names of the failed jobs. */
            StringBuilder jobStr = new StringBuilder();
            String returnStr2 = AcsStringUtil.validOrEmpty(m_returnString2).trim();
            // For example, 52 characters hold two jobs. A trailing part shorter than 26 characters
            // is dropped.
            boolean nextJob = (returnStr2.length() >= 26); // 26 is the length of a complete simple job name.
            /*
             * Each job is a 10 character name, a 10 character user and a 6 character number, concatenated directly
             * after the last with no separating character.
             */
            while (nextJob)
            {
              String number = returnStr2.substring(20, 26);
              String user = returnStr2.substring(10, 20);
              String name = returnStr2.substring(0, 10);
              jobStr.append(new AcsJob(number, user, name, m_env.getSystemName()).getQualifiedJobName(
                  AcsJob.Order.NUMBER_USER_NAME, false, true, true));
              jobStr.append("\r\n");

              returnStr2 = returnStr2.substring(26);
              nextJob = (returnStr2.length() >= 26);
            }
            result += MessageFormat.format(msg, parms.get(NAME), jobStr.toString());
            result += "\r\n" + "\r\n";
          }
          else
          {
            // There was no count in this case, or the number of jobs is > the number that are listed...
            if (parms.get(FUNCTION_ID).equals(START_DB_MONITOR))
              /* An error occurred while starting the monitor. */
              msg = Utils.mri("MONITOR_FAILED_TO_START_JOB_COUNT");
            else if (parms.get(FUNCTION_ID).equals(END_DB_MONITOR))
              /* An error occurred while ending the monitor. */
              msg = Utils.mri("MONITOR_FAILED_TO_END_JOB_COUNT");
            // If no count is given, the word "some" is shown in place of a number.
            String bit = (returnStr1.length() > 0) ? returnStr1 : Utils.mri("SOME");
            /* Without a count the bit for returnString1 is some. */
            result += MessageFormat.format(msg, parms.get(NAME), bit);
          }
        }
      }
      catch (Exception e)
      {
        AcsLogUtil.logFine(e);
      }
      return result;
    }
  }
}
