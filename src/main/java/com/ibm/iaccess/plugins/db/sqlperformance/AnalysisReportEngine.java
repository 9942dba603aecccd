package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;

import java.awt.Component;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AnalysisReportEngine implements AnalysisConstants
{
  // Call statement to execute to generate the report
  private static final String CALL_STATEMENT = "CALL QSYS2%1$sPROCESS_DETAILED_MONITOR(?,?,?,?,?,?,?,?,?)"; //$NON-NLS-1$

  // Environment
  private final DBEnvironment   m_env;
  // Details for the data to process
  private final PerformanceData m_data;

  // Options for the process detailed monitor
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public enum RunOption
  {
    // Process the data and return the results.
    GET_RESULTS(1),
    // Process the data and save the results into an existing history table.
    SAVE_TO_EXISTING_HISTORY(2),
    // Process the data and save the results into a new history table.
    SAVE_TO_NEW_HISTORY(3),
    // Return the report's SQL using system naming.
    GET_QUERY_USE_SYS_NAMING(4),
    // Return the report's SQL using SQL naming.
    GET_QUERY_USE_SQL_NAMING(5);

    final int m_option;

    private RunOption(int option)
    {
      m_option = option;
    }

    // Used to set the parm for the procedure call.
    public int toParm()
    {
      return m_option;
    }
  }

  /**
   * Default constructor
   * 
   * @param env
   *        - the environment object
   * @param data
   *        - the details of the data to process
   */
  public AnalysisReportEngine(DBEnvironment env, PerformanceData data)
  {
    m_env = env;
    m_data = data;
  }

  /**
   * Runs a report, returning the results
   * 
   * @param report
   *        - the analysis report to run
   * @return a ResultSet with the generated report
   * @throws SQLException
   *         if an error occurs
   */
  public synchronized ResultSet runReport(AnalysisReport report) throws SQLException
  {
    return runReport(report, RunOption.GET_RESULTS, null, null);
  }

  /**
   * Runs a report, with the given options
   * 
   * @param report
   *        - the analysis report to run
   * @param option
   *        - the run option to use
   * @return a ResultSet with the generated report
   * @throws SQLException
   *         if an error occurs
   */
  public synchronized ResultSet runReport(AnalysisReport report, RunOption option) throws SQLException
  {
    return runReport(report, option, null, null);
  }

  /**
   * Runs a report, with the given options and report input values and returns the result set
   * 
   * @param report
   *        - the analysis report to run
   * @param option
   *        - the run option to use
   * @param secondParm
   *        - a parm required by the given RunOption
   * @param thirdParm
   *        - a parm required by the given RunOption
   * @return the ResultSet returned by the procedure, or null if none was returned
   * @throws SQLException
   *         if an error occurs
   */
  public synchronized ResultSet runReport(AnalysisReport report, RunOption option, String secondParm, String thirdParm) throws SQLException
  {
    // The format argument fills the gap between QSYS2 and the procedure name with the connection's
    // separator, so the same text works under system naming and SQL naming.
    final String statement = String.format(CALL_STATEMENT, m_env.getSeparator());
    CallableStatement cs = m_env.getConnection().prepareCall(statement, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);

    AcsLogUtil.logFine("---------------------------------------------------------------------"); //$NON-NLS-1$
    AcsLogUtil.logFine(statement);
    // Parameters are bound in order by slot; slots 1 and 2 are the action ID and run option, 3 to
    // 5 the report values, 6 and 7 the option values, 8 and 9 the monitor location.
    int parmSlot = 1;

    // Report name
    String reportName = buildActionIDValue(report);
    cs.setString(parmSlot, reportName);
    logParm(parmSlot, reportName);
    parmSlot++;

    // Run option
    cs.setInt(parmSlot, option.toParm());
    logParm(parmSlot, option.toParm());
    parmSlot++;

    // Report specific parameters; if none are provided, nulls are passed to the proc below
    if (report.getParameters() != null)
    {
      // Null report values are skipped without taking a slot, so later values shift left; for
      // example, values (null, "A") bind "A" to slot 3.
      for (String parm : report.getParameters())
      {
        if (parm != null)
        {
          cs.setString(parmSlot, parm);
          logParm(parmSlot, parm);
          parmSlot++;
        }
        // Only slots 3 to 5 belong to report values; anything past the third non-null value is
        // dropped so it cannot overwrite slot 6.
        if (parmSlot > 5)
        {
          break;
        }
      }
    }
    // set the remaining parms to null
    for (int i = parmSlot; i < 6; i++)
    {
      cs.setNull(i, Types.VARCHAR);
      logParm(i, "NULL"); //$NON-NLS-1$
    }

    // Second and third parms required by parm value
    if (secondParm == null || thirdParm == null){
      cs.setNull(6, Types.VARCHAR);
      logParm(6, "NULL"); //$NON-NLS-1$
      cs.setNull(7, Types.VARCHAR);
      logParm(7, "NULL"); //$NON-NLS-1$
    }
    else{
      cs.setString(6, secondParm);
      logParm(6, secondParm);
      cs.setString(7, thirdParm);
      logParm(7, thirdParm);
    }

    // The system schema being used
    cs.setString(8, m_data.getSystemSchema());
    logParm(8, m_data.getSystemSchema());

    // Database file name
    cs.setString(9, m_data.getFileName());
    logParm(9, m_data.getFileName());

    AcsLogUtil.logFine("---------------------------------------------------------------------"); //$NON-NLS-1$
    cs.execute();
    // May be null when the procedure returns no result set, for example with a save-to-history
    // option; callers must check for that.
    ResultSet result = cs.getResultSet();

    if (result == null)
    {
      AcsLogUtil.logWarning("No ResultSet objects returned from call to PROCESS_DETAILED_MONITOR");//$NON-NLS-1$
    }
    return result;
  }

  /**
   * Logs each bound value at fine level so the full call can be rebuilt from the log.
   */
  private synchronized void logParm(int parm, Object value)
  {
    AcsLogUtil.logFine(String.format("Parameter %1$d: %2$s", parm, value)); //$NON-NLS-1$
  }

  /**
   * Builds the action ID string for the procedure call, with column numbers and sort direction for the order by clause
   * 
   * @param report
   *        - the AnalysisReport for which the action ID is being built
   * @return the string to use for the action ID parameter of the stored procedure
   */
  private synchronized String buildActionIDValue(AnalysisReport report)
  {
    SortColumn[] sortColumns = report.getSortColumns();

    // With no sort columns the bare report ID is sent, with no padding.
    if (sortColumns == null || sortColumns.length == 0) // no order by clause specified
    {
      return report.getID();
    }

    // The report ID is padded to 6 characters before the order by clause
    StringBuilder actionID = new StringBuilder(report.getID());
    if (report.getID().length() < 6)
    {
      for (int i = report.getID().length(); i < 6; i++)
      {
        actionID.append(" "); //$NON-NLS-1$
      }
    }
    actionID.append("ORDER BY "); //$NON-NLS-1$

    for (int i = 0; i < sortColumns.length; i++)
    {
      SortColumn col = sortColumns[i];
      if (i > 0)
      {
        actionID.append(", "); //$NON-NLS-1$
      }
      // Sort columns are given by number, not name, and joined with ", ", as in "ORDER BY 2 ASC, 5
      // DESC".
      actionID.append(String.valueOf(col.getIndex()) + " " + (col.isAscending() ? "ASC" : "DESC")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    return actionID.toString();
  }

  /**
   * Displays a report's SQL in a Run SQL Scripts window
   * 
   * @param report
   *        - the report to get the SQL for
   * @param option
   *        - the RunOption to use
   * @param comp
   *        - the parent component
   */
  public synchronized void showReportSQL(final AnalysisReport report, final RunOption option, final Component comp)
  {
    final String reportSQL = getReportSQL(report, option);

    // An empty script is shown as an information message instead of opening an empty editor.
    if (AcsStringUtil.isNullOrEmptyString((reportSQL))) // report does not support SQL statements
    {
      AcsMsgUtil.msg(comp, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, Utils.mri(AcsMriKeys_db.MSG_NO_STATEMENT_AVAILABLE))});
      return;
    }

    Runnable showSQL = new Runnable(){
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

      @Override
      public void run()
      {
        new RunSqlScripts(comp).show(m_env.getSystemConfig(), m_env.getDatabaseName(), reportSQL, false, false);
      }
    };
    // The editor window is a Swing component, so it is created on the event dispatch thread.
    AcsGuiUtils.runOnEDT(showSQL);
  }

  /**
   * Gets the SQL statements for a given report
   * 
   * @param report
   *        - the report to get the SQL for
   * @param option
   *        - the RunOption to use
   * @return String with the SQL statements for the given report
   */
  public synchronized String getReportSQL(final AnalysisReport report, final RunOption option)
  {
    // Any failure is logged and an empty string is returned, which showReportSQL treats as no
    // statement.
    StringBuilder script = new StringBuilder();
    String line = null;
    ResultSet scriptSet = null;

    try
    {
      scriptSet = runReport(report, option);
      while (scriptSet.next())
      {
        line = scriptSet.getString(1);
        // Lines are joined with no separator, so each returned row must carry its own line breaks
        // or spacing.
        if (!scriptSet.wasNull()) // skip null lines in the result set
        {
          script.append(line);
        }
      }
    }
    catch (Exception e)
    {
      AcsLogUtil.logSevere(e);
    }
    finally // cleanup the ResultSet
    {
      // Closes the result set and its statement even when reading fails.
      Utils.closeRSandStmt(scriptSet);
    }
    return script.toString();
  }
}
