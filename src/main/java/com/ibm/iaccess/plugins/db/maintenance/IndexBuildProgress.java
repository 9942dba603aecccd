/*
 * Shows a passive progress dialog for an index build by polling a status table on the database
 * connection. The constructor only stores its inputs. show() calls initialize(), which builds the
 * status query, locks the status table, fills the progress tree and details grid, and creates a
 * Progress dialog with this bean as its data bean and listener. Each updateProgress call re-runs
 * the status query into the shared tree and re-reads the total elapsed time. Helper threads poll
 * the build job and reset highlighted values after a short delay. closeProgress unlocks the table
 * and closes the shared statement on a separate thread.
 */
package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import com.ibm.ui.framework.UserTaskManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Serves two user-defined panels, the progress tree and the two-column details grid, and listens
 * to the Progress dialog. The flags m_bIndexBuildJobActive and m_bIndexBuildOperationActive start
 * true and are only ever cleared. isProgressActive needs both of them to be true.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class IndexBuildProgress extends AuimlDataBean implements Progress.ProgressListener
{
  /**
   * Panel and component names in the DBFMRI bundle that initialize() binds to the detail area.
   */
  private static final String PROGRESS_TREE_PANEL = "IndexBuildProgressTree";
  private static final String PROGRESS_TREE       = "PROGRESS_TREE";

  /**
   * Panel and component names for the extended detail area; the grid's visible height is
   * overridden from the row count.
   */
  private static final String DETAIL_GRID_PANEL   = "IndexBuildProgressGrid";
  private static final String DETAIL_GRID         = "DETAILS_GRID";

  /**
   * Name compared against the clicked button in actionPerformedProgress.
   */
  private static final String REFRESH_BTN         = "REFRESH_BTN";

  /**
   * Indexes into each two-item details row: the label at 0 and the value at 1.
   */
  public static final int DETAILS_DETAIL_COLUMN   =  0;
  public static final int DETAILS_VALUE_COLUMN    =  1;

  /**
   * Owner for the Progress dialog and for error messages shown if show() fails.
   */
  public UserTaskManager m_utmOfInvoker =  null;

  /**
   * Created at the end of initialize(); show() and the resetter threads call it afterwards.
   */
  private Progress m_progress = null;

  private DbObject m_index = null;
  private Table m_statusFile = null;
  /**
   * Tree model rebuilt by queryStatus on each poll and read back by getProgressTreeChildren.
   * ProgressTree is an inner class of Maintenance, so it needs an enclosing Maintenance instance.
   */
  private Maintenance.ProgressTree m_treeMaster = null;

  // Progress tree panel.
  private TreeTableNodeDescriptor[] m_ttndProgressTreeSelection = null;
  private ColumnDescriptor[] m_cdProgressTree = null;

  // Details grid panel.
  private ItemDescriptor m_idDetails[][] = null;
  /**
   * Two columns, created in load() with the DETAILS_* indexes.
   */
  private ColumnDescriptor[] m_cdDetails = null;
  private int[] m_iDetailsSelection = null;
  /**
   * Kept as a field so queryTotalTime and ElapsedTimeFormatRestter can retitle it in place. Its
   * user object holds the raw elapsed value, and queryTotalTime uses that value to detect changes.
   */
  private ItemDescriptor m_idTotalElapsedTime = null;
  /**
   * Non-null only after a completion row (step 99) with non-empty data has been read. It is
   * appended to the details grid, and updateProgress reads its value for the error message.
   */
  private ItemDescriptor[] m_idErrorInfo = null;

  /**
   * Parsed from the step 2 DATA value and polled by IndexBuildJobStatusChecker.
   */
  private AcsJob m_indexBuildJob = null;

  /**
   * Cleared by the checker thread once the job is no longer active.
   */
  private boolean m_bIndexBuildJobActive = true;
  /**
   * Cleared when a step 99 row is read, or when a poll fails with an SQLException.
   */
  private boolean m_bIndexBuildOperationActive = true;
  /**
   * Set from the step 99 row; true when that row carries any data text.
   */
  private boolean m_bIndexBuildOperationError = false;

  /**
   * Set by the cleanup in closeProgress. The checker loop stops on it only when the dialog's task
   * manager is no longer invoked.
   */
  private boolean m_bStopCheckerThreads = false;

  /**
   * One statement is reused for every query and also for unlocking the table. It is closed only by
   * closeProgress.
   */
  private Statement m_statement = null;
  /**
   * Both query texts are built once in initializeStatements and re-executed on each poll.
   */
  private StringBuilder m_sbTotalElapsedTimeQuery = null;
  private StringBuilder m_sbStatusDetailsQuery = null;

  /**
   * One-based column positions in the final SELECT list of m_sbStatusDetailsQuery: STEP=1 through
   * UNIQUE_ID=11. Reordering that SELECT list requires renumbering these values.
   */
  public static final class STATUS_QUERY
  {
    public static final int STEP = 1;
    public static final int STEP_GROUP = STEP + 1;
    public static final int ACTIVE = STEP_GROUP + 1;
    public static final int DATA = ACTIVE + 1;
    public static final int NUMBER_TO_PROCESS = DATA + 1;
    public static final int PERCENT = NUMBER_TO_PROCESS + 1;
    public static final int START_TIME = PERCENT + 1;
    public static final int END_TIME = START_TIME + 1;
    public static final int ELAPSED_TIME_SEC = END_TIME + 1;
    public static final int ELAPSED_TIME_SEC_AND_MS = ELAPSED_TIME_SEC + 1;
    public static final int UNIQUE_ID = ELAPSED_TIME_SEC_AND_MS + 1;
  }

  /**
   * Only records the environment, owner, index and status table; the database work starts in
   * initialize(). The parameter m_env shadows the inherited field, so the assignment goes through
   * this.
   */
  public IndexBuildProgress(DBEnvironment m_env, UserTaskManager utm,
                            DbObject dbObject, Table statusFile)
  {
    super();

    this.m_env = m_env;
    m_utmOfInvoker = utm;
    m_index    = dbObject;
    m_statusFile   = statusFile;

    m_treeMaster = (new Maintenance()).new ProgressTree(m_env);
  }

  /**
   * Any exception from initialize() or from showing the dialog is shown against the invoker's task
   * manager. The task manager returned by show() becomes m_utm, which the helper threads check
   * before pushing updates.
   */
  public void show()
  {
    try
    {
      initialize();

      m_utm = m_progress.show();
    }
    catch(final Exception e)
    {
      (new AuimlTaskMessage(e, m_env, m_utmOfInvoker)).display();
      // Starts the same cleanup a normal close uses: it unlocks the status table and closes the
      // statement.
      closeProgress();
    }
  }

  /**
   * Method to initialize the progress information.
   * @throws Exception
   */
  public void initialize() throws Exception
  {
    // The order matters. The statement must exist before any query runs. load() must run before
    // queryInitialDetails, because the step 99 branch of queryStatus copies m_idDetails, and
    // load() sets it to an empty array.
    initializeStatements();
    load();

    // The status table is locked before it is read; closeProgress releases the lock.
    Maintenance.lockStatusFile(m_statusFile, m_env);

    ProgressOptions progressOptions = new ProgressOptions();

    // Runs before the options below are filled, because it sets the completion and error flags,
    // m_idDetails and the tree that the later calls read.
    queryInitialDetails(progressOptions);

    // Initialize the progress tree area.

    progressOptions.setDetailAreaType("USER_DEFINED");
    progressOptions.setDetailAreaUserDefinedPanel("com.ibm.iaccess.mri.reused.bundles.DBFMRI", PROGRESS_TREE_PANEL);
    // The tree height comes from the rows that queryStatus(null) just loaded into m_treeMaster.
    progressOptions.addDetailedAreaAttributeOverride(PROGRESS_TREE, 15, String.valueOf(m_treeMaster.getOptimumTreeHeight()));

    // Initialize the details area.

    progressOptions.setExtendedDetailAreaType("USER_DEFINED");
    progressOptions.setExtendedDetailAreaUserDefinedPanel("com.ibm.iaccess.mri.reused.bundles.DBFMRI", DETAIL_GRID_PANEL);
    // Grid height is the number of detail rows plus 3. For example, 9 rows gives a height of 12.
    progressOptions.addExtendedDetailedAreaAttributeOverride(DETAIL_GRID, 15, String.valueOf(m_idDetails.length + 3));

    // The following will bind this data bean to the detail and/or extended
    // detail areas. Only this method can bind a data bean to the detail and
    // extended detail areas. This means that duplicate LOADs will occur, but
    // they should be ignored.

    progressOptions.setDetailDataBeans(new DataBean[] {this});

    progressOptions.setDetailShown(true);

    progressOptions.setMainProgressOverviewCaption(Utils.mri("STATUS_COLON"));
    // The status text reflects the flags set by the initial query: in progress, failed, complete
    // or unknown.
    progressOptions.setMainProgressOverview(getProcessingStatus());
    progressOptions.setCloseButtonEnabledWhileOperationRunning(true);
    // Runs as a passive operation with an interval of 5000, so the dialog drives updates through
    // this listener.
    progressOptions.setPassiveOperation(true, 5000);

    progressOptions.setProgressListener(this);
    progressOptions.setDialogTitle(MessageFormat.format(Utils.mri("PANEL_TITLE_INDEX_BUILD_PROGRESS"),
                                                        m_index.getQualifiedDisplayName(m_env),
                                                        m_env.getSystemAndDBForPanelTitle()));
    progressOptions.setDialogIcon(DbObject.getIconPath(m_index.getType(), m_index));

    // When the build had already finished, or its job was no longer active, the dialog opens in
    // its completed state.
    if(!isProgressActive())
    {
      progressOptions.setOperationComplete();
    }

    m_progress = new Progress(progressOptions, m_utmOfInvoker, m_env);
  }

  /**
   * Builds the per-step status query. CTE X unions one summary row per step in 11..20 (STEP_GROUP
   * 'Y', UNIQUE_ID 0) with the individual rows of selected steps (STEP_GROUP empty). CTE Y then
   * derives the elapsed times, the number to process and the percent complete. The final SELECT
   * returns the columns in STATUS_QUERY order.
   */
  private void initializeStatements() throws Exception
  {
    m_statement = m_env.getConnection().createStatement();

    m_sbTotalElapsedTimeQuery = Maintenance.getTotalElapsedTimeQuery(m_statusFile, m_env);

    m_sbStatusDetailsQuery = new StringBuilder(250);

    // Summary branch: ACTIVE is NULL and DATA is empty so that both branches of the UNION ALL have
    // the same column types.
    m_sbStatusDetailsQuery.append("WITH X AS (SELECT STEP, 'Y' AS STEP_GROUP, CAST(NULL AS SMALLINT) AS ACTIVE, '' AS DATA, ");
    m_sbStatusDetailsQuery.append("MIN(STARTTIME) AS STARTTIME, MAX(ENDTIME) AS ENDTIME, MAX(UPDATETIME) AS UPDATETIME, ");
    // A separate group total is kept only for steps 13 and 15. Y prefers it over NBRTOPROCESS
    // through COALESCE.
    m_sbStatusDetailsQuery.append("CASE WHEN STEP IN (13, 15) THEN SUM(NBRTOPROCESS) ELSE NULL END AS GRPNBRTOPROCESS, ");
    m_sbStatusDetailsQuery.append("CASE STEP ");
    // Per-step count to process. Some steps read fixed-position numeric fields out of DATA. For
    // step 13, when the sum of the first 11-character field is 0, the query falls back to
    // MAX(NBRTOPROCESS).
    m_sbStatusDetailsQuery.append("WHEN 11 THEN MAX(CAST(SUBSTR(DATA, 22, 13) AS BIGINT)) ");
    m_sbStatusDetailsQuery.append("WHEN 13 THEN CASE WHEN (SUM(CAST(SUBSTR(DATA, 1, 11) AS BIGINT)) = 0) THEN MAX(NBRTOPROCESS) ");
    m_sbStatusDetailsQuery.append("ELSE SUM(CAST(SUBSTR(DATA, 1, 11) AS BIGINT)) END ");
    m_sbStatusDetailsQuery.append("WHEN 14 THEN MAX(NBRTOPROCESS) ");
    m_sbStatusDetailsQuery.append("WHEN 15 THEN SUM(CAST(SUBSTR(DATA, 1, 11) AS BIGINT)) ");
    m_sbStatusDetailsQuery.append("ELSE SUM(NBRTOPROCESS) END AS NBRTOPROCESS, ");
    m_sbStatusDetailsQuery.append("CASE STEP ");
    // Per-step processed count. For steps 13 and 15 it is the first 11-character field of DATA
    // minus the next 11-character field, summed over the rows.
    m_sbStatusDetailsQuery.append("WHEN 11 THEN SUM(CAST(SUBSTR(DATA, 35, 13) AS BIGINT)) ");
    m_sbStatusDetailsQuery.append("WHEN 13 THEN CASE WHEN (SUM(CAST(SUBSTR(DATA, 1, 11) AS BIGINT)) = 0) THEN SUM(NBRPROCESSED) ");
    m_sbStatusDetailsQuery.append("ELSE SUM(CAST(SUBSTR(DATA, 1, 11) AS BIGINT) - CAST(SUBSTR(DATA, 12, 11) AS BIGINT)) END ");
    m_sbStatusDetailsQuery.append("WHEN 14 THEN MAX(NBRPROCESSED) ");
    m_sbStatusDetailsQuery.append("WHEN 15 THEN SUM(CAST(SUBSTR(DATA, 1, 11) AS BIGINT) - CAST(SUBSTR(DATA, 12, 11) AS BIGINT)) ");
    m_sbStatusDetailsQuery.append("ELSE SUM(NBRPROCESSED) END AS NBRPROCESSED, ");
    m_sbStatusDetailsQuery.append("DECIMAL(0, 15, 0) AS UNIQUE_ID ");
    m_sbStatusDetailsQuery.append("FROM " + NameTools.formatObjectNameForSQL(m_statusFile.getSystemName(),
                                                                             m_statusFile.getSystemSchema(),
                                                                             m_env));
    m_sbStatusDetailsQuery.append(" WHERE STEP BETWEEN 11 AND 20 GROUP BY STEP ");
    m_sbStatusDetailsQuery.append("UNION ALL ");
    // Detail branch: one row per record, with DATA kept so the completion row can carry error
    // text.
    m_sbStatusDetailsQuery.append("SELECT STEP, '' AS STEP_GROUP, ");
    // Only step 11 rows get an ACTIVE value, cast from the first character of DATA. queryStatus
    // maps "1" and "0" to icons.
    m_sbStatusDetailsQuery.append("CASE STEP WHEN 11 THEN CAST(SUBSTR(DATA, 1, 1) AS SMALLINT) ");
    m_sbStatusDetailsQuery.append("ELSE CAST(NULL AS SMALLINT) END AS ACTIVE, ");
    m_sbStatusDetailsQuery.append("DATA, STARTTIME, ENDTIME, UPDATETIME, ");
    m_sbStatusDetailsQuery.append("CAST(NULL AS BIGINT) AS GRPNBRTOPROCESS, ");
    // The relative record number is stable for a record, so queryStatus can match each row to the
    // same tree element across polls.
    m_sbStatusDetailsQuery.append("NBRTOPROCESS, NBRPROCESSED, RRN(STATUS_FILE) AS UNIQUE_ID ");
    m_sbStatusDetailsQuery.append("FROM " + NameTools.formatObjectNameForSQL(m_statusFile.getSystemName(),
                                                                             m_statusFile.getSystemSchema(),
                                                                             m_env));
    // Step 99 appears only in this branch, so the completion row never gets a summary row.
    m_sbStatusDetailsQuery.append(" STATUS_FILE WHERE STEP IN(11, 13, 14, 15, 16, 19, 99) ), ");
    m_sbStatusDetailsQuery.append("Y AS (SELECT STEP, STEP_GROUP, ACTIVE, DATA, ");
    m_sbStatusDetailsQuery.append("STARTTIME, ENDTIME, ");
    // A running step has no ENDTIME, so UPDATETIME stands in as the end. TIMESTAMPDIFF unit 2
    // gives whole seconds, and unit 1 gives microseconds, which are divided by 1000000 to get
    // seconds with six decimals.
    m_sbStatusDetailsQuery.append("TIMESTAMPDIFF(2, CHAR(COALESCE(ENDTIME, UPDATETIME) - STARTTIME)) AS ELAPSED_TIME_SEC, ");
    m_sbStatusDetailsQuery.append("DECIMAL(TIMESTAMPDIFF(1, CHAR(COALESCE(ENDTIME, UPDATETIME) - STARTTIME))");
    m_sbStatusDetailsQuery.append("/DECIMAL(1000000, 13, 6), 63, 6) AS ELAPSED_TIME_SEC_AND_MS, ");
    // Step 11 rows report NBRPROCESSED here. A row with nothing to process and no start time
    // yields NULL, which queryStatus turns into an empty string.
    m_sbStatusDetailsQuery.append("CASE WHEN STEP = 11 THEN NBRPROCESSED ");
    m_sbStatusDetailsQuery.append("WHEN STEP = 13 AND STEP_GROUP = '' AND (CAST(SUBSTR(DATA, 1, 11) AS BIGINT) = 0) THEN NBRPROCESSED ");
    m_sbStatusDetailsQuery.append("WHEN NBRTOPROCESS = 0 AND STARTTIME IS NULL THEN NULL ");
    m_sbStatusDetailsQuery.append("ELSE COALESCE(GRPNBRTOPROCESS, NBRTOPROCESS) END AS NUMBER_TO_PROCESS, ");
    // Step 11 detail rows get no percent. With zero to process, the percent is NULL until ENDTIME
    // is set and 100 afterwards. Otherwise it is processed / to-process * 100 as DECIMAL(7,2); for
    // example, 250 of 1000 gives 25.00.
    m_sbStatusDetailsQuery.append("CASE WHEN STEP = 11 AND STEP_GROUP = '' THEN NULL ");
    m_sbStatusDetailsQuery.append("ELSE CAST(CASE WHEN NBRTOPROCESS = 0 THEN ");
    m_sbStatusDetailsQuery.append("CASE WHEN ENDTIME IS NULL THEN NULL ELSE 100 END ELSE ");
    m_sbStatusDetailsQuery.append("DECIMAL(NBRPROCESSED, 23, 2)/DECIMAL(NBRTOPROCESS, 23, 2) * 100 END AS DECIMAL(7, 2)) END AS PERCENT_COMPLETE, ");
    m_sbStatusDetailsQuery.append("UNIQUE_ID FROM X) ");
    m_sbStatusDetailsQuery.append("SELECT STEP, STEP_GROUP, ACTIVE, DATA, NUMBER_TO_PROCESS, PERCENT_COMPLETE, STARTTIME, ");
    // An end time is shown only for finished or percent-less rows, so a partly done group shows no
    // end time.
    m_sbStatusDetailsQuery.append("CASE WHEN PERCENT_COMPLETE = 100 OR PERCENT_COMPLETE IS NULL THEN ENDTIME ELSE NULL END AS ENDTIME, ");
    m_sbStatusDetailsQuery.append("ELAPSED_TIME_SEC, ELAPSED_TIME_SEC_AND_MS, UNIQUE_ID ");
    // Step 99 sorts as 0, so the completion row is read first. STEP_GROUP DESC puts each 'Y'
    // summary row ahead of that step's detail rows, so a group already exists when its detail rows
    // are attached.
    m_sbStatusDetailsQuery.append("FROM Y ORDER BY CASE WHEN STEP = 99 THEN 0 ELSE STEP END, STEP_GROUP DESC ");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void load()
  {
    // Resets the tree selection and columns and empties the details grid and its selection.
    m_ttndProgressTreeSelection = new TreeTableNodeDescriptor[0];
    m_cdProgressTree = Maintenance.initializeProgressTreeColumns();

    m_idDetails = new ItemDescriptor[0][0];
    m_iDetailsSelection = new int[0];
    m_cdDetails = new ColumnDescriptor[2];

    // Headings for the label and value columns of the details grid.
    m_cdDetails[DETAILS_DETAIL_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("DETAIL_COLUMN_HEADING"));
    m_cdDetails[DETAILS_VALUE_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING"));
  }

  /**
   * Builds the initial details grid from a single aggregate row over the whole status table. It
   * reads step 0 for the operation, step 2 for the job and parallel settings, step 10 for the
   * estimate and step 1001 for the last rebuild. It also starts the job checker when the operation
   * is still active.
   */
  private void queryInitialDetails(ProgressOptions progressOptions) throws Exception
  {
    // Query the status table to make sure the operation has actually started.

    queryStatus(null);

    StringBuilder sb = new StringBuilder(250);

    // Each MAX(CASE ...) picks one step's value, so the query flattens the table into one row.
    // Because there is no GROUP BY, the aggregate returns that row even when no step matches.
    sb.append("SELECT MAX(CASE WHEN STEP = 0 THEN DATA ELSE NULL END) AS OPERATION, ");
    sb.append("MAX(CASE WHEN STEP = 2 THEN DATA ELSE NULL END) AS INDEX_BUILD_JOB, ");
    sb.append("MAX(CASE WHEN STEP = 2 THEN CASE NBRTOPROCESS ");
    // The numeric parallel option stored in NBRTOPROCESS of step 2 is mapped to its keyword here.
    // An unmapped value yields NULL, which sDegreeRequested below then keeps as is.
    sb.append("WHEN 0 THEN '*NONE' WHEN 1 THEN '*NBRTASKS' WHEN 2 THEN '*OPTIMIZE' ");
    sb.append("WHEN 3 THEN '*MAX' WHEN 4 THEN '*IO' ELSE NULL END ");
    sb.append("ELSE NULL END) AS PARALLEL_DEGREE_REQUESTED, ");
    sb.append("MAX(CASE WHEN STEP = 2 THEN NBRPROCESSED ELSE NULL END) AS PARALLEL_DEGREE, ");
    // The estimate is read from the first 16 characters of the step 10 DATA value.
    sb.append("MAX(CASE WHEN STEP = 10 THEN CAST(SUBSTR(DATA, 1, 16) AS BIGINT) ELSE NULL END) AS ESTIMATED_BUILD_TIME, ");
    sb.append("MAX(CASE WHEN STEP = 0 THEN STARTTIME ELSE NULL END) AS START_TIME, ");
    // Total elapsed time is the latest end or update time minus the earliest start time over all
    // rows.
    sb.append("TIMESTAMPDIFF(2, CHAR(MAX(COALESCE(ENDTIME, UPDATETIME) + 0 SECONDS) - MIN(STARTTIME))) AS ELAPSED_TIME_SEC, ");
    sb.append("DECIMAL(TIMESTAMPDIFF(1, CHAR(MAX(COALESCE(ENDTIME, UPDATETIME) + 0 SECONDS) - MIN(STARTTIME)))");
    sb.append("/DECIMAL(1000000, 13, 6), 63, 6) AS ELAPSED_TIME_SEC_AND_MS, ");
    // Columns 9 to 11 describe the last rebuild. Each is NULL when no step 1001 row exists, and
    // the matching grid row is then skipped.
    sb.append("MAX(CASE WHEN STEP = 1001 THEN NBRPROCESSED ELSE NULL END) AS LAST_REBUILD_TIME, ");
    sb.append("MAX(CASE WHEN STEP = 1001 THEN NBRTOPROCESS ELSE NULL END) AS LAST_REBUILD_KEY_COUNT, ");
    sb.append("MAX(CASE WHEN STEP = 1001 THEN SUBSTEP ELSE NULL END) AS LAST_REBUILD_PARALLEL_DEGREE ");
    sb.append("FROM " + NameTools.formatObjectNameForSQL(m_statusFile.getSystemName(),
                                                         m_statusFile.getSystemSchema(),
                                                         m_env));

    AcsLogUtil.logFine("Index build overview query: " + sb.toString());

    ResultSet resultSet = m_statement.executeQuery(sb.toString());

    try
    {
      if(resultSet.next())
      {
        // Rows are added in display order. The error row, if any, comes last.
        ArrayList<ItemDescriptor[]> detailsRows = new ArrayList<ItemDescriptor[]>();

        // OPERATION: mm/dd/yy hh:mm:ss AM/PM

        detailsRows.add(
          new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("INDEX_BUILD_OPERATION_LABEL")),
                                 new ItemDescriptor(newDescriptorName(), resultSet.getString(1).trim()) });

        // INDEX BUILD JOB: 123456/USER/JOBNAME

        m_indexBuildJob = Maintenance.parseJobInformationFromStepData(m_env, resultSet.getString(2));

        // The Work With Job button and the checker thread are set up only while no step 99 row has
        // been read.
        if(m_bIndexBuildOperationActive)
        {
          progressOptions.setWorkWithJobButton(progressOptions.new ButtonInformation(null,
                                                                                     null,
                                                                                     true,
                                                                                     true),
                                               m_indexBuildJob);

          // Confirm the status of the job every 15 seconds.

          (new Thread(new IndexBuildJobStatusChecker(progressOptions))).start();
        }

        // The value item also carries the job object as its user object.
        String sIndexBuildJobLongName = m_indexBuildJob.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, true);
        ItemDescriptor[] idTemp = new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("INDEX_BUILD_JOB_LABEL")),
                                                         new ItemDescriptor(newDescriptorName(), sIndexBuildJobLongName) };

        idTemp[DETAILS_VALUE_COLUMN].setUserObject(m_indexBuildJob);
        detailsRows.add(idTemp);

        // PARALLEL DEGREE REQUESTED: degreeRequested

        String sDegreeRequested = resultSet.getString(3);

        // A recognised keyword is replaced by its display text.
        if("*NONE".equals(sDegreeRequested))
          sDegreeRequested = Utils.mri("NO_PARALLEL_PROCESSING");
        else if("*NBRTASKS".equals(sDegreeRequested))
          sDegreeRequested = Utils.mri("NUMBER_OF_TASKS");
        else if("*OPTIMIZE".equals(sDegreeRequested))
          sDegreeRequested = Utils.mri("MANAGED_BY_OPTIMIZER");
        else if("*MAX".equals(sDegreeRequested))
          sDegreeRequested = Utils.mri("MANAGED_BY_OPTIMIZER_MAXIMUM");
        else if("*IO".equals(sDegreeRequested))
          sDegreeRequested = Utils.mri("IO_PARALLEL_PROCESSING");

        detailsRows.add(
          new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("PARALLEL_DEGREE_REQUESTED_LABEL")),
                                 new ItemDescriptor(newDescriptorName(), sDegreeRequested) });

        // PARALLEL DEGREE USED: degreeUsed

        detailsRows.add(
          new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("PARALLEL_DEGREE_USED_LABEL")),
                                 new ItemDescriptor(newDescriptorName(), resultSet.getString(4)) });

        // ESTIMATED INDEX BUILD TIME: hh:mm:ss.mmm
        detailsRows.add(
          new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("ESTIMATED_INDEX_BUILD_TIME_LABEL")),
                                 new ItemDescriptor(newDescriptorName(),
                                                    Maintenance.getDisplayElapsedTime(resultSet.getString(5))) });

        // Last build time and parallel degree and number of keys -- each is only added if present.

        String sLastRebuildTime = resultSet.getString(9);

        // The three last-rebuild rows are each added only when their column is non-empty.
        if(AcsStringUtil.isValidNonEmptyString(sLastRebuildTime))
        {
          // LAST REBUILD TIME: hh:mm:ss.mmm

          detailsRows.add(
            new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("LAST_REBUILD_TIME_LABEL")),
                                   new ItemDescriptor(newDescriptorName(), Maintenance.getDisplayElapsedTime(sLastRebuildTime)) });
        }

        // LAST REBUILD NUMBER OF KEYS: #keys

        String sLastRebuildKeys = resultSet.getString(10);

        if(AcsStringUtil.isValidNonEmptyString(sLastRebuildKeys))
        {
          detailsRows.add(
            new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("LAST_REBUILD_NUMBER_KEYS_LABEL")),
                                   new ItemDescriptor(newDescriptorName(), sLastRebuildKeys) });
        }

        // LAST REBUILD PARALLEL DEGREE USED: degreeUsed

        String sLastRebuildDegree = resultSet.getString(11);

        if(AcsStringUtil.isValidNonEmptyString(sLastRebuildDegree))
        {
          detailsRows.add(
            new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("LAST_REBUILD_PARALLEL_DEGREE_LABEL")),
                                   new ItemDescriptor(newDescriptorName(), sLastRebuildDegree) });
        }

        // INDEX BUILD START TIME: mm/dd/yy hh:mm:ss.mmm AM/PM

        detailsRows.add(
          new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("INDEX_BUILD_START_TIME_LABEL")),
                                 new ItemDescriptor(newDescriptorName(), Utils.formatTimestampForDisplay(resultSet.getString(6),
                                                                                                         3,
                                                                                                         2)) });

        // ELAPSED TIME: hh:mm:ss.mmm

        String sTotalTime = Maintenance.getElapsedTimeValue(resultSet, 7, 8);

        // Shown in bold green while the build is active and plain once it is done. The user object
        // keeps the raw value so that queryTotalTime can compare against it.
        m_idTotalElapsedTime = new ItemDescriptor(newDescriptorName(),
                                                  MessageFormat.format(isProgressActive() ? "<html><b><font color=#009600>{0}</font></b></html>" : "<html>{0}</html>",
                                                                       Maintenance.getDisplayElapsedTime(sTotalTime)));
        m_idTotalElapsedTime.setUserObject(sTotalTime);
        detailsRows.add(new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), Utils.mri("ELAPSED_TIME_LABEL")),
                                               m_idTotalElapsedTime } );

        // Present when queryStatus(null) above read a completion row with error data.
        if(m_idErrorInfo != null)
          detailsRows.add(m_idErrorInfo);

        // toArray fills the pre-sized array in place; the assignment keeps whichever array toArray
        // returns.
        m_idDetails = new ItemDescriptor[detailsRows.size()][2];
        m_idDetails = detailsRows.toArray(m_idDetails);
      }
    }
    finally
    {
      Utils.closeRS(resultSet);
    }
  }

  /**
   * Runs the status query and merges each row into m_treeMaster. It returns true when an element
   * was added or any displayed value changed. When options are given and something changed, it
   * starts a DisplayFormattingResetter on a clone of them. Passing null, as queryInitialDetails
   * does, skips that thread.
   */
  private boolean queryStatus(ProgressOptions detailProgressOptions) throws SQLException
  {
    boolean bProgressChanged = false;
    ArrayList<Maintenance.ProgressTree.TreeGroup> treeGroupsToRefresh = new ArrayList<Maintenance.ProgressTree.TreeGroup>();
    ArrayList<Maintenance.ProgressTree.TreeDataElement> nonGroupsToRefresh = new ArrayList<Maintenance.ProgressTree.TreeDataElement>();

    AcsLogUtil.logFine("Index build status query: " + m_sbStatusDetailsQuery.toString());

    ResultSet resultSet = m_statement.executeQuery(m_sbStatusDetailsQuery.toString());

    // The top-level order is cleared and rebuilt from the rows returned by this poll.
    m_treeMaster.clearTopLevelNodeOrder();
    boolean bFirstStep = true;

    try
    {
      while(resultSet.next())
      {
        int iStep = resultSet.getInt(STATUS_QUERY.STEP);

        // While the build is active, stop if the first step after the completion row is not step 11.
        if(iStep != 99 && bFirstStep)
        {
          // While the build is active, a first non-completion row other than step 11 ends the
          // loop. The tree then keeps its previous state until a later poll.
          if(isProgressActive() && iStep != 11)
          {
            break;
          }

          bFirstStep = false;
        }

        // STEP: Description
        String sStepText = Maintenance.getStepDescription(iStep);
        // The 'Y' marker comes from the summary branch of the query; detail rows carry an empty
        // string.
        boolean bIsStepGroup = resultSet.getString(STATUS_QUERY.STEP_GROUP).equals("Y");
        // NULL ACTIVE, DATA, count and percent values become empty strings; start and end times
        // stay null.
        String sActive = resultSet.getString(STATUS_QUERY.ACTIVE) == null ? "" : resultSet.getString(STATUS_QUERY.ACTIVE).trim();
        String sDataValue = resultSet.getString(STATUS_QUERY.DATA) == null ? "" : resultSet.getString(STATUS_QUERY.DATA).trim();
        String sNumberToProcess = resultSet.getString(STATUS_QUERY.NUMBER_TO_PROCESS) == null ? "" : resultSet.getString(STATUS_QUERY.NUMBER_TO_PROCESS);
        String sPercentComplete = resultSet.getString(STATUS_QUERY.PERCENT) == null ? "" : resultSet.getString(STATUS_QUERY.PERCENT);
        String sStartTime = resultSet.getString(STATUS_QUERY.START_TIME);
        String sEndTime = resultSet.getString(STATUS_QUERY.END_TIME);
        String sElapsedTime = Maintenance.getElapsedTimeValue(resultSet, STATUS_QUERY.ELAPSED_TIME_SEC,
                                                              STATUS_QUERY.ELAPSED_TIME_SEC_AND_MS);
        String sUniqueID = resultSet.getString(STATUS_QUERY.UNIQUE_ID);

        AcsLogUtil.logFine(
          "Unique ID=" + sUniqueID + " Step=" + iStep + " Group=" + bIsStepGroup + " Detail=" + sStepText +
          " Data=" + sDataValue.trim() + " Active=" + sActive + " Rows=" + sNumberToProcess +
          " Percent=" + sPercentComplete + " StartTime=" + sStartTime + " EndTime=" + sEndTime +
          " ElapsedTime=" + sElapsedTime);

        switch(iStep)
        {

          case 11:
          case 13:
          case 14:
          case 15:
          case 16:
          {
            // Detail rows reach this lookup after their summary row, because of the query
            // ordering, so the group is already present for them.
            Maintenance.ProgressTree.TreeGroup treeGroup = m_treeMaster.getTreeGroup(sStepText, null, false);

            if(bIsStepGroup)
            {
              if(treeGroup == null)
              {
                // A group seen for the first time is created collapsed and marked as having
                // attributes.
                treeGroup = m_treeMaster.getTreeGroup(sStepText, null);
                treeGroup.setHasAttributes(true);
                treeGroup.getNode().setExpandRequested(false);
              }
              else
              {
                m_treeMaster.addTreeElementToTopLevelNodeOrderList(treeGroup);
              }

              // Groups whose displayed values changed are queued so that their highlighting is
              // reset later.
              if(treeGroup.update(sStepText, sNumberToProcess, sPercentComplete, sStartTime, sEndTime, sElapsedTime, isProgressActive()))
              {
                treeGroupsToRefresh.add(treeGroup);
              }
            }
            else
            {
              String sIcon = null;

              // Icons appear only on unfinished rows while the build is active. Any other case
              // passes null, which clears an earlier icon.
              if(sEndTime == null && isProgressActive())
              {
                if(sActive.equals("1"))
                  sIcon = "mrm_resources/icons/stepactive16.gif";
                else if(sActive.equals("0"))
                  sIcon = "mrm_resources/icons/stepinactive16.gif";
              }

              // The task label is the TASK_LABEL text formatted with an empty argument and
              // trimmed.
              String taskLabel = MessageFormat.format(Utils.mri("TASK_LABEL"), "").trim();

              // Looked up by the row's relative record number.
              Maintenance.ProgressTree.TreeDataElement tdeElement = treeGroup.getDataElement(sUniqueID);

              if(tdeElement == null)
              {
                // A new element marks progress as changed but is not queued for a highlight reset.
                treeGroup.addDataElement(sUniqueID, m_treeMaster.newTreeDataElement(taskLabel, sNumberToProcess, sPercentComplete, sStartTime, sEndTime, sElapsedTime, false, sIcon, m_env));
                bProgressChanged = true;
              }
              else
              {
                tdeElement.setIcon(sIcon);
                if(tdeElement.update(taskLabel, sNumberToProcess, sPercentComplete, sStartTime, sEndTime, sElapsedTime, isProgressActive()))
                {
                  nonGroupsToRefresh.add(tdeElement);
                }
              }

              // The parent group is queued whenever one of its detail rows is processed, whether
              // or not that row changed.
              treeGroupsToRefresh.add(treeGroup);
            }

            break;
          }

          case 12:
          case 17:
          case 18:
          case 19:
          case 20:
          {
            // Steps without detail rows are single top-level elements, keyed by their step
            // description.
            Maintenance.ProgressTree.TreeDataElement tdeElement = m_treeMaster.getNonGroupElement(sStepText);

            if(tdeElement == null)
            {
              m_treeMaster.addNonGroupElement(sStepText, m_treeMaster.newTreeDataElement(sStepText, sNumberToProcess, sPercentComplete, sStartTime, sEndTime, sElapsedTime, true, null, m_env));
              bProgressChanged = true;
            }
            else
            {
              m_treeMaster.addTreeElementToTopLevelNodeOrderList(tdeElement);

              if(tdeElement.update(sStepText, sNumberToProcess, sPercentComplete, sStartTime, sEndTime, sElapsedTime, isProgressActive()))
              {
                nonGroupsToRefresh.add(tdeElement);
              }
            }

            break;
          }

          case 99: // Operation completion -- the data holds the error details if an error occurred
          {
            // Any text in the completion row is treated as error information.
            m_bIndexBuildOperationActive = false;
            m_bIndexBuildOperationError = AcsStringUtil.isValidNonEmptyString(sDataValue);

            if(m_bIndexBuildOperationError)
            {
              // Dynamically set the error information html item to red since we know it's an error.

              ArrayList<ItemDescriptor[]> listOfDetails = new ArrayList<ItemDescriptor[]>(m_idDetails.length);

              for(ItemDescriptor[] idRow : m_idDetails)
              {
                listOfDetails.add(idRow);
              }

              m_idErrorInfo =
                new ItemDescriptor[]
                {
                  new ItemDescriptor(newDescriptorName(),
                                     Utils.mri("ERROR_INFORMATION_LABEL")),
                  new ItemDescriptor(newDescriptorName(),
                                     MessageFormat.format("<html><b><font color=#FF0000>{0}</font></b></html>",
                                                          sDataValue.trim()))
                };

              // The raw text is also kept as the user object for updateProgress's message and as
              // hover text.
              m_idErrorInfo[DETAILS_VALUE_COLUMN].setUserObject(sDataValue.trim());
              m_idErrorInfo[DETAILS_VALUE_COLUMN].setHintText(sDataValue.trim());

              listOfDetails.add(m_idErrorInfo);

              m_idDetails = new ItemDescriptor[m_idDetails.length + 1][2];
              listOfDetails.toArray(m_idDetails);
            }

            break;
          }

          default:
          {
            // Unknown steps are logged and otherwise ignored.
            AcsLogUtil.logInfo("WARNING: Unexpected step info: " + iStep);
          }
        }
      }
    }
    finally
    {
      Utils.closeRS(resultSet);
    }

    // The options are cloned so the resetter keeps its own copy, marked detail-changed in its
    // constructor.
    if(detailProgressOptions != null && (treeGroupsToRefresh.size() > 0 || nonGroupsToRefresh.size() > 0))
    {
      (new Thread(new DisplayFormattingResetter(treeGroupsToRefresh, nonGroupsToRefresh, (ProgressOptions) detailProgressOptions.clone()))).start();
    }

    return bProgressChanged || treeGroupsToRefresh.size() > 0 || nonGroupsToRefresh.size() > 0;
  }

  /**
   * Re-reads the build's total elapsed time and retitles m_idTotalElapsedTime. It returns true
   * when the new value differs from the one stored in the item's user object. A changed value gets
   * a bright background, an unchanged active value is bold green, and a finished one is plain.
   */
  private boolean queryTotalTime() throws SQLException
  {
    boolean bProgressChanged = false;

    AcsLogUtil.logFine("Total elapsed time query: " + m_sbTotalElapsedTimeQuery.toString());

    ResultSet resultSet = m_statement.executeQuery(m_sbTotalElapsedTimeQuery.toString());

    try
    {
      if(resultSet.next())
      {
        String sTotalTime = Maintenance.getTotalElapsedTimeValue(resultSet);

        if(!sTotalTime.equals(m_idTotalElapsedTime.getUserObject()))
        {
          bProgressChanged = true;
        }

        m_idTotalElapsedTime.setUserObject(sTotalTime);

        m_idTotalElapsedTime.setTitle(MessageFormat.format(bProgressChanged ? "<html><b><font color=#009600 bgcolor=#00FF00>{0}</font></b></html>" : isProgressActive() ? "<html><b><font color=#009600>{0}</font></b></html>" : "<html>{0}</html>",
                                                           Maintenance.getDisplayElapsedTime(sTotalTime)));
      }
    }
    finally
    {
      Utils.closeRS(resultSet);
    }

    return bProgressChanged;
  }

  /**
   * Active only while no completion row has been seen and the build job is still running.
   */
  public boolean isProgressActive()
  {
    return(m_bIndexBuildOperationActive && m_bIndexBuildJobActive);
  }

  /**
   * UNKNOWN is returned when the job stopped while no step 99 row had been read.
   */
  public String getProcessingStatus()
  {
    if(isProgressActive())
      return Utils.mri("IN_PROGRESS");
    else if(!m_bIndexBuildOperationActive)
    {
      if(m_bIndexBuildOperationError)
        return Utils.mri("FAILED");
      else
        return Utils.mri("COMPLETE");
    }
    else
      return Utils.mri("UNKNOWN");
  }

  /**
   * Returns the fixed value 3 for the details grid.
   */
  public int getDetailsRowStatus()
  {
    return 3;
  }

  public void setDetailsSelection(int[] selectedRows) throws IllegalUserDataException
  {
    m_iDetailsSelection = selectedRows;
  }

  public int[] getDetailsSelection()
  {
    return m_iDetailsSelection;
  }

  public void setDetailsRowAt(int rowNumberToSet, ItemDescriptor[] rowInfo) throws IllegalUserDataException
  {
    // No bounds check: rowNumberToSet must be below getDetailsRowCount().
    m_idDetails[rowNumberToSet] = rowInfo;
  }

  public ItemDescriptor[] getDetailsRowAt(int rowNumber)
  {
    return m_idDetails[rowNumber];
  }

  public int getDetailsRowCount()
  {
    return m_idDetails.length;
  }

  public ColumnDescriptor[] getDetailsRowStructure()
  {
    return m_cdDetails;
  }

  public ColumnDescriptor[] getProgressTreeRowStructure()
  {
    return m_cdProgressTree;
  }

  public void setProgressTreeSelection(TreeTableNodeDescriptor[] selection)
  {
    m_ttndProgressTreeSelection = selection;
  }

  public TreeTableNodeDescriptor[] getProgressTreeSelection()
  {
    return m_ttndProgressTreeSelection;
  }

  /**
   * Ignored, because the tree is served from m_treeMaster through getProgressTreeChildren.
   */
  public void setProgressTree(TreeTableNodeDescriptor root)
  {
    // Nothing to do.
  }

  /**
   * A null parent asks for the top-level nodes, which depend on whether the build is active. Any
   * other node gets its group's detail element nodes.
   */
  public TreeTableNodeDescriptor[] getProgressTreeChildren(TreeTableNodeDescriptor parentNode)
  {
    if(parentNode == null)
    {
      return m_treeMaster.getTopLevelNodes(isProgressActive());
    }
    else
    {
      return m_treeMaster.getTreeGroupDataElementNodes(parentNode);
    }
  }

  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class IndexBuildJobStatusChecker implements Runnable
  {
    ProgressOptions options = null;

    public IndexBuildJobStatusChecker(ProgressOptions options)
    {
      this.options = options;
    }

    @Override
    public void run()
    {
      do
      {
        // The loop body runs at least once, so the job is checked immediately when the thread
        // starts.
        m_bIndexBuildJobActive = (m_indexBuildJob != null && m_indexBuildJob.isActive(m_env));

        if(!m_bIndexBuildJobActive)
        {
          // Disable the WRKJOB button and stop checking the job.

          options.getWorkWithJobButton().setEnabled(false);
        }

        try
        {
          // Check the job status every 15 seconds.

          Thread.sleep(15000);
        }
        catch(InterruptedException ie)
        {
          Utils.logException("IndexBuildJobStatusChecker thread interrupted", ie);
          // An interruption ends the thread without updating the flag again.
          return;
        }

      } while
      (
          m_bIndexBuildOperationActive
          && m_bIndexBuildJobActive
          && (!m_bStopCheckerThreads || (m_utm != null && m_utm.isInvoked()))
      );
    }
  }

  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class DisplayFormattingResetter implements Runnable
  {
    ArrayList<Maintenance.ProgressTree.TreeGroup> groups = null;
    ArrayList<Maintenance.ProgressTree.TreeDataElement> nodes = null;
    ProgressOptions refreshOptions = null;

    public DisplayFormattingResetter(ArrayList<Maintenance.ProgressTree.TreeGroup> groups,
                                     ArrayList<Maintenance.ProgressTree.TreeDataElement> nodes,
                                     ProgressOptions refreshOptions)
    {
      this.groups = groups;
      this.nodes = nodes;
      this.refreshOptions = refreshOptions;
      this.refreshOptions.setDetailChanged(true);
    }

    @Override
    public void run()
    {
      try
      {
        // Keep the changed values highlighted for a moment before resetting them.
        Thread.sleep(3333);
      }
      catch(InterruptedException ie)
      {
        Utils.logException("DisplayFormattingResetter thread interrupted", ie);
        return;
      }

      // The active state is read after the sleep, so elements changed on a completing poll are
      // reset to their finished look.
      boolean bChangeDisplay = isProgressActive();

      for(Maintenance.ProgressTree.TreeDataElement tde : this.nodes)
      {
        tde.resetNode(bChangeDisplay);
      }

      for(Maintenance.ProgressTree.TreeGroup tg : this.groups)
      {
        tg.resetNode(bChangeDisplay);
      }

      // Update the progress panel to refresh its display.

      if(m_utm != null && m_utm.isInvoked())
      {
        m_progress.update(this.refreshOptions);
      }
    }
  }

  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class ElapsedTimeFormatRestter implements Runnable
  {
    ProgressOptions refreshOptions = null;

    public ElapsedTimeFormatRestter(ProgressOptions refreshOptions)
    {
      this.refreshOptions = refreshOptions;
      this.refreshOptions.setExtendedDetailChanged(true);
    }

    @Override
    public void run()
    {
      try
      {
        // Keep the changed value highlighted for a moment before resetting it.
        Thread.sleep(3333);
      }
      catch(InterruptedException ie)
      {
        Utils.logException("ElapsedTimeFormatRestter thread interrupted", ie);
        return;
      }

      m_idTotalElapsedTime.setTitle(MessageFormat.format(isProgressActive() ? "<html><b><font color=#009600>{0}</font></b></html>" : "<html>{0}</html>",
                                                         Maintenance.getDisplayElapsedTime((String) m_idTotalElapsedTime.getUserObject())));

      // Update the progress panel to refresh its display.

      if(m_utm != null && m_utm.isInvoked())
      {
        m_progress.update(this.refreshOptions);
      }
    }
  }

  @Override
  public ProgressOptions updateProgress(ProgressOptions progress)
  {
    try
    {
      // Don't update progress dialog display if the operation is complete.
      if(!isProgressActive())
      {
        progress.setMainProgressOverview(getProcessingStatus());

        return progress;
      }

      // queryStatus may clear m_bIndexBuildOperationActive when it reads the completion row, which
      // is why the active check is repeated below.
      progress.setDetailChanged(queryStatus(progress));

      // queryStatus defines if the detail area changed. A separate thread is
      // created to reset any data items that changed in the detail area.

      progress.setMainProgressOverview(getProcessingStatus());

      if(!isProgressActive())
      {
        progress.setOperationComplete();
      }

      // Reached only on the poll that reads the completion row, because later polls return early;
      // the error message is therefore shown once.
      if(m_bIndexBuildOperationError)
        m_progress.displayMessage(new Exception((String) m_idErrorInfo[DETAILS_VALUE_COLUMN].getUserObject()));

      // Runs even on the completing poll, so the final total time is recorded.
      boolean bProgressChanged = queryTotalTime();

      progress.setExtendedDetailChanged(bProgressChanged);

      // On the last poll the resetter also removes the green active formatting from the total
      // time.
      if(bProgressChanged || !isProgressActive())
      {
        (new Thread(new ElapsedTimeFormatRestter((ProgressOptions) progress.clone()))).start();
      }
    }
    catch(final SQLException sqle)
    {
      // Marking the operation inactive makes later polls take the early return instead of querying
      // again.
      m_bIndexBuildOperationActive = false;
      m_progress.displayMessage(sqle);
    }

    return progress;
  }

  @Override
  public ProgressOptions completeProgress(ProgressOptions progress)
  {
    // The final call is handled exactly like a regular poll.
    return updateProgress(progress);
  }

  @Override
  public boolean cancelProgress()
  {
    // Cancelling is not supported; cancelAllowedProgress also returns false.
    return false;
  }

  @Override
  public void closeProgress()
  {
    // The cleanup runs on its own thread, so the caller returns without waiting for the database
    // calls.
    AcsLogUtil.logFine("Closing index build progress dialog...");

    // Flag threads to stop and perform cleanup on a separate thread.
    Runnable cleanup = new Runnable()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

      @Override
      public void run()
      {
        // Lets the checker loop end once the dialog's task manager is no longer invoked.
        m_bStopCheckerThreads = true;

        // Unlocks through the shared statement, so this must happen before the statement is
        // closed.
        Maintenance.unlockStatusFile(m_statusFile, m_env, m_statement);

        Utils.closeStmt(m_statement);
      }
    };

    (new Thread(cleanup)).start();

    return;
  }

  @Override
  public void actionPerformedProgress(ProgressOptions.ButtonInformation buttonInformation)
  {
    AcsLogUtil.logFine("Processing user action: " + buttonInformation.getName());

    // Any other button is only logged.
    if(buttonInformation.getName().equals(REFRESH_BTN))
    {
      // Issue a refresh to have the work with job status immediately refreshed.

      if(m_utm != null)
        m_utm.refreshAllElements();
    }
  }

  @Override
  public ProgressOptions detailShownProgress(boolean shown, ProgressOptions progress)
  {
    // Always returns null, regardless of the arguments.
    return null;
  }

  @Override
  public boolean cancelAllowedProgress()
  {
    return false;
  }
}
