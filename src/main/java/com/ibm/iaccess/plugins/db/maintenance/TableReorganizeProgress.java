/*
 * Drives a progress dialog for a table reorganization by polling the reorganization's status file
 * with SQL and turning its rows into a phase tree, a details grid and suspend/resume buttons.
 * show() runs initialize(), which resets the flags, lets load() build the grid rows, locates the
 * status file, runs a first retrieveData() pass and creates a Progress object that uses this
 * instance as both data bean and listener. Each later updateProgress() callback reruns
 * retrieveData(), copies the refreshed strings into the grid, decides from the status and suspend
 * flags whether the operation has ended, and sets the button states. The tree and grid getters
 * only read fields that the query methods fill, so they show whatever the last poll found.
 * Suspending ends the reorg job in a controlled way, and resuming restarts the reorganization and
 * reopens the dialog.
 */
package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.QueuedMessage;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.TableReorganize;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Displays reorganization progress
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class TableReorganizeProgress
    extends AuimlDataBean
    implements Progress.ProgressListener
{
    /**
     * Panel and control names that initialize() passes to ProgressOptions. The tree panel is the
     * normal detail area and the grid panel is the extended detail area, and each control name
     * pairs with its panel for the attribute overrides.
     */
    private final static String PROGRESS_TREE_PANEL = "DBF_TableReorgProgressTree"; //$NON-NLS-1$
    private final static String PROGRESS_TREE = "DBF_REORG_PROGRESS_TREE"; //$NON-NLS-1$
    private final static String DETAIL_GRID_PANEL = "DBF_TableReorgProgressTable"; //$NON-NLS-1$
    private final static String DETAIL_GRID = "DBF_REORG_PROGRESS_STS_TABLE"; //$NON-NLS-1$
    
    /**
     * Button names given to the user-defined buttons in initializeButtons().
     * actionPerformedProgress() and updateProgress() match them by string equality, so a renamed
     * constant must change in every place together.
     */
    private final static String SUSPEND_BTN = "SUSPEND_BTN"; //$NON-NLS-1$
    private final static String RESUME_BTN = "RESUME_BTN"; //$NON-NLS-1$
    
    /**
     * HTML non-breaking spaces put in front of the history date/time labels so that they sit
     * indented under the history heading row of the grid.
     */
    private final static String PREFIX_SPACE_TO_ATTRIBUTES = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"; //$NON-NLS-1$
    /**
     * Percentages are kept as strings. Tests use startsWith(ONE_HUNDRED_PERCENT), so a value such
     * as "100.00" from a DECIMAL column counts as complete, while "99.99" does not.
     */
    private final static String ZERO_PERCENT = "0.00"; //$NON-NLS-1$
    private final static String ONE_HUNDRED_PERCENT = "100"; //$NON-NLS-1$
    /**
     * Prefix of the step 99 data that queryOverallStatus() reads as a suspended reorganization on
     * 7.1 and later, as opposed to a "CPF" message (error) or any other text (completed).
     */
    private final static String SUSPENDED_FLAG = "CANCELED";
    
    /**
     * Column indexes into the array built by getDetailsRowStructure(). They match the two-element
     * rows returned by getDetailsRowAt().
     */
    public final static int DESCRIPTION_COLUMN = 0;
    public final static int VALUE_COLUMN = 1;
    
    /**
     * Node names used both as NodeDescriptor names and as the keys that getProgressTreeChildren()
     * compares against the requested parent's name to decide which children to build.
     */
    private static final class TREE_NODES
    {
        public static final String PREPARATION_PHASE = "PreparationPhase"; //$NON-NLS-1$
        public static final String REORGANIZATION_PHASE = "ReorganizationPhase"; //$NON-NLS-1$
        public static final String REORGANIZING_ROWS = "ReorganizingRows"; //$NON-NLS-1$
        public static final String REBUILDING_ACCESS_PATHS = "RebuildingAccessPaths"; //$NON-NLS-1$
        public static final String SUBMIT_ACCESS_PATHS_TO_QUEUE = "SubmittingAccessPathsToQueue"; //$NON-NLS-1$
        public static final String MAINTAINING_ACCESS_PATHS = "MaintainingAccessPaths"; //$NON-NLS-1$
        public static final String PROCESS_TEMPORARILY_MOVED_ROWS = "ProcessTemporarilyMovedRows"; //$NON-NLS-1$
        public static final String PROCESSING_CONCURRENT_INSERTS = "ProcessConcurrentInserts"; //$NON-NLS-1$
        public static final String PROCESSING_DELETED_ROWS = "ProcessDeletedRows"; //$NON-NLS-1$
    }

    /**
     * Fixed indexes into m_idDetailDescription and m_idDetailValue. load() fills exactly
     * INITIAL_ROW_COUNT (17) rows, indexes 0 to 16, and queryReorganizationTimeHistory() appends
     * one row per history entry after index 16, so the grid can grow past 17 rows.
     */
    private static final class DETAIL_ROWS
    {
        public static final int INITIAL_ROW_COUNT = 17;  // Row count before history rows are added
        public static final int PARTITION = 0;
        public static final int REORG_BY = 1;
        public static final int SUSPENDABLE = 2;
        public static final int ONLINE_ACCESS = 3;
        public static final int CHANGABLE = 4;
        public static final int STARTING_ROW = 5;
        public static final int STORAGE_RETURNED = 6;
        public static final int ACCESS_PATHS = 7;
        public static final int REORG_JOB = 8;
        public static final int CURRENT_ROWS = 9;		
        public static final int DELETED_ROWS = 10;
        public static final int ROWS_TO_REORG = 11;
        public static final int PARALLEL_DEGREE_REQUESTED = 12;
        public static final int PARALLEL_DEGREE_USED = 13;
        public static final int TOTAL_TIME = 14;
        public static final int HISTORY_HEADING = 15;
        public static final int HISTORY_TIME = 16;
    }    
    
    /**
     * Dialog controller created at the end of initialize(). updateProgress(), cancelProgress() and
     * resumeSuspended() use it, so those need initialize() to have completed first.
     */
    private Progress                    m_progress = null;
    private UserTaskManager             m_utmOfInvoker = null;
    private Table                       m_table  = null;
    /**
     * Status file the reorganization writes its step rows into. Every query reads from it, and it
     * is either passed to the second constructor or found by initialize() through
     * TableReorganize.lookupStatusFile().
     */
    private Table                       m_statusFile = null;
    /**
     * Script that started the reorganization. When present, cancelProgress() stops it instead of
     * issuing an ENDJOB command, and the first constructor takes the reorg job from its first
     * entry.
     */
    private Script                      m_scriptForReorg = null;
    private TableReorganize             m_tableReorg = null;
    /**
     * Server job doing the reorganization. It comes from the script, or is parsed from step 2 of
     * the status file while it is still null, and it is cleared by resumeSuspended() so that the
     * new job is picked up.
     */
    private AcsJob                      m_reorgJob = null;
    /**
     * Statement shared by most queries across polls. retrieveData() creates it lazily and
     * closeProgress() closes it.
     */
    private Statement                   m_statement = null;

    /**
     * Displayed percentages for the preparation phase and the row-movement phase. They start at
     * "0.00" and are forced to "100" once a phase is judged finished.
     */
    private String                      m_preparationPhasePercentage = ZERO_PERCENT;
    private String                      m_dataMovementPercentage = ZERO_PERCENT;

    /**
     * Overall state of the reorganization as derived from the status file. queryOverallStatus()
     * changes it on each poll, and the 42704 handler in retrieveData() sets COMPLETED.
     */
    public static enum STATUS
    {
        NOT_INITIALIZED,
        RUNNING,
        COMPLETED,
        SUSPENDED,
        ERROR;

        /**
         * Maps each state to a translated label. NOT_INITIALIZED falls through to the default
         * "UNKNOWN" text.
         */
        public String getDisplayStatus(DBEnvironment env)
        {
            switch(this)
            {
                case RUNNING:
                    return Utils.mri("IN_PROGRESS");
                case ERROR:
                    return Utils.mri("FAILED");
                case COMPLETED:
                    return Utils.mri("COMPLETE");
                case SUSPENDED:
                    return Utils.mri("REORGANIZE_TABLE_SUSPENDED");
                default:
                    return Utils.mri("UNKNOWN");
            }
        }
        
        public boolean isComplete() { return (this == COMPLETED); }              
        public boolean isRunning() { return (this == RUNNING); }
        public boolean isSuspended() { return (this == SUSPENDED); }
        public boolean isError() { return (this == ERROR); }
    }    
    /**
     * Starts as NOT_INITIALIZED. The first constructor sets RUNNING before any query runs, and the
     * second leaves it unchanged until the first poll.
     */
    private STATUS                      m_status = STATUS.NOT_INITIALIZED;;
    /**
     * Error that setError() records. updateProgress() shows it once when the status is ERROR
     * without a completed suspend, then clears it so it does not show again.
     */
    private Exception                   m_reorganizationError = null;
    private DBEnvironment               m_reorganizationErrorEnv = null;
    /**
     * Access paths read from status steps 5 (left to rebuild), 6 (rebuilt), 7 (submitted for
     * asynchronous rebuild) and 8 (maintained). queryForStepProgress() replaces them with new
     * lists on every poll, so they always reflect the latest rows.
     */
    private ArrayList<String>           m_accessPathsLeftToRebuild  = new ArrayList<String>();
    private ArrayList<String>           m_accessPathsRebuilt        = new ArrayList<String>();
    private ArrayList<String>           m_accessPathsToRebuildAsynch= new ArrayList<String>();
    private ArrayList<String>           m_accessPathsToMaintain      = new ArrayList<String>(); 
    /**
     * Once-only markers. initialize() resets most of them, so a reopened dialog, such as after a
     * resume, queries option, plan and history data again from scratch.
     */
    private boolean                     m_bInitializedJobButton = false;
    private boolean                     m_bOptionInfoRetrieved = false;
    private boolean                     m_bPlanPhaseInfoRetrieved = false;
    private boolean                     m_bDataMovementPhaseComplete = false;
    /**
     * Suspend tracking. m_bUserRequestedSuspend is set by cancelProgress().
     * m_bSuspendRequestComplete is set once the status file shows the suspend took effect, and it
     * is what lets updateProgress() end the dialog in the suspended state.
     */
    private boolean                     m_bSuspendRequestComplete = false;
    private boolean                     m_bUserRequestedSuspend = false;
    /**
     * Set by resumeSuspended(). While true, step 99 rows are read as SUSPENDED and history queries
     * are skipped, and queryOverallStatus() clears it on the first poll that finds no step 99 row.
     */
    private boolean                     m_bResumingSuspended = false;
    private boolean                     m_bPreparePhaseComplete = false;
    private boolean                     m_bMoveTempRows = false;
    private boolean                     m_bMoveTempRowsComplete = false;
    private boolean                     m_bProcessingConcurrentInserts = false;
    private boolean                     m_bProcessingDeletedRowsRemoved = false;
    /**
     * m_bCheckForHistoryInfo is set by queryTimeElapsed() once current timing data exists. History
     * rows are then loaded on the next call to queryReorganizationTimeHistory(), and
     * m_bHistoryInfoRetrieved keeps it from loading them twice.
     */
    private boolean                     m_bCheckForHistoryInfo = false;
    private boolean                     m_bHistoryInfoRetrieved = false;
    /**
     * Sum, in seconds, of the durations of all earlier reorganizations read from step 1000 rows.
     * queryTimeElapsed() adds the current run to it to form the total elapsed time.
     */
    private double                      m_totalReorgTimeHistory = 0;
    /**
     * Server time captured once, on the first poll, on 7.1 and later. queryTimeElapsed() compares
     * it with the last status-file update to tell whether the reorg has made progress since the
     * dialog opened.
     */
    private String                      m_currentServerTimestamp = null;
    private String                      m_partitionName = null;
    /**
     * Text of a step 99 entry starting with "CPF". queryOverallStatus() resets it to null at the
     * start of each poll, and while it is non-blank the history row shows it in red instead of the
     * elapsed time.
     */
    private String                      m_errorMessage = null;
    private String                      m_sParalledDegreeRequested="";
    private String                      m_sParalledDegree="";
    private String                      m_sTotalElapsedReorgTime="";
    private String                      m_sCurrentReorgDateTime="";
    private String                      m_sCurrentReorgElapsedTime="";
    private String                      m_sLastReorgTimestamp="";
    private String                      m_sValidRows="";
    private String                      m_sDeletedRows="";
    private String                      m_sAmountOfStorageReturned="";
    /**
     * Counts shown in the tree. They start as "0" so the message formats have a value before the
     * matching step rows appear.
     */
    private String                      m_sNumberOfRowsToMove="0";
    private String                      m_sNumberOfTempRowsToMove="0";
    private String                      m_sNumberOfTempRowsMoved="0";
    private String                      m_sNumberOfConcurrentRowsToProcess="0";
    private String                      m_sNumberOfDeletedRowsRemoved="0";
    /**
     * Parent node set through setProgressTreeTreeParent() before getProgressTreeChildren() is
     * called. Null means the root.
     */
    private NodeDescriptor              m_treeNodeParent = null;
    private NodeDescriptor              m_treeNodeReorgPhase = null;
    private NodeDescriptor              m_treeNodeAccessPathsRebuiltSynch = null;
    private NodeDescriptor              m_treeNodeAccessPathsRebuiltASynch = null;
    private NodeDescriptor              m_treeNodeAccessPathsMaintained = null;
    /**
     * Parallel arrays forming the two columns of the details grid. Row i of the grid is element i
     * of each, so both must always have the same length.
     */
    private ItemDescriptor[]            m_idDetailDescription = null;
    private ItemDescriptor[]            m_idDetailValue = null;
    

    /************************************************************************
     * 
     * Creates instance
     * 
     * @param dbEnv             Database environment
     * @param table             Table being reorganized
     * @param script            Scripts used to reorg table
     * @param tableReorgOptions Reorg options used
     */
    public TableReorganizeProgress(DBEnvironment dbEnv, Component parent, Table table, String partitionName, Script script, TableReorganize tableReorgOptions)
    {
        // Used when the dialog is opened right after this code starts a reorganization. The status
        // file is not known yet and is looked up in initialize().
        m_env = dbEnv;
        m_utmOfInvoker = new AcsUserTaskManager(parent);
        m_table  = table;
        m_partitionName = partitionName;
        m_scriptForReorg = script;
        m_tableReorg = tableReorgOptions;
        setStatus(STATUS.RUNNING);      

        // Save current server job
        if(m_scriptForReorg != null && m_scriptForReorg.size() > 0)
        {
            try
            {
                // The job comes from the environment of the first script entry. On SQLException it
                // is only logged, and m_reorgJob stays null until step 2 data supplies it.
                m_reorgJob = m_scriptForReorg.get(0).getEnvironment().getServerJob();
            }
            catch (SQLException e)
            {
                AcsLogUtil.logFine("Failed to get server job");
            }
        }
    }
    

    /************************************************************************
     * 
     * Creates instance of the Table Reorganize Progress object for use when
     * the class is passed only the status file table.
     * 
     * @param dbEnv             Database environment
     * @param table             Table being reorganized
     * @param script            the status file table
     */
    public TableReorganizeProgress(DBEnvironment dbEnv, Component parent, Table table,  Table script)
    {
        // Used to monitor a reorganization that is already recorded in an existing status file.
        // The partition and the reorg options are rebuilt from that file instead of being passed
        // in.
        m_env = dbEnv;
        m_utmOfInvoker = new AcsUserTaskManager(parent);
        m_table  = table;
        m_statusFile = script;
        
        // Retrieve partition name from status file
        TablePartition tp = queryStatusFileForTablePartition();
        // With no "MBR(" entry in step 0, the first-partition label is used. load() and
        // initialize() later recognise that label and substitute the default partition name.
        m_partitionName = (tp == null ? Utils.mri("FIRST_PARTITION") : tp.getSystemName().toDisplay());
        
        // Create the TableReorganize object
        DbObject dboParent = tp == null ? table : tp;
        
        DBEnvironment workEnvironment = null;
        try
        {
          // Tries to get a separate environment for the TableReorganize object. If that fails, the
          // shared m_env is used, so the dialog still opens.
          workEnvironment  = DBEnvironment.newInstance(m_env, getSwingContainer());
        }
        catch (Exception e)
        {
          Utils.logException("Could not get a connection for launching the TableReorgProgress dialog", e);
          
          // Better that try it without getting a fresh connection.
          workEnvironment = m_env;
        }
                
        // The options object is parented on the partition when one was found, otherwise on the
        // table. setProgress(this) links it back to this dialog.
        m_tableReorg = new TableReorganize(workEnvironment, parent, dboParent, m_statusFile);
        m_tableReorg.setProgress(this);
    
        // Fills the TableReorganize option getters that load() reads for the grid. A failure is
        // only logged, so the grid may then show default option values.
        try
        {
            // Get reorg command parameters and options
            m_tableReorg.queryForReorgCommandParms();
        }
        catch (Exception e)
        {
            Utils.logException("Errors initializing TableReorgProgress", e);
        }
    }    
    
    
    // Start up the progress dialog
    public void show() 
    {
        try 
        {
            // initialize() must finish before show(), because it creates m_progress. Any exception
            // from either call, including a status file that is never found, is shown to the user
            // against the invoker's task manager.
            initialize();      
            m_utm = m_progress.show();
        }
        catch (Exception e) 
        {
            // Display error
            AuimlTaskMessage ms = new AuimlTaskMessage(e, m_env, m_utmOfInvoker);
            ms.display();
        }
    }

    
    public void initialize() throws Exception
    {
        // Resets the once-only flags so a second show(), such as after resumeSuspended(), re-reads
        // options, plan data and history. Status, suspend and resume flags are deliberately left
        // as they are.
        m_bInitializedJobButton = false;
        m_bOptionInfoRetrieved = false;
        m_bPlanPhaseInfoRetrieved = false;
        m_bDataMovementPhaseComplete = false;
        m_bPreparePhaseComplete = false;
        m_bMoveTempRows = false;
        m_bMoveTempRowsComplete = false;
        m_bProcessingConcurrentInserts = false;
        m_bProcessingDeletedRowsRemoved = false;
        m_bCheckForHistoryInfo = false;
        m_bHistoryInfoRetrieved = false;
              
        // The tree panel is the normal detail area and the grid is the extended area. This object
        // is the single data bean that backs both panels through its getter/setter pairs.
        ProgressOptions options  = new ProgressOptions();
        options.setDetailAreaType("USER_DEFINED"); //$NON-NLS-1$
        options.setDetailAreaUserDefinedPanel("com.ibm.iaccess.mri.reused.bundles.DBFMRI", PROGRESS_TREE_PANEL); //$NON-NLS-1$
        
        options.addDetailedAreaAttributeOverride(PROGRESS_TREE, 15, "17"); //$NON-NLS-1$ 
        options.setExtendedDetailAreaType("USER_DEFINED"); //$NON-NLS-1$
        options.setExtendedDetailAreaUserDefinedPanel("com.ibm.iaccess.mri.reused.bundles.DBFMRI", DETAIL_GRID_PANEL); //$NON-NLS-1$
        options.addExtendedDetailedAreaAttributeOverride(DETAIL_GRID, 15, "20"); //$NON-NLS-1$      
        // Registers this instance as the data bean whose getProgressTree* and getDetail* methods
        // supply the panel contents.
        options.setDetailDataBeans(new DataBean[]{this});                                       
        options.setDetailShown(true);
        options.setMainProgressOverviewCaption(Utils.mri("STATUS_COLON"));
        // Sets the initial status text from getProcessingStatus() before any poll has run, using
        // the status the constructor left.
        options.setMainProgressOverview(getProcessingStatus());
        options.setCloseButtonEnabledWhileOperationRunning(true);
        options.setPassiveOperation(true, 5000);

        // Registers this instance for the listener callbacks: updateProgress, completeProgress,
        // cancelProgress, closeProgress and the button and detail callbacks.
        options.setProgressListener(this);  
         
        options.setDialogTitle(MessageFormat.format(Utils.mri("PANEL_TITLE_REORGANIZE"),  //$NON-NLS-1$
                                                    m_table.getQualifiedDisplayName(m_env),
                                                    m_env.getSystemAndDBForPanelTitle()));  
       
        options.setDialogIcon(DbObject.getIconPath(m_table.getType(), m_table));
        
        // Retrieve reorg information
        load();
        
        // Retrieve status file, table reorg was passed to this object
        int checkCount = 0;  
        // When the status file was not passed in, it has to be found by table and partition. The
        // reorg may not have created it yet, so the lookup retries.
        if(m_statusFile == null)
        {
            String partName = m_partitionName;
            if(partName.equals(Utils.mri("FIRST_PARTITION"))) //$NON-NLS-1$
            {
                partName = m_tableReorg.getDefaultPartitionName();
            }

            // Find the status file
            while(m_statusFile == null)
            {
                m_statusFile = TableReorganize.lookupStatusFile(m_table, partName, m_env);    
                checkCount++;
                if(m_statusFile == null)
                {       
                    // The loop tries at most 5 lookups with a 3-second sleep after each of the
                    // first four misses. In the worst case that is about 12 seconds of waiting
                    // before NO_DATA_AVAILABLE is thrown to show().
                    if(checkCount >= 5)
                    {
                        throw new Exception(Utils.mri("NO_DATA_AVAILABLE")); //$NON-NLS-1$
                    }     
                    
                    // Not found wait 3 seconds then try again
                    Thread.sleep(3000);
                }
            }
        }  
        
        // Go get the first round of data
        retrieveData();
        
        // Initialize buttons
        initializeButtons(options);
        
        // Start up progress
        m_progress = new Progress(options, m_utmOfInvoker, m_env);
    }   

    
    /**
     * Set what the overall reorg status is
     *
     * @param status Overall status
     */
    public synchronized void setStatus(STATUS status)
    {
        // Synchronized because suspend() runs cancelProgress() on its own thread while polling
        // updates the status.
        m_status = status;
    }    
    
    /**
     * Return what the overall reorg status is.
     * @return The overall status.
     */
    public STATUS getStatus()
    {
        return m_status;
    }

    /**
     * Record an error that is stopping the reorganization.
     * 
     * @param ex The exception to report.
     * @param env The environment used when displaying the error.
     */
    public void setError(Exception ex, DBEnvironment env)
    {
        // Records an error and the environment to format it with. Nothing is shown here;
        // updateProgress() displays it when the status is ERROR.
        m_reorganizationError = ex;
        m_reorganizationErrorEnv = env;
    }
    

    /**
     * Updates progress
     * 
     * @param options     Current progress options (can be modified) 
     * @return options    Updated progress options
     */
    @Override
    public ProgressOptions updateProgress(ProgressOptions options)
    {  
        // Retrieve data for progress
        try 
        {
            // Refreshes every field from the status file. An exception is shown through
            // m_progress, and the method carries on with the values from the previous poll.
            retrieveData();
            options.setDetailChanged(true);

            //  Detail Job button
            initializeJobButton(options);
        }
        catch(Exception ex)
        {
            // Only the message is shown here. The status is left unchanged, so the dialog keeps
            // polling.
            m_progress.displayMessage(ex, m_env);
        }
        
        // Store off the text values in the detail rows
        m_idDetailValue[DETAIL_ROWS.STORAGE_RETURNED].setTitle(m_sAmountOfStorageReturned);
        // The job name is re-read each poll because m_reorgJob may have been filled from step 2
        // data since load() ran.
        m_idDetailValue[DETAIL_ROWS.REORG_JOB].setTitle(m_reorgJob == null ? "" : m_reorgJob.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, true));
        m_idDetailValue[DETAIL_ROWS.CURRENT_ROWS].setTitle(m_sValidRows);
        m_idDetailValue[DETAIL_ROWS.DELETED_ROWS].setTitle(m_sDeletedRows);
        m_idDetailValue[DETAIL_ROWS.ROWS_TO_REORG].setTitle(m_sNumberOfRowsToMove);
        m_idDetailValue[DETAIL_ROWS.PARALLEL_DEGREE_REQUESTED].setTitle(m_sParalledDegreeRequested);
        m_idDetailValue[DETAIL_ROWS.PARALLEL_DEGREE_USED].setTitle(m_sParalledDegree);
        // The total time is shown bold green while running. The green label only replaces the
        // plain one once a total exists, and resetElapsedTimeLabels() turns both back to plain
        // text when the operation ends.
        String strRuntimes = MessageFormat.format("<html><b><font color=#009600>{0}</font></b></html>", m_sTotalElapsedReorgTime);
        m_idDetailValue[DETAIL_ROWS.TOTAL_TIME].setTitle(strRuntimes);
        if (!m_sTotalElapsedReorgTime.equals("")) //$NON-NLS-1$
        {
            m_idDetailDescription[DETAIL_ROWS.TOTAL_TIME].setTitle(MessageFormat.format("<html><b><font color=#009600>{0}</font></b></html>", Utils.mri("TOTAL_ELAPSED_TIME_LABEL"))); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // Reset the value and label for the reorg history row if an error occured
        // or if the reorg is running to current date and time and elapsed time 
        if(m_errorMessage != null && m_errorMessage.trim().length() != 0)
        {
            // A non-blank error message takes over the history row, shown in red with an error
            // label. Otherwise the row shows the current run's date range and elapsed time in
            // green.
            m_idDetailValue[DETAIL_ROWS.HISTORY_TIME].setTitle(MessageFormat.format("<html><b><font color=#FF0000>{0}</font></b></html>",  m_errorMessage)); //$NON-NLS-1$
            m_idDetailDescription[DETAIL_ROWS.HISTORY_TIME].setTitle(Utils.mri("ERROR_INFORMATION_LABEL")); //$NON-NLS-1$
        }
        else
        {
            m_idDetailValue[DETAIL_ROWS.HISTORY_TIME].setTitle(MessageFormat.format("<html><b><font color=#009600>{0}</font></b></html>",  m_sCurrentReorgElapsedTime)); //$NON-NLS-1$
            m_idDetailDescription[DETAIL_ROWS.HISTORY_TIME].setTitle(MessageFormat.format("<html><b><font color=#009600>{0}</font></b></html>",  PREFIX_SPACE_TO_ATTRIBUTES + m_sCurrentReorgDateTime)); //$NON-NLS-1$
        }
        
        // Marks the grid as changed on every poll so that the updated titles are redrawn.
        options.setExtendedDetailChanged(true);

        // Update panel
        // If overall status is complete, error with suspended set, suspended or
        // direct suspend was requested should end the dialog
        if(m_status.isComplete() || (m_status.isError() && m_bSuspendRequestComplete))
        {
            // A completed reorg, or an error that arrived after a confirmed suspend, ends the
            // operation normally.
            options.setOperationComplete(); 
            
            // Reset results status history/elapsed times
            resetElapsedTimeLabels();
        } 
        else if(m_bSuspendRequestComplete || (m_status.isSuspended() && !m_bResumingSuspended))
        {
            // A confirmed suspend, or a SUSPENDED status that is not part of a resume, ends the
            // operation. The panel is pushed at once only when the task manager is showing.
            options.setOperationComplete();   
            options.setDetailChanged(true);
            
            // Reset results status history/elapsed times
            resetElapsedTimeLabels();              
            
            // Refresh details in the GUI
            if(m_utm != null && m_utm.isInvoked())
            {
                m_progress.update(options);
            }
        }
        else if(m_status.isError() && !m_bSuspendRequestComplete)
        {      
            // A real error with no suspend behind it ends the operation and shows the recorded
            // exception once.
            options.setOperationComplete();  
            
            // Reset results status history/elapsed times
            resetElapsedTimeLabels();                
             
            // Display reorganization error (so cancel doesn't get overridden)
            if(m_reorganizationError != null)
            {            
                // Shown here, after setOperationComplete(), so that a later cancel does not
                // replace the error message.
                m_progress.displayMessage(m_reorganizationError, m_reorganizationErrorEnv);
                m_reorganizationError = null;
            }
        }

        // Set any status
        options.setMainProgressOverview(getProcessingStatus());        
        
        // Set Buttons
        ProgressOptions.ButtonInformation[] buttonInfo = options.getUserDefinedButtonList();
        // Resume is visible only while suspended. Suspend is visible while running and is disabled
        // once a suspend was requested, so the request cannot be sent twice.
        if(buttonInfo != null)
        {
            for(ProgressOptions.ButtonInformation bi : buttonInfo)
            {
                if(bi.getName().equals(RESUME_BTN))
                {
                    bi.setEnabled(isSuspended());        
                    bi.setShown(isSuspended());  
                }
                if(bi.getName().equals(SUSPEND_BTN))
                {
                    // Disabled after the first request but kept visible until the status leaves
                    // RUNNING.
                    bi.setEnabled(m_status.isRunning() && !m_bUserRequestedSuspend);      
                    bi.setShown(m_status.isRunning());  
                }                
            }
        }
        
        // Work with job button
        ProgressOptions.ButtonInformation bi = options.getWorkWithJobButton();
        // The Work with Job button stays linked to the current job and is enabled only while the
        // server reports that job as active.
        if(bi != null) 
        {
            bi.setUserObject(m_reorgJob);
            bi.setEnabled(m_reorgJob != null && m_reorgJob.isActive(m_env));
        }
        
        return options;
    }


    /**
     * Initializes custom buttons for the progress dialog
     */
    private void initializeButtons(ProgressOptions options)
    {
        // The suspend and resume buttons are added only when the reorg was started as suspendable.
        // Both start hidden and disabled until updateProgress() sets their state.
        ProgressOptions.ButtonInformation suspendBtn = null;
        ProgressOptions.ButtonInformation resumeBtn = null;
        if (canBeSuspended())
        {
            // Suspend button    
        	suspendBtn = options.new ButtonInformation(SUSPEND_BTN, Utils.mri("SUSPEND_BUTTON"), false, false); //$NON-NLS-1$

            // Resume button
        	resumeBtn = options.new ButtonInformation(RESUME_BTN, Utils.mri("RESUME_BUTTON"), false, false);  //$NON-NLS-1$
            
        	options.setUserDefinedButtonList(new ProgressOptions.ButtonInformation[] {suspendBtn, resumeBtn});    
        }
        
        initializeJobButton(options);
    }
      
    
    /**
     * The job button can only be built once a job is known. updateProgress() calls this on each
     * poll until the job appears, and the flag then stops further calls.
     */
    private void initializeJobButton(ProgressOptions options)
    {
        //  Detail Job button       
        if(!m_bInitializedJobButton && m_reorgJob != null)
        { 
            options.setWorkWithJobButton(options.new ButtonInformation(null, null, m_reorgJob.isActive(m_env), true), m_reorgJob);
            m_bInitializedJobButton = true;
        }        
    }

    /**
     * Called when progress is being completed (e.g. error or submit completion) 
     */
    @Override
    public ProgressOptions completeProgress(ProgressOptions options)
    {
    	// Before the final refresh, the tail of the reorg job log is checked for a particular
    	// message, which is shown to the user if found. Any failure in this lookup is ignored.
    	try 
    	{
    		if(m_reorgJob != null)
    		{
    			JobLog jobLog = m_reorgJob.getJobLog(m_env, true);
    			// Reads only the last three log entries, starting at length minus 3, and stops at
    			// the first match.
    			QueuedMessage[] qm = jobLog.getMessages(jobLog.getLength() - 3, 3);
    			
    			for(QueuedMessage qmsg : qm)
    			{
    				if(qmsg.getID().equals("CPD3198")) //$NON-NLS-1$
    				{
    					AcsLogUtil.logFine("ID: " + qmsg.getID() + " " + ":" + " " + qmsg.getText());	    					
    					
    					m_progress.displayMessage(qmsg.getText(), 2, null, 0);
    					break;
    				}
    			}
    			jobLog.close();
    		}
    	}
    	catch (Exception e) 
    	{
    	}
    	
        // Finishes with a normal update, so completion uses the same status and button logic as
        // polling.
        return updateProgress(options);
    }

    /**
     * Called when user requests cancel of progress  
     */
    @Override
    public boolean cancelProgress()
    {
        // See if the reorg can be suspended
        if(m_reorgJob == null || !m_tableReorg.isAllowSuspend() || !m_status.isRunning())
        { 
            // Returns false with nothing done when no job is known, the reorg was not started as
            // suspendable, or it is not running. Only a running suspendable reorg is ended here.
            return false;
        }

        try
        { 
            AcsLogUtil.logFine("User has requested suspension of the table reorganization");
           
            // Flags are set before the job is ended, so getProcessingStatus() already reports
            // "Suspending" in the refresh below.
            m_bUserRequestedSuspend = true;
            m_bSuspendRequestComplete = false;
            
            // Get options
            ProgressOptions options = m_progress.getCurrentOptions();
            
            // Update status message for suspending
            options.setMainProgressOverview(getProcessingStatus());   
            
            // Reflecting that an attempt to cancel has occurred
            options.setCancelRequested(true);            
            
            // Refresh details in the GUI
            if(m_utm != null && m_utm.isInvoked())
            {
                m_progress.update(options);
            }
             
            // Cancel by performing a controlled end on the reorg job
            if(m_scriptForReorg != null)
            {
                // A reorg started from a script is stopped through the script. A reorg opened from
                // a status file has no script, so its job is ended with a controlled ENDJOB.
                m_scriptForReorg.stop(true);
            }
            else
            {
                // Builds "ENDJOB JOB(<qualified job>) OPTION(*CNTRLD)", with the job qualified in
                // number/user/name order, and runs it as a CL command over the JDBC connection.
                StringBuilder sb = new StringBuilder(250);
                sb.append("ENDJOB JOB("); //$NON-NLS-1$
                sb.append(m_reorgJob.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, true));
                sb.append(") OPTION(*CNTRLD)"); //$NON-NLS-1$

                AcsLogUtil.logFine("Submitting ENDJOB from " + m_env.getServerJob().getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, false, true, true));
                Utils.runClCommandOnJdbcConnection(sb.toString(), m_env);
            }    
        }
        catch(Exception e)
        {
            // Display message to user still allow suspend
            m_progress.displayMessage(Utils.formatExceptionMessage(e, m_env), 1, null, 0);
        }
                    
        // Returns true even when ending the job failed. The message above tells the user, and the
        // suspend button stays disabled because the request flag is already set.
        return true;
    }

    /**
     * Called at close progress  
     */
    @Override
    public void closeProgress()
    {
        // Close the query statement
        Utils.closeStmt(m_statement);
        // Releases the shared statement. A later retrieveData() would create a new one.
        m_statement = null;
    }

    /**
     * Called when user clicks on any of the custom progress buttons  
     */
    @Override
    public void actionPerformedProgress(ProgressOptions.ButtonInformation button)
    {                
        AcsLogUtil.logFine("Processing user action: " + button.getName());
        
        // Both buttons need the dialog's task manager (m_utm) to show the confirmation, and they
        // act only when that dialog returns 3.
        if (button.getName().equals(SUSPEND_BTN) && m_utm != null)
        {
            // Message optionally prompting user for suspend
            AuimlTaskMessage yesnoMsg = new AuimlTaskMessage(Utils.mri("REORGANIZE_SUSPEND_OR_NOT"), 4, 3, m_env, m_utm);
            int choice = yesnoMsg.display();

            // Suspend only if user requests
            if (choice == 3)
            {
                cancelProgress();
            }
        }
        
        // Before resuming, the user may be asked for the number of tasks. resumeSuspended() then
        // restarts the reorg and reopens this dialog.
        if (button.getName().equals(RESUME_BTN) && m_utm != null)
        {
            // Message optionally prompting user for resume
            AuimlTaskMessage yesnoMsg = new AuimlTaskMessage(Utils.mri("REORGANIZE_RESUME_PROMPT"), 4, 3, m_env, m_utm);
            int choice = yesnoMsg.display();

            // Resume only if user requests
            if (choice == 3)
            {
                // Prompt user for the resume options if SMP is installed
                m_tableReorg.promptNumberOfTasksOnResumeWhenSMP(m_utm);               

                // Resume reorg
                resumeSuspended();
            }
        }
    }


    /**
     * Called when user clicks on the Details button  
     */
    @Override
    public ProgressOptions detailShownProgress(boolean detailShown, ProgressOptions options)
    { 
        // Returns null, leaving the options unchanged when the Details button is toggled.
        return null;
        
    }

    /**
     * Whether cancel is allowed
     * @return true, cancel is always allowed
     */
    @Override
    public boolean cancelAllowedProgress()
    {
        // Cancel is always offered. cancelProgress() decides whether anything actually happens.
        return true;
    }


    // Retrieve data and update properties
    private void retrieveData() throws Exception
    {
        try
        {
            // Created on first use and reused on later polls until closeProgress() closes it.
            if(m_statement == null)
            {
                m_statement = m_env.getConnection().createStatement(); 
            }

            // The order matters. The timestamp is needed by queryTimeElapsed(), the overall status
            // by the step 99 case, queryTimeElapsed() enables history loading for the following
            // poll, and the preparation query supplies the row counts the movement percentage
            // depends on.
            queryCurrentTimestamp();
            queryOverallStatus();
            queryForStepProgress();
            queryReorganizationTimeHistory();
            queryTimeElapsed();
            queryParallelProcessingInfo();
            queryPreparationPhaseProgress();
            queryReorganizationPhaseProgress();

            // Substeps of the reorganization phase
            queryReorganizationPhaseRowMoves();
            queryReorganizationPhaseConcurrentInserts();
            queryReorganizationPhaseDeletedRowsReturned();
        }
        catch(SQLException ex)
        {          
            // SQLSTATE 42704 is the standard undefined-object state. Here it means the status file
            // no longer exists, which is read as the reorg having finished, so both phases are
            // forced to 100 percent.
            if(ex.getSQLState().equals("42704")) //$NON-NLS-1$
            {     
                // For sure the reorg is now done, since 42704 means no file exists
                setStatus(STATUS.COMPLETED);
                
                if (m_status.isComplete())
                { 
                    // Set percentage complete appropriately for each task performed
                    // file does not exist any more
                    m_dataMovementPercentage = ONE_HUNDRED_PERCENT;
                    m_preparationPhasePercentage = ONE_HUNDRED_PERCENT;
                }
                else if(m_status.isError() && m_bUserRequestedSuspend) 
                {
                    // Suspend request completed in this case
                    m_bSuspendRequestComplete = true;                   
                }
            }
            else
            {
                throw ex; // Rethrow other SQLExceptions
            }  
        }        
    }

    // Query to find the current timestamp
    private void queryCurrentTimestamp() throws Exception
    {        
          // Captured only once, at the first poll on 7.1 and later, so it marks when monitoring
          // began rather than the current time.
          if(m_env.atVRMOrHigher(Constants.V7R1M0))
            {
              if(m_currentServerTimestamp == null)
              {
                  StringBuilder timeQuerySql = new StringBuilder(250);
                  
                  // Find the current timestamp
                  timeQuerySql.append("VALUES CURRENT TIMESTAMP"); //$NON-NLS-1$ 
                  AcsLogUtil.logFine("Retrieve Current Time Query --> " + timeQuerySql.toString());   
                  ResultSet rs = m_statement.executeQuery(timeQuerySql.toString());
                  
                  try
                  {
                      // Retrieve the current timestamp
                      if(rs.next())
                      {                           
                          m_currentServerTimestamp = rs.getString(1);                      
                      }
                  }
                  finally
                  {
                      Utils.closeRS(rs);
                      rs = null;
                  }
              }
            }      
    }

    
    // Query to check for an error - if not set the status based on the Overall Status
    // flag that is set
    private void queryOverallStatus() throws Exception
    {        
        // Reads the first 8 characters of the step 99 entry. The existence of that row and its
        // prefix decide the status, and the error message is cleared first so a stale one does not
        // persist.
        m_errorMessage = null;

        StringBuilder sqlCmd = new StringBuilder(250);

        //  Overall status query  
        sqlCmd.append("SELECT SUBSTR(DATA, 1, 8)"); //$NON-NLS-1$ 
        sqlCmd.append(" FROM " + m_statusFile.getQualifiedNameForSQL(m_env)); //$NON-NLS-1$ 
        sqlCmd.append(" WHERE STEP = " + String.valueOf(99)); //$NON-NLS-1$ 

        AcsLogUtil.logFine("Reorganize Progress Status Query --> " + sqlCmd.toString());   
        
        // Uses its own statement, closed in finally, rather than the shared m_statement.
        Statement query = m_env.getConnection().createStatement();  
        
        try
        {
            ResultSet rs = query.executeQuery(sqlCmd.toString());

            if (rs.next())
            {          
                String check = rs.getString(1);
  
                // On 7.1 and later, outside a resume, the prefix decides the status. For example,
                // "CPF1234" gives ERROR with that text, "CANCELED" or null gives SUSPENDED, and
                // any other value gives COMPLETED.
                if (m_env.atVRMOrHigher(Constants.V7R1M0) && !m_bResumingSuspended)
                {
                  // 7.1 status data of CANCELED or null means suspended,
                  // a CPF message means an error, anything else completed
                  if (check != null && !check.startsWith(SUSPENDED_FLAG))
                  {
                      if (check.startsWith("CPF")) //$NON-NLS-1$
                      {
                          m_errorMessage = check;
                          setStatus(STATUS.ERROR);
                      }
                      else
                      {
                          setStatus(STATUS.COMPLETED);
                      }
                  }
                  else
                  {
                      setStatus(STATUS.SUSPENDED);
                  }
                }
                else
                {
                    // Set status to SUSPENDED before 7.1 or while resuming
                    setStatus(STATUS.SUSPENDED);
                }
            }
            else
            {
                // No step 99 row means the reorg is running. This is also the only place the
                // resume flag is cleared.
                m_bResumingSuspended = false;
                setStatus(STATUS.RUNNING);
            }
        }
        finally
        {
            Utils.closeStmt(query);
            query = null;
        }                   
    }
    
    
    // Query for data
    private void queryForStepProgress() throws Exception
    {
        // Fetches the individual step rows. Steps 1, 3 and 4 are always excluded, and steps 0 and
        // 2 are excluded once their data is no longer needed.
        StringBuilder sqlCmd = new StringBuilder(250);

        sqlCmd.append("SELECT STEP, SUBSTR(DATA, 1, 200)"); //$NON-NLS-1$ 
        sqlCmd.append(" FROM " + m_statusFile.getQualifiedNameForSQL(m_env)); //$NON-NLS-1$ 
        sqlCmd.append(" WHERE STEP NOT IN (");   //$NON-NLS-1$ 
        sqlCmd.append(String.valueOf(1) + ", "); //$NON-NLS-1$ 
        sqlCmd.append(String.valueOf(3) + ", "); //$NON-NLS-1$ 
        sqlCmd.append(String.valueOf(4));
 
        // Did we get some information about what options were set
        if (m_bOptionInfoRetrieved)
        {
            // Step 0 is fetched only until it has been seen once, since its only effect is to set
            // m_bOptionInfoRetrieved.
            sqlCmd.append(", " + String.valueOf(0)); //$NON-NLS-1$ 
        }
        
        // If this is a resume suspended, we know job info, need to grab it
        // to retrieve the job and jobs reorg attributes
        if(m_reorgJob != null || m_bResumingSuspended)
        {
            // Step 2 is excluded once a job is known or during a resume, so the job is parsed from
            // step 2 only while m_reorgJob is null and no resume is in progress.
            sqlCmd.append(", " + String.valueOf(2)); //$NON-NLS-1$ 
        }
        
        // Sorted by step so that the access-path lists keep a stable order. WITH NC reads without
        // commitment control locking.
        sqlCmd.append(") ORDER BY STEP WITH NC "); //$NON-NLS-1$ 
  
        AcsLogUtil.logFine("Reorganization Progress Query --> " + sqlCmd.toString());              
        
        ResultSet rs = m_statement.executeQuery(sqlCmd.toString());
             
        // New lists on every poll, so paths that have left a step disappear from the tree.
        m_accessPathsLeftToRebuild = new ArrayList<String>();
        m_accessPathsRebuilt = new ArrayList<String>();
        m_accessPathsToRebuildAsynch = new ArrayList<String>();
        m_accessPathsToMaintain = new ArrayList<String>();
        
        try
        { 
            while(rs.next())
            {
                int step = rs.getInt(1);
                String data = rs.getString(2);
                // Null data becomes "", so the access-path lists and the job parser never receive
                // null.
                if (data == null)
                {
                    data = ""; //$NON-NLS-1$
                }
                
                AcsLogUtil.logFine("Step: " + step + " - Data: " + data); //$NON-NLS-1$ //$NON-NLS-2$
               
                // Steps 20, 21 and 22 only switch their sub-step queries on. The queries
                // themselves may switch them off again when their rows vanish.
                switch (step)
                {
                    case 20:
                        m_bMoveTempRows = true;
                        break;
                        
                    case 21:
                        m_bProcessingConcurrentInserts = true;
                        break;   
                        
                    case 22:
                        m_bProcessingDeletedRowsRemoved = true;
                        break; 
                        
                    case 8:
                        m_accessPathsToMaintain.add(data);
                        break;
                        
                    case 7:
                        m_accessPathsToRebuildAsynch.add(data);
                        break;
                        
                    case 6:
                        m_accessPathsRebuilt.add(data);
                        break;
                        
                    case 5:
                        m_accessPathsLeftToRebuild.add(data);
                        break;                    
                        
                    case 2:
                        // Set the reorg job
                        m_reorgJob = Maintenance.parseJobInformationFromStepData(m_env, data);   
                        break;
              
                    case 0:
                        m_bOptionInfoRetrieved = true; 
                        break;
                        
                    case 999:
                        m_bPreparePhaseComplete = true; 
                        m_preparationPhasePercentage = ONE_HUNDRED_PERCENT;
                        break;    
                        
                    // Step 99 is returned here too, since it is not excluded. It confirms a
                    // suspend only when the user asked for one and queryOverallStatus() already
                    // set SUSPENDED.
                    case 99:
                        // Looks like the request was successful, now let the GUI close down 
                        // later if requested
                        if(m_bUserRequestedSuspend && m_status.isSuspended())
                        {
                            m_bSuspendRequestComplete = true;
                        }  
                        break;       
                                                
                    default:                        
                        break;
                }
            }
        }
        finally
        {
            Utils.closeRS(rs);
            rs = null;
        }  
    }
    
    // Query for history time data
    private void queryReorganizationTimeHistory() throws Exception
    {
        // History is loaded once, on 7.1 and later, only after queryTimeElapsed() has found
        // current timing data and never during a resume.
        if(m_env.atVRMOrHigher(Constants.V7R1M0))
        {
          if(!m_bHistoryInfoRetrieved && m_bCheckForHistoryInfo && !m_bResumingSuspended)
          {
              StringBuilder sqlCmd = new StringBuilder(250);
              
              // Time History
              sqlCmd.append("SELECT STARTTIME AS START_TIME, ENDTIME AS END_TIME, "); //$NON-NLS-1$
              // Column 3 is whole elapsed seconds and column 4 is elapsed microseconds divided by
              // 1,000,000, which gives seconds with 6 decimals.
              sqlCmd.append("TIMESTAMPDIFF(2, CHAR(ENDTIME - STARTTIME)) AS ELAPSED_TIME_SEC, "); //$NON-NLS-1$
              sqlCmd.append("DECIMAL(TIMESTAMPDIFF(1, CHAR(ENDTIME - STARTTIME)) ");  //$NON-NLS-1$
              sqlCmd.append("/ DECIMAL(1000000, 13, 6), 63, 6) AS ELAPSED_TIME_SEC_AND_MS FROM "); //$NON-NLS-1$
              
              sqlCmd.append(m_statusFile.getQualifiedNameForSQL(m_env)); 
              sqlCmd.append(" WHERE STEP = 1000"); //$NON-NLS-1$
              sqlCmd.append(" ORDER BY START_TIME DESC"); //$NON-NLS-1$
              
              AcsLogUtil.logFine("Reorganization History Rows Query --> " + sqlCmd.toString());    
              
              ResultSet rs = m_statement.executeQuery(sqlCmd.toString());
              String elapsedTime = ""; //$NON-NLS-1$
              m_totalReorgTimeHistory = 0;
              
              try
              { 
                  while(rs.next())
                  {
                      String startTime = (rs.getString(1) == null ? "" : rs.getString(1)); //$NON-NLS-1$
                      String endTime = (rs.getString(2) == null ? "" : rs.getString(2)); //$NON-NLS-1$
                      
                      String strTime = Utils.formatTimestampForDisplay(startTime, 3, 2);
                      String strDate = Utils.formatTimestampForDisplay(endTime, 3, 2);
                      String reorgTime = MessageFormat.format(Utils.mri("REORG_HISTORY_DATE_TIME"), strTime, strDate); //$NON-NLS-1$
                      
                      // Each history row adds one description and one value to the grid, keeping
                      // the two arrays the same length.
                      m_idDetailDescription = addItemDescriptorToItemDescriptorArray(new ItemDescriptor(newDescriptorName(), MessageFormat.format("<html>{0}</html>",  PREFIX_SPACE_TO_ATTRIBUTES + reorgTime)), m_idDetailDescription); //$NON-NLS-1$
                                            
                      int elapsedTimeSecs = (rs.getInt(3) < 0 ? 0 : rs.getInt(3)); 
                      // Runs longer than 60 seconds use the duration format. Shorter ones show the
                      // fractional seconds, for example 42.5 seconds shows column 4 as
                      // "42.500000". Negative whole seconds are clamped to 0.
                      elapsedTime = (elapsedTimeSecs > 60 ? Maintenance.convertSecondsToDurationFormat(elapsedTimeSecs) : rs.getString(4));                      
                      m_idDetailValue = addItemDescriptorToItemDescriptorArray(new ItemDescriptor(newDescriptorName(), elapsedTime), m_idDetailValue);
                           
                      // Tally milliseconds or regular seconds
                      m_totalReorgTimeHistory += (elapsedTimeSecs > 60 ? elapsedTimeSecs : rs.getDouble(4));
                  }
              }
              finally
              {
                  Utils.closeRS(rs);
                  rs = null;
              }                

              // Turn off the check for history information
              m_bHistoryInfoRetrieved = true;
          }
        }
    }
    
    // Query for time elapsed data
    private void queryTimeElapsed() throws Exception
    {
      // The current run is timed from its step 999 start time to the latest UPDATETIME among steps
      // 4, 20, 21 and 22.
      if(m_env.atVRMOrHigher(Constants.V7R1M0))
      {
          StringBuilder sqlCmd = new StringBuilder(250);
          
          // Elapsed Time Query
          //Find greatest UPDATETIME in step 4, 20, 21, 22
          //Use that greatest UPDATETIME as final reorg day/time and calculate last elapsed time
          sqlCmd.append("WITH X AS (SELECT MAX(UPDATETIME) AS LASTENDTIME FROM " + m_statusFile.getQualifiedNameForSQL(m_env)); //$NON-NLS-1$
          sqlCmd.append( " WHERE STEP IN (");  //$NON-NLS-1$
          sqlCmd.append(4);
          sqlCmd.append(", "); //$NON-NLS-1$
          sqlCmd.append(20);
          sqlCmd.append(", "); //$NON-NLS-1$
          sqlCmd.append(21);          
          sqlCmd.append(", "); //$NON-NLS-1$
          sqlCmd.append(22);           
          sqlCmd.append(")) ");
          
          // Joins every step 999 row with the single CTE row and takes the newest start time
          // first, so only the latest run is used.
          sqlCmd.append("SELECT STARTTIME AS START_TIME, LASTENDTIME AS END_TIME, "); //$NON-NLS-1$
          sqlCmd.append("TIMESTAMPDIFF(2, CHAR(LASTENDTIME - STARTTIME)) AS ELAPSED_TIME_SEC, "); //$NON-NLS-1$
          sqlCmd.append("DECIMAL(TIMESTAMPDIFF(1, CHAR(LASTENDTIME - STARTTIME)) ");  //$NON-NLS-1$
          sqlCmd.append("/ DECIMAL(1000000, 13, 6), 63, 6) AS ELAPSED_TIME_SEC_AND_MS FROM "); //$NON-NLS-1$
          
          sqlCmd.append(m_statusFile.getQualifiedNameForSQL(m_env)); 
          sqlCmd.append(", X WHERE STEP = 999"); //$NON-NLS-1$ 
          sqlCmd.append(" ORDER BY START_TIME DESC"); //$NON-NLS-1$
          
          AcsLogUtil.logFine("Reorganization Elapsed Time Query --> " + sqlCmd.toString());    
          
          ResultSet rs = m_statement.executeQuery(sqlCmd.toString());
          
          try
          { 
              if(rs.next())
              {                           
                  m_sLastReorgTimestamp = (rs.getString(2) == null ? "" : rs.getString(2)); //$NON-NLS-1$
                  // The timestamps are compared as strings, so ordering depends on both having the
                  // same fixed-width format. The current run is shown only when it updated after
                  // monitoring began, or once it is suspended or complete.
                  if ((m_currentServerTimestamp != null && (m_currentServerTimestamp.compareTo(m_sLastReorgTimestamp) < 0)) || m_status.isSuspended() || m_status.isComplete())
                  {
                      String startTime = (rs.getString(1) == null ? "" : rs.getString(1)); //$NON-NLS-1$
                      String endTime = (rs.getString(2) == null ? "" : rs.getString(2)); //$NON-NLS-1$
                      String strTime = Utils.formatTimestampForDisplay(startTime, 3, 2);
                      String strDate = Utils.formatTimestampForDisplay(endTime, 3, 2);
                      
                      m_sCurrentReorgDateTime = MessageFormat.format(Utils.mri("REORG_HISTORY_DATE_TIME"), strTime, strDate); //$NON-NLS-1$
                      
                      int elapsedTimeSecs = (rs.getInt(3) < 0 ? 0 : rs.getInt(3)); 
                      m_sCurrentReorgElapsedTime = (elapsedTimeSecs > 60 ? Maintenance.convertSecondsToDurationFormat(elapsedTimeSecs) : (rs.getString(4) == null ? "" : rs.getString(4))); //$NON-NLS-1$
                                          
                      // Tally total time elapsed
                      double totalElapsedReorgTime = m_totalReorgTimeHistory + (elapsedTimeSecs > 60 ? elapsedTimeSecs : rs.getDouble(4));
                      // Adds history and current seconds. For example, 100 seconds of history plus
                      // 45.5 current gives 145.5, which is over 60, so it is formatted from 145. A
                      // total of 45.5 would show as "45.5".
                      m_sTotalElapsedReorgTime = (totalElapsedReorgTime > 60 ? Maintenance.convertSecondsToDurationFormat(new Double(totalElapsedReorgTime).intValue()) : String.valueOf(totalElapsedReorgTime));
                      
                      // Check for history information
                      m_bCheckForHistoryInfo = true;
                  }
              }
          }
          finally
          {
              Utils.closeRS(rs);
              rs = null;
          }       
      }
    }
        
    // Query for parallel processing information
    public static String buildParallelProcessingQuery(Table statusFile, DBEnvironment env) throws Exception
    {
        // Builds the query for the step 2 row. It turns the NBRTOPROCESS code 0 to 4 into *NONE,
        // *NBRTASKS, *OPTIMIZE, *MAX or *IO (null otherwise), with NBRPROCESSED as the degree
        // used. It is public and static so that it can be built without an instance.
        StringBuilder sqlCmd = new StringBuilder(250);
        
        sqlCmd.append("SELECT (CASE WHEN STEP = "); //$NON-NLS-1$
        sqlCmd.append(2);
        sqlCmd.append( " THEN CASE NBRTOPROCESS ");  //$NON-NLS-1$          
        sqlCmd.append("WHEN 0 THEN '*NONE' ");  //$NON-NLS-1$
        sqlCmd.append("WHEN 1 THEN '*NBRTASKS' ");  //$NON-NLS-1$
        sqlCmd.append("WHEN 2 THEN '*OPTIMIZE' ");  //$NON-NLS-1$
        sqlCmd.append("WHEN 3 THEN '*MAX' ");  //$NON-NLS-1$
        sqlCmd.append("WHEN 4 THEN '*IO' ");  //$NON-NLS-1$
        sqlCmd.append("ELSE NULL END END), NBRPROCESSED FROM " + statusFile.getQualifiedNameForSQL(env)); //$NON-NLS-1$
        sqlCmd.append(" WHERE STEP = 2"); //$NON-NLS-1$
        
        AcsLogUtil.logFine("Reorganization Phase Parallel Processing Info Query --> " + sqlCmd.toString());           

        return sqlCmd.toString();
    }
    private void queryParallelProcessingInfo() throws Exception
    {
        if(m_env.atVRMOrHigher(Constants.V7R1M0))
        {
            // Runs only on 7.1 and later. Earlier releases leave both parallel fields as "" and
            // their grid labels blank.
            ResultSet rs = m_statement.executeQuery(buildParallelProcessingQuery(m_statusFile, m_env));
            
            try
            { 
                if(rs.next())
                {   
                    // Both values are updated only when the requested degree maps to a known code,
                    // so an unknown code keeps the previous display.
                    if (rs.getString(1) != null)
                    {
                        m_sParalledDegreeRequested = rs.getString(1);
                        m_sParalledDegree = rs.getString(2);
                    }
                }
            }
            finally
            {
                Utils.closeRS(rs);
                rs = null;
            }                 
        }
    }    
     
    // Query for data in preparation phase
    private void queryPreparationPhaseProgress() throws Exception
    {
        // Runs until the preparation phase is complete and, after that, until the plan data has
        // been confirmed once the row movement has begun.
        if(!m_bPreparePhaseComplete || (m_bPreparePhaseComplete && !m_bPlanPhaseInfoRetrieved))
        {       
            StringBuilder sqlCmd = new StringBuilder(250);

            // Preparation Phase Query     
            sqlCmd.append("WITH X AS (SELECT ");  //$NON-NLS-1$    
            // The step 10 data is read as fixed 10-character fields: positions 1, 11, 21, 31, 41,
            // 71 and 81 hold estimated rows, rows to move, factor, valid rows, deleted rows, rows
            // to analyze and rows analyzed.
            sqlCmd.append("DECIMAL(SUBSTR(DATA,  1, 10), 10, 0) AS ESTIMATED_ROWS_TO_MOVE, "); //$NON-NLS-1$       
            sqlCmd.append("DECIMAL(SUBSTR(DATA, 11, 10), 10, 0) AS ROWS_TO_MOVE, "); //$NON-NLS-1$   
            sqlCmd.append("DECIMAL(SUBSTR(DATA, 21, 10), 10, 0) AS FACTOR, ");  //$NON-NLS-1$  
            sqlCmd.append("DECIMAL(SUBSTR(DATA, 31, 10), 10, 0) AS VALID_ROWS, "); //$NON-NLS-1$  
            sqlCmd.append("DECIMAL(SUBSTR(DATA, 41, 10), 10, 0) AS DELETED_ROWS, ");  //$NON-NLS-1$     
            sqlCmd.append("DECIMAL(SUBSTR(DATA, 71, 10), 10, 0) AS TOTAL_ROWS_TO_ANALYZE, "); //$NON-NLS-1$  
            sqlCmd.append("DECIMAL(SUBSTR(DATA, 81, 10), 10, 0) AS TOTAL_ROWS_ANALYZED "); //$NON-NLS-1$  
            sqlCmd.append("FROM " + m_statusFile.getQualifiedNameForSQL(m_env)); //$NON-NLS-1$
            sqlCmd.append(" WHERE STEP = " + String.valueOf(10)); //$NON-NLS-1$   
            // The percentage is rows analyzed over rows to analyze times 100, with zero rows to
            // analyze counting as 1, giving 100.00. The rows to reorganize are rows to move
            // divided by the factor, for example 1000 divided by 4 gives 250.
            sqlCmd.append(") SELECT DECIMAL(CASE TOTAL_ROWS_TO_ANALYZE WHEN 0 THEN 1 ELSE "); //$NON-NLS-1$   
            sqlCmd.append("(TOTAL_ROWS_ANALYZED / TOTAL_ROWS_TO_ANALYZE) END * 100, 7, 2) "); //$NON-NLS-1$  
            sqlCmd.append("AS PERCENT_COMPLETE_ANALYZE, VALID_ROWS, DELETED_ROWS, "); //$NON-NLS-1$  
            sqlCmd.append("DECIMAL(ROWS_TO_MOVE/FACTOR, 10, 0) FROM X WITH NC "); //$NON-NLS-1$                 
            
            AcsLogUtil.logFine("Preparation Phase Progress Query --> " + sqlCmd.toString());              
            
            ResultSet rs = m_statement.executeQuery(sqlCmd.toString());
             
            try
            {
                if(rs.next())
                {    
                    m_preparationPhasePercentage = rs.getString(1);
                    // A null result, a value starting with "100", or a step 999 marker all pin the
                    // display at "100".
                    if(m_preparationPhasePercentage == null || m_preparationPhasePercentage.startsWith(ONE_HUNDRED_PERCENT) || m_bPreparePhaseComplete)
                    { 
                        m_preparationPhasePercentage = ONE_HUNDRED_PERCENT;
                    }     
                    m_sValidRows = rs.getString(2);
                    m_sDeletedRows = rs.getString(3);
                    m_sNumberOfRowsToMove = rs.getString(4);
                }
            }
            finally
            {
                Utils.closeRS(rs);
                rs = null;
            }  
            
            // Stops refreshing only once the movement percentage has moved off "0.00", so the row
            // counts are read once more after movement has started.
            if(m_bPreparePhaseComplete && !m_dataMovementPercentage.equals(ZERO_PERCENT))
            {
                m_bPlanPhaseInfoRetrieved = true;
            }
        }
    }
    
    // Query for data in move data to restore phase
    private void queryReorganizationPhaseProgress() throws Exception
    {
        // Movement is measured only after preparation has finished.
        if(!m_bDataMovementPhaseComplete && m_bPreparePhaseComplete)
        {
            // The percentage is the number of step 4 rows over the number of step 3 plus step 4
            // rows. For example, 3 done and 1 left gives 75.00, and no rows at all gives 0.
            StringBuilder sqlCmd = new StringBuilder(250); 
            
            // Data Movement Progress Query
            sqlCmd.append("WITH X AS (SELECT SUM(CASE STEP WHEN ");                                                                                                                           
            sqlCmd.append(String.valueOf(3));
            sqlCmd.append(" THEN 1 ELSE 0 END) AS ROWS_LEFT, SUM(CASE STEP WHEN ");                                                                                                
            sqlCmd.append(String.valueOf(4));  
            sqlCmd.append(" THEN 1 ELSE 0 END) AS ROWS_DONE FROM ");  
            sqlCmd.append(m_statusFile.getQualifiedNameForSQL(m_env));  
            sqlCmd.append(") SELECT DECIMAL(CASE (ROWS_LEFT + ROWS_DONE) ");  
            sqlCmd.append("WHEN 0 THEN 0 ELSE (DOUBLE(ROWS_DONE) / DOUBLE(ROWS_LEFT + ROWS_DONE)) * 100  END, 5, 2) ");  
            sqlCmd.append("FROM X WITH NC ");              
            
            AcsLogUtil.logFine("Reorganization Phase Progress Query --> " + sqlCmd.toString());           
            
            ResultSet rs = m_statement.executeQuery(sqlCmd.toString());
             
            try
            {
                if(rs.next())
                {                           
                    m_dataMovementPercentage = rs.getString(1);         
                }
            }
            finally
            {
                Utils.closeRS(rs);
                rs = null;
            }    
            
            // Forced to 100 when the query says so, or when preparation found no rows to move,
            // because then there is nothing to count.
            if(m_dataMovementPercentage.startsWith(ONE_HUNDRED_PERCENT) || m_sNumberOfRowsToMove.equals("0")) //$NON-NLS-1$
            {
                m_dataMovementPercentage = ONE_HUNDRED_PERCENT;
            }
        }
    }  
    
    // Query for temp row moves in move data to restore phase
    private void queryReorganizationPhaseRowMoves() throws Exception
    {
        if(m_bMoveTempRows && !m_bMoveTempRowsComplete)
        {        
            // Step 20 data holds the remaining count in positions 1-10 and the total in 11-30.
            // Moved is total minus remaining, for example 500 minus 200 gives 300.
            StringBuilder sqlCmd = new StringBuilder(250); 
           
            // Temp Row Moves Progress Query  
            // RowsMoved < RowsToMove until zero (cleans up any temp rows that
            // might not be processed)                                                                                    
            sqlCmd.append("SELECT BIGINT(SUBSTR(DATA, 11, 20)) - BIGINT(SUBSTR(DATA, 1, 10)) AS ROWS_MOVED, ");  //$NON-NLS-1$
            sqlCmd.append("BIGINT(SUBSTR(DATA, 11, 20)) AS ROWS_TO_MOVE FROM ");  //$NON-NLS-1$
            sqlCmd.append(m_statusFile.getQualifiedNameForSQL(m_env));  
            sqlCmd.append(" WHERE STEP = 20"); //$NON-NLS-1$ 
            
            AcsLogUtil.logFine("Reorganization Phase Temp Rows Moved Query --> " + sqlCmd.toString());           
            
            ResultSet rs = m_statement.executeQuery(sqlCmd.toString());
             
            try
            {
                if(rs.next())
                {    
                    // Stop if ROWS_MOVED and ROWS_TO_MOVE are both zero, indicating
                    // temp row processing is not being done
                    if(rs.getDouble(1) == 0.0 && rs.getDouble(2) == 0.0)
                    {
                        // Both values zero means no temporary-row processing applies, so the node
                        // and the query are dropped.
                        m_bMoveTempRows = false;
                    }
                    else
                    {
                        // Temp rows must have been moved
                        if(rs.getDouble(1) == 0.0)
                        {
                            // A zero in the first column with a non-zero total marks the sub-step
                            // done. The moved count is copied from the last total so the node
                            // shows equal numbers.
                            m_bMoveTempRowsComplete = true;
                            
                            // Sync up the temp rows moved and to move
                            m_sNumberOfTempRowsMoved = m_sNumberOfTempRowsToMove;
                        }
                        else
                        {
                            NumberFormat f = NumberFormat.getInstance(AcsEnvironment.getEnvironment().getLocale());
                            f.setMinimumFractionDigits(2);
                            f.setMaximumFractionDigits(2);                        
 
                            try
                            {
                                // Both counts are formatted as locale integers, with a format
                                // failure logged and reset to "0". The two-decimal formatter built
                                // above is not used for them.
                                m_sNumberOfTempRowsMoved = NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale()).format(rs.getBigDecimal(1));
                            }         
                            catch(NumberFormatException ex)
                            {   
                                AcsLogUtil.logInfo("Number format exception: Temp Rows moved: " + m_sNumberOfTempRowsMoved); //$NON-NLS-1$
                                m_sNumberOfTempRowsMoved = "0";
                            }
                            
                            try
                            {
                                m_sNumberOfTempRowsToMove = NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale()).format(rs.getBigDecimal(2));
                            }  
                            catch(NumberFormatException ex)
                            {   
                                AcsLogUtil.logInfo("Number format exception: Temp Rows to move: " + m_sNumberOfTempRowsToMove); //$NON-NLS-1$
                                m_sNumberOfTempRowsToMove = "0";
                            }                                
                        }
                    }
                }
                else
                {
                    // No rows back, query is no longer appropriate                   
                    m_bMoveTempRows = false;
                }
            }
            finally
            {
                Utils.closeRS(rs);
                rs = null;
            }    
        }
    }
    
    // Query for concurrent inserts in move data to restore phase
    private void queryReorganizationPhaseConcurrentInserts() throws Exception
    {
        // Runs while step 21 exists. The step's first 10 characters hold the count of concurrent
        // inserts to process, and a missing row switches the query off.
        if(m_bProcessingConcurrentInserts)
        {        
            StringBuilder sqlCmd = new StringBuilder(250); 
           
            // Concurrent Inserts Query                                                                                      
            sqlCmd.append("SELECT BIGINT(SUBSTR(DATA, 1, 10)) AS ROWS_TO_MOVE FROM ");  //$NON-NLS-1$
            sqlCmd.append(m_statusFile.getQualifiedNameForSQL(m_env));  
            sqlCmd.append(" WHERE STEP = 21"); //$NON-NLS-1$ 
            
            AcsLogUtil.logFine("Reorganization Phase Concurrent Inserts Query --> " + sqlCmd.toString());           
            
            ResultSet rs = m_statement.executeQuery(sqlCmd.toString());
             
            try
            {
                if(rs.next())
                {    
                    // Only set the value if data for the concurrent rows to process is present
                    m_sNumberOfConcurrentRowsToProcess = rs.getString(1);
                }
                else
                {
                    // If no rows assume query is no longer appropriate      
                    m_bProcessingConcurrentInserts = false;
                }
            }
            finally
            {
                Utils.closeRS(rs);
                rs = null;
            }      
        }
    }
    
    // Query for deleted rows in move data to restore phase
    private void queryReorganizationPhaseDeletedRowsReturned() throws Exception
    {
        // New queries for V6100 and above
        if(m_env.atVRMOrHigher(Constants.V6R1M0) && m_bProcessingDeletedRowsRemoved)
        {        
            // The deleted-rows sub-step is available on 6.1 and later, only while step 22 rows are
            // present.
            StringBuilder sqlCmd = new StringBuilder(250); 
           
            // Deleted Rows Up To Here Query  
            // Calculate the amount of space recovered                                                                                      
            sqlCmd.append("SELECT BIGINT(SUBSTR(DATA, 71, 10)) AS DELETED_ROWS_RETURNED, ");  //$NON-NLS-1$
            // Deleted rows returned come from positions 71-80. Storage reclaimed is the 15-digit
            // field at 11 minus the one at 46, which is then turned into a display size with 2
            // decimals.
            sqlCmd.append("BIGINT(SUBSTR(DATA, 11, 15)) - BIGINT(SUBSTR(DATA, 46, 15)) AS STORAGE_RECLAIMED FROM ");  //$NON-NLS-1$
            sqlCmd.append(m_statusFile.getQualifiedNameForSQL(m_env));  
            sqlCmd.append(" WHERE STEP = 22"); //$NON-NLS-1$ 
            
            AcsLogUtil.logFine("Reorganization Phase Deleted Rows Returned Query --> " + sqlCmd.toString());           
            
            ResultSet rs = m_statement.executeQuery(sqlCmd.toString());
             
            try
            {
                if(rs.next())
                {    
                    // Only set the value if data for the deleted rows removed is present
                    m_sNumberOfDeletedRowsRemoved = rs.getString(1);
                    m_sAmountOfStorageReturned = Utils.generateDisplaySize(rs.getBigDecimal(2), 2);
                }
                else
                {
                    // If no rows assume query is no longer appropriate      
                    m_bProcessingDeletedRowsRemoved = false;
                }
            }
            finally
            {
                Utils.closeRS(rs);
                rs = null;
            }     
        }
    }    
    
    
    // Find the table partition
    private TablePartition queryStatusFileForTablePartition()
    {
        // Reads the member name from the step 0 option text. For example, data containing
        // "MBR(PART01)" yields "PART01". Any failure is logged and null is returned, which the
        // caller treats as the first partition.
        TablePartition partition = null;
        Statement s = null;
        
        try
        {
            s = m_env.getConnection().createStatement();
            StringBuilder sql = new StringBuilder(250);
            // Takes the substring from just after "MBR(" up to the next ")", and only from rows
            // where "MBR(" occurs.
            sql.append("SELECT SUBSTR(DATA, LOCATE('MBR(', DATA) + 4, ");  //$NON-NLS-1$
            sql.append("(LOCATE(')', DATA, LOCATE('MBR(', DATA) + 4)) - ");  //$NON-NLS-1$
            sql.append("(LOCATE('MBR(', DATA) + 4)) FROM " + m_statusFile.getQualifiedNameForSQL(m_env));  //$NON-NLS-1$
            sql.append(" WHERE STEP = 0"); //$NON-NLS-1$
            sql.append(" AND LOCATE('MBR(', DATA) <> 0");  //$NON-NLS-1$
            
            AcsLogUtil.logFine("Table Reorganize Progress Partition Name Query --> " + sql.toString()); //$NON-NLS-1$
            ResultSet rs = s.executeQuery(sql.toString());
            
            if(rs.next())
            {
                // The name is trimmed and linked to the monitored table so that the partition can
                // act as the TableReorganize parent.
                partition = DbObjectFactory.createTablePartition(NameFactory.createSystemIdentifier(rs.getString(1).trim(), NameOrigin.STATUS_FILE.SYSTEM_PARTITION_NAME), null, "");
                partition.setTableObject(m_table);
            }         
        }
        catch(Exception ex)
        {
            Utils.logException("Problem generating the partition name", ex);
        }
        finally
        {
            Utils.closeStmt(s);
            s = null;
        }
        
        return partition;
    }     
    
    
    /**
     * Load the initial data for this object.
     */
    @Override
    public void load() 
    { 
        // Rebuilds both grid columns at INITIAL_ROW_COUNT, dropping any history rows. Labels for
        // features a server release lacks, below 6.1 or 7.1, are set to "" instead of being
        // omitted, so the row indexes stay fixed.
        m_idDetailDescription = new ItemDescriptor[DETAIL_ROWS.INITIAL_ROW_COUNT];
        m_idDetailDescription[DETAIL_ROWS.PARTITION] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORG_PARTITION")); //$NON-NLS-1$
        m_idDetailDescription[DETAIL_ROWS.REORG_BY] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORGANIZE_TABLE_BY")); //$NON-NLS-1$ 
        m_idDetailDescription[DETAIL_ROWS.SUSPENDABLE] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORG_ALLOW_TO_BE_INTERUPPTED_OPT")); //$NON-NLS-1$      
        m_idDetailDescription[DETAIL_ROWS.ONLINE_ACCESS] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORG_ONLINE_ACCESS_OPT")); //$NON-NLS-1$     
        m_idDetailDescription[DETAIL_ROWS.CHANGABLE] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORG_ALLOW_CHANGES_OPT")); //$NON-NLS-1$   
        m_idDetailDescription[DETAIL_ROWS.STARTING_ROW] = new ItemDescriptor(newDescriptorName(), m_env.atVRMOrHigher(Constants.V6R1M0) ? Utils.mri("DBF_Table_Reorg.STARTING_ROW.TEXT") : ""); //$NON-NLS-1$  
        m_idDetailDescription[DETAIL_ROWS.STORAGE_RETURNED] = new ItemDescriptor(newDescriptorName(), m_env.atVRMOrHigher(Constants.V6R1M0) ? Utils.mri("REORG_AMOUNT_OF_STORAGE_RETURNED") : ""); //$NON-NLS-1$ 
        m_idDetailDescription[DETAIL_ROWS.ACCESS_PATHS] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORG_REBUILD_INDEXES_OPT")); //$NON-NLS-1$      
        m_idDetailDescription[DETAIL_ROWS.REORG_JOB] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORG_PROGRESS_JOB_NAME")); //$NON-NLS-1$        
        m_idDetailDescription[DETAIL_ROWS.CURRENT_ROWS] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORG_CURRENT_NUMBER_OF_ROWS")); //$NON-NLS-1$ 
        m_idDetailDescription[DETAIL_ROWS.DELETED_ROWS] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORG_NUMBER_OF_DELETED_ROWS")); //$NON-NLS-1$ 
        m_idDetailDescription[DETAIL_ROWS.ROWS_TO_REORG] = new ItemDescriptor(newDescriptorName(), Utils.mri("REORG_NUMBER_OF_ROWS_TO_REORG")); //$NON-NLS-1$ 
        m_idDetailDescription[DETAIL_ROWS.PARALLEL_DEGREE_REQUESTED] = new ItemDescriptor(newDescriptorName(), m_env.atVRMOrHigher(Constants.V7R1M0) ? Utils.mri("PARALLEL_DEGREE_REQUESTED_LABEL") : ""); //$NON-NLS-1$ 
        m_idDetailDescription[DETAIL_ROWS.PARALLEL_DEGREE_USED] = new ItemDescriptor(newDescriptorName(), m_env.atVRMOrHigher(Constants.V7R1M0) ? Utils.mri("PARALLEL_DEGREE_USED_LABEL") : ""); //$NON-NLS-1$ 
        m_idDetailDescription[DETAIL_ROWS.TOTAL_TIME] = new ItemDescriptor(newDescriptorName(), m_env.atVRMOrHigher(Constants.V7R1M0) ? Utils.mri("TOTAL_ELAPSED_TIME_LABEL") : ""); //$NON-NLS-1$
        m_idDetailDescription[DETAIL_ROWS.HISTORY_HEADING] = new ItemDescriptor(newDescriptorName(), m_env.atVRMOrHigher(Constants.V7R1M0) ? MessageFormat.format("<html><b>{0}</b></html>",  Utils.mri("HEADER_HISTORY")) : ""); //$NON-NLS-1$ 
        m_idDetailDescription[DETAIL_ROWS.HISTORY_TIME] = new ItemDescriptor(newDescriptorName(), m_env.atVRMOrHigher(Constants.V7R1M0) ? Utils.mri("REORG_HISTORY_DATE_TIME")  : ""); //$NON-NLS-1$

        m_idDetailValue = new ItemDescriptor[DETAIL_ROWS.INITIAL_ROW_COUNT];
        m_idDetailValue[DETAIL_ROWS.PARTITION] = new ItemDescriptor(newDescriptorName(), m_partitionName.equals(Utils.mri("FIRST_PARTITION")) ? Utils.mri("FIRST_PARTITION") : m_partitionName); //$NON-NLS-1$  
        // With no reorg method recorded, row compression is assumed so that the REORG_BY row has a
        // value.
        if (m_tableReorg.getReorgGroupSelection() == null || m_tableReorg.getReorgGroupSelection().length == 0)
        {
            m_tableReorg.setReorgGroupSelection(new String[] {"DBF_REORG_COMP_ROWS_RB"}); //$NON-NLS-1$
        }
        if(m_tableReorg.getReorgGroupSelection()[0].equals("DBF_REORG_COMP_ROWS_RB")) //$NON-NLS-1$
        {
            m_idDetailValue[DETAIL_ROWS.REORG_BY] = new ItemDescriptor(newDescriptorName(), m_tableReorg.isPreserveRowSequence() ? Utils.mri("REORG_COMPRESS_DELETED_ROWS") : Utils.mri("REPLACING_DELETED_ROWS") ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else if(m_tableReorg.getReorgGroupSelection()[0].equals("DBF_REORG_INDEX_NAME_RB")) //$NON-NLS-1$
        {
            m_idDetailValue[DETAIL_ROWS.REORG_BY] = new ItemDescriptor(newDescriptorName(), m_tableReorg.getSelectedIndexName());
        }
        // The option rows show translated Yes/No from the TableReorganize settings, captured once
        // here. Later polls change only the rows that updateProgress() sets.
        m_idDetailValue[DETAIL_ROWS.SUSPENDABLE] = new ItemDescriptor(newDescriptorName(), Utils.mri(m_tableReorg.isAllowSuspend() ? "YES" : "NO")); //$NON-NLS-1$ //$NON-NLS-2$
        m_idDetailValue[DETAIL_ROWS.ONLINE_ACCESS] = new ItemDescriptor(newDescriptorName(), Utils.mri(m_tableReorg.isOnlineAccess() ? "YES" : "NO")); //$NON-NLS-1$ //$NON-NLS-2$
        m_idDetailValue[DETAIL_ROWS.CHANGABLE] = new ItemDescriptor(newDescriptorName(), Utils.mri(m_tableReorg.isAllowChanges() ? "YES" : "NO")); //$NON-NLS-1$ //$NON-NLS-2$
        m_idDetailValue[DETAIL_ROWS.STARTING_ROW] = new ItemDescriptor(newDescriptorName(), m_tableReorg.getStartingRow()); 
        m_idDetailValue[DETAIL_ROWS.STORAGE_RETURNED] = new ItemDescriptor(newDescriptorName(), m_sAmountOfStorageReturned); 
        m_idDetailValue[DETAIL_ROWS.ACCESS_PATHS] = new ItemDescriptor(newDescriptorName(), m_tableReorg.getRebuildIndexes());        
        m_idDetailValue[DETAIL_ROWS.REORG_JOB] = new ItemDescriptor(newDescriptorName(), m_reorgJob == null ? "" : m_reorgJob.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, true));
        m_idDetailValue[DETAIL_ROWS.CURRENT_ROWS] = new ItemDescriptor(newDescriptorName(), m_sValidRows);
        m_idDetailValue[DETAIL_ROWS.DELETED_ROWS] = new ItemDescriptor(newDescriptorName(), m_sDeletedRows);
        m_idDetailValue[DETAIL_ROWS.ROWS_TO_REORG] = new ItemDescriptor(newDescriptorName(), m_sNumberOfRowsToMove);
        m_idDetailValue[DETAIL_ROWS.PARALLEL_DEGREE_REQUESTED] = new ItemDescriptor(newDescriptorName(), m_sParalledDegreeRequested);
        m_idDetailValue[DETAIL_ROWS.PARALLEL_DEGREE_USED] = new ItemDescriptor(newDescriptorName(), m_sParalledDegree);
        m_idDetailValue[DETAIL_ROWS.TOTAL_TIME] = new ItemDescriptor(newDescriptorName(), m_sTotalElapsedReorgTime);
        m_idDetailValue[DETAIL_ROWS.HISTORY_HEADING] = new ItemDescriptor(newDescriptorName(), ""); //$NON-NLS-1$
        m_idDetailValue[DETAIL_ROWS.HISTORY_TIME] = new ItemDescriptor(newDescriptorName(), m_sCurrentReorgElapsedTime);
    }  

    /**
     * Reset the total elapsed time for display when reorg status is complete, can be suspended or failed
     */
    public void resetElapsedTimeLabels()
    {
        // Called when the operation ends. It turns the total and history rows from bold green into
        // plain text, keeping a red error if one was recorded. On releases before 7.1 those rows
        // are blank, so it does nothing.
        if(m_env.atVRMOrHigher(Constants.V7R1M0))
        {
            m_idDetailValue[DETAIL_ROWS.TOTAL_TIME].setTitle(MessageFormat.format("<html>{0}</html>",  m_sTotalElapsedReorgTime)); //$NON-NLS-1$               
            m_idDetailDescription[DETAIL_ROWS.TOTAL_TIME].setTitle(MessageFormat.format("<html>{0}</html>", Utils.mri("TOTAL_ELAPSED_TIME_LABEL"))); //$NON-NLS-1$ //$NON-NLS-2$   

            // Reset the value and label for the reorg history row if an error occured
            // or if the reorg is running to current date and time and elapsed time
            if(m_errorMessage != null && m_errorMessage.trim().length() != 0)
            {
                m_idDetailValue[DETAIL_ROWS.HISTORY_TIME].setTitle(MessageFormat.format("<html><b><font color=#FF0000>{0}</font></b></html>",  m_errorMessage)); //$NON-NLS-1$
                m_idDetailDescription[DETAIL_ROWS.HISTORY_TIME].setTitle(Utils.mri("ERROR_INFORMATION_LABEL")); //$NON-NLS-1$
            }
            else
            {
                m_idDetailValue[DETAIL_ROWS.HISTORY_TIME].setTitle(MessageFormat.format("<html>{0}</html>",  m_sCurrentReorgElapsedTime)); //$NON-NLS-1$
                m_idDetailDescription[DETAIL_ROWS.HISTORY_TIME].setTitle(MessageFormat.format("<html>{0}</html>",  PREFIX_SPACE_TO_ATTRIBUTES + m_sCurrentReorgDateTime)); //$NON-NLS-1$
            }    
        }              
    }

    /**
     * Called to set the parent node whose children are requested next
     * @param parent the parent tree node, null for the root
     */
    public void setProgressTreeTreeParent(NodeDescriptor parent)
    {
        // Must be called before getProgressTreeChildren(), which uses this parent to decide which
        // level to build.
        m_treeNodeParent = parent;
    }

    /**
     * Called to get the children of the current parent node in the progress tree
     */
    public NodeDescriptor[] getProgressTreeChildren()
    {
        // Builds one tree level. The root gives the two phases, the reorganization phase gives its
        // sub-steps, and each access-path group gives one leaf per path.
        ArrayList<NodeDescriptor> children = new ArrayList<NodeDescriptor>();

        if(m_treeNodeParent == null)
        {
            // Preparation phase node
            String prepIcon;
            // Precedence: preparation complete, then a non-suspend error, then running (complete
            // if the whole reorg is complete, active otherwise), and otherwise stopped for a
            // suspend.
            if(m_bPreparePhaseComplete)
            {
                prepIcon = "mrm_resources/icons/stepcomplete16.gif"; //$NON-NLS-1$
            }
            else if(m_status.isError() && !m_bUserRequestedSuspend)
            {
                prepIcon = "mrm_resources/icons/steperror16.gif"; //$NON-NLS-1$
            }
            else if(!m_bSuspendRequestComplete && !m_status.isSuspended())
            {
                if(m_status.isComplete())
                {
                    prepIcon = "mrm_resources/icons/stepcomplete16.gif"; //$NON-NLS-1$
                    m_preparationPhasePercentage = ONE_HUNDRED_PERCENT;
                }
                else
                {
                    prepIcon = "mrm_resources/icons/stepactive16.gif"; //$NON-NLS-1$
                }
            }
            else
            {
                prepIcon = "mrm_resources/icons/stepstopped16.gif"; //$NON-NLS-1$
            }
            // The label embeds the preparation percentage, which the complete branch above may
            // have just forced to "100".
            children.add(new NodeDescriptor(TREE_NODES.PREPARATION_PHASE, MessageFormat.format(Utils.mri("REORGANIZE_TABLE_PLAN_PC"), m_preparationPhasePercentage), prepIcon, prepIcon)); //$NON-NLS-1$

            // Reorganization phase node
            if(m_treeNodeReorgPhase == null)
            {
                // Created once and reused, with only its icons updated, and it asks to be expanded
                // so its sub-steps appear without user action.
                m_treeNodeReorgPhase = new NodeDescriptor(TREE_NODES.REORGANIZATION_PHASE, Utils.mri("REORGANIZE_TABLE_REORG_PHASE")); //$NON-NLS-1$
                m_treeNodeReorgPhase.setExpandRequested(true);
            }
            String reorgIcon;
            // The reorganization phase icon goes complete, then error (when not caused by a
            // suspend), then stopped, then active after preparation, and otherwise to-be-run.
            if(m_status.isComplete())
            {
                reorgIcon = "mrm_resources/icons/stepcomplete16.gif"; //$NON-NLS-1$
            }
            else if(m_status.isError() && !m_bUserRequestedSuspend && !m_bSuspendRequestComplete)
            {
                reorgIcon = "mrm_resources/icons/steperror16.gif"; //$NON-NLS-1$
            }
            else if((m_status.isError() && m_bSuspendRequestComplete) || m_status.isSuspended())
            {
                reorgIcon = "mrm_resources/icons/stepstopped16.gif"; //$NON-NLS-1$
            }
            else if(m_bPreparePhaseComplete)
            {
                reorgIcon = "mrm_resources/icons/stepactive16.gif"; //$NON-NLS-1$
            }
            else
            {
                reorgIcon = "mrm_resources/icons/steptoberun16.gif"; //$NON-NLS-1$
            }
            m_treeNodeReorgPhase.setImageSrc(reorgIcon);
            m_treeNodeReorgPhase.setImageSrcOpened(reorgIcon);
            children.add(m_treeNodeReorgPhase);
        }
        else if(m_treeNodeParent.getName().equals(TREE_NODES.REORGANIZATION_PHASE))
        {
            // Reorganizing rows node
            String rowsIcon = determineNodeIcon();
            // Pins the movement percentage to "100" once the reorg is complete, so the label
            // agrees with the complete icon.
            if(m_status.isComplete() || m_dataMovementPercentage.startsWith(ONE_HUNDRED_PERCENT))
            {
                m_dataMovementPercentage = ONE_HUNDRED_PERCENT;
            }
            String rowsText = MessageFormat.format(Utils.mri("REORGANIZE_TABLE_PC"), m_dataMovementPercentage); //$NON-NLS-1$
            NodeDescriptor rowsNode = new NodeDescriptor(TREE_NODES.REORGANIZING_ROWS, rowsText, rowsIcon, rowsIcon);
            rowsNode.setLeaf(true);
            children.add(rowsNode);

            // Temporarily moved rows node
            if(m_bMoveTempRows)
            {
                String tempRowsIcon;
                // The temporary-rows node shows complete only when that sub-step has finished and
                // no suspend has ended the reorg. Otherwise it follows the shared sub-step icon.
                if(m_bMoveTempRowsComplete && !m_bSuspendRequestComplete)
                {
                    tempRowsIcon = "mrm_resources/icons/stepcomplete16.gif"; //$NON-NLS-1$
                }
                else
                {
                    tempRowsIcon = determineNodeIcon();
                }
                String tempRowsCount = MessageFormat.format(Utils.mri("GENERIC_WITH_PARENS"), m_sNumberOfTempRowsMoved, m_sNumberOfTempRowsToMove); //$NON-NLS-1$
                NodeDescriptor tempRowsNode = new NodeDescriptor(TREE_NODES.PROCESS_TEMPORARILY_MOVED_ROWS, MessageFormat.format(Utils.mri("PROCESSING_TEMPORARILY_MOVED_ROWS"), tempRowsCount), tempRowsIcon, tempRowsIcon); //$NON-NLS-1$
                tempRowsNode.setLeaf(true);
                children.add(tempRowsNode);
            }

            // One icon is shared by the concurrent-insert, deleted-row and maintained-path nodes.
            String subStepIcon = determineNodeIcon();

            // Concurrent inserts node
            if(m_bProcessingConcurrentInserts)
            {
                NodeDescriptor insertsNode = new NodeDescriptor(TREE_NODES.PROCESSING_CONCURRENT_INSERTS, MessageFormat.format(Utils.mri("PROCESSING_CONCURRENT_INSERTS"), m_sNumberOfConcurrentRowsToProcess), subStepIcon, subStepIcon); //$NON-NLS-1$
                insertsNode.setLeaf(true);
                children.add(insertsNode);
            }

            // Deleted rows node
            if(m_bProcessingDeletedRowsRemoved)
            {
                NodeDescriptor deletedNode = new NodeDescriptor(TREE_NODES.PROCESSING_DELETED_ROWS, MessageFormat.format(Utils.mri("PROCESSING_DELETED_ROWS_REMOVED"), m_sNumberOfDeletedRowsRemoved), subStepIcon, subStepIcon); //$NON-NLS-1$
                deletedNode.setLeaf(true);
                children.add(deletedNode);
            }

            // Maintaining access paths node
            if(m_accessPathsToMaintain.size() > 0)
            {
                // This field holds the node that groups maintained access paths from step 8. It is
                // created once and expanded by default.
                if(m_treeNodeAccessPathsRebuiltSynch == null)
                {
                    m_treeNodeAccessPathsRebuiltSynch = new NodeDescriptor(TREE_NODES.MAINTAINING_ACCESS_PATHS, Utils.mri("MAINTAINING_ACCESS_PATHS")); //$NON-NLS-1$
                    m_treeNodeAccessPathsRebuiltSynch.setExpandRequested(true);
                }
                m_treeNodeAccessPathsRebuiltSynch.setImageSrc(subStepIcon);
                m_treeNodeAccessPathsRebuiltSynch.setImageSrcOpened(subStepIcon);
                children.add(m_treeNodeAccessPathsRebuiltSynch);
            }

            // Rebuilding access paths node
            if(m_accessPathsLeftToRebuild.size() + m_accessPathsRebuilt.size() > 0)
            {
                String rebuildIcon;
                String rebuildText;
                // On completion both counts are the total. For example, 2 left plus 3 rebuilt
                // formats the message with 5 and 5; while running it uses 3 and 5.
                if(m_status.isComplete())
                {
                    rebuildIcon = "mrm_resources/icons/stepcomplete16.gif"; //$NON-NLS-1$
                    rebuildText = MessageFormat.format(Utils.mri("REBUILDING_ACCESS_PATHS"), //$NON-NLS-1$
                                                       String.valueOf(m_accessPathsLeftToRebuild.size() + m_accessPathsRebuilt.size()),
                                                       String.valueOf(m_accessPathsLeftToRebuild.size() + m_accessPathsRebuilt.size()));
                }
                else
                {
                    if(m_status.isError() && !m_bUserRequestedSuspend && !m_bSuspendRequestComplete)
                    {
                        rebuildIcon = "mrm_resources/icons/steperror16.gif"; //$NON-NLS-1$
                    }
                    else if((m_status.isError() && m_bSuspendRequestComplete) || m_status.isSuspended())
                    {
                        rebuildIcon = "mrm_resources/icons/stepstopped16.gif"; //$NON-NLS-1$
                    }
                    else if(m_dataMovementPercentage.startsWith(ONE_HUNDRED_PERCENT))
                    {
                        rebuildIcon = "mrm_resources/icons/stepactive16.gif"; //$NON-NLS-1$
                    }
                    else
                    {
                        rebuildIcon = "mrm_resources/icons/steptoberun16.gif"; //$NON-NLS-1$
                    }
                    // While running, the icon turns active only after row movement reaches 100,
                    // otherwise to-be-run, unless an error or suspend takes precedence.
                    rebuildText = MessageFormat.format(Utils.mri("REBUILDING_ACCESS_PATHS"), //$NON-NLS-1$
                                                       String.valueOf(m_accessPathsRebuilt.size()),
                                                       String.valueOf(m_accessPathsLeftToRebuild.size() + m_accessPathsRebuilt.size()));
                }
                // The label text is set only when the node is first created. Later polls update
                // only its icons.
                if(m_treeNodeAccessPathsRebuiltASynch == null)
                {
                    m_treeNodeAccessPathsRebuiltASynch = new NodeDescriptor(TREE_NODES.REBUILDING_ACCESS_PATHS, rebuildText);
                    m_treeNodeAccessPathsRebuiltASynch.setExpandRequested(true);
                }
                m_treeNodeAccessPathsRebuiltASynch.setImageSrc(rebuildIcon);
                m_treeNodeAccessPathsRebuiltASynch.setImageSrcOpened(rebuildIcon);
                children.add(m_treeNodeAccessPathsRebuiltASynch);
            }

            // Access paths submitted to queue node
            if(m_accessPathsToRebuildAsynch.size() > 0)
            {
                // Paths submitted for asynchronous rebuild never show an active icon. They are
                // to-be-run until the reorg completes, fails or is suspended.
                String submitIcon;
                if(m_status.isComplete())
                {
                    submitIcon = "mrm_resources/icons/stepcomplete16.gif"; //$NON-NLS-1$
                }
                else if(m_status.isError() && !m_bUserRequestedSuspend && !m_bSuspendRequestComplete)
                {
                    submitIcon = "mrm_resources/icons/steperror16.gif"; //$NON-NLS-1$
                }
                else if((m_status.isError() && m_bSuspendRequestComplete) || m_status.isSuspended())
                {
                    submitIcon = "mrm_resources/icons/stepstopped16.gif"; //$NON-NLS-1$
                }
                else
                {
                    submitIcon = "mrm_resources/icons/steptoberun16.gif"; //$NON-NLS-1$
                }
                if(m_treeNodeAccessPathsMaintained == null)
                {
                    m_treeNodeAccessPathsMaintained = new NodeDescriptor(TREE_NODES.SUBMIT_ACCESS_PATHS_TO_QUEUE, Utils.mri("SUBMITTING_ACCESS_PATHS")); //$NON-NLS-1$
                    m_treeNodeAccessPathsMaintained.setExpandRequested(true);
                }
                m_treeNodeAccessPathsMaintained.setImageSrc(submitIcon);
                m_treeNodeAccessPathsMaintained.setImageSrcOpened(submitIcon);
                children.add(m_treeNodeAccessPathsMaintained);
            }
        }
        else if(m_treeNodeParent.getName().equals(TREE_NODES.REBUILDING_ACCESS_PATHS))
        {
            // Rebuilt paths are listed first with a completed label, followed by the paths still
            // left.
            for(String data : m_accessPathsRebuilt)
            {
                String icon = Maintenance.getIconForTreeNode(data);
                String indexName = Maintenance.parseIndexDisplayNameFromStepData(m_env, data, m_table, m_tableReorg.getIndexList());
                NodeDescriptor node = new NodeDescriptor(newDescriptorName(), MessageFormat.format(Utils.mri("STEP_COMPLETE"), indexName), icon, icon); //$NON-NLS-1$
                node.setLeaf(true);
                children.add(node);
            }
            for(String data : m_accessPathsLeftToRebuild)
            {
                String icon = Maintenance.getIconForTreeNode(data);
                String indexName = Maintenance.parseIndexDisplayNameFromStepData(m_env, data, m_table, m_tableReorg.getIndexList());
                // After completion, paths still in the left-to-rebuild list also get the completed
                // label.
                if(m_status.isComplete())
                {
                    indexName = MessageFormat.format(Utils.mri("STEP_COMPLETE"), indexName); //$NON-NLS-1$
                }
                NodeDescriptor node = new NodeDescriptor(newDescriptorName(), indexName, icon, icon);
                node.setLeaf(true);
                children.add(node);
            }
        }
        else if(m_treeNodeParent.getName().equals(TREE_NODES.SUBMIT_ACCESS_PATHS_TO_QUEUE))
        {
            // One leaf per step 7 entry, named by parsing the step data against the table's index
            // list.
            for(String data : m_accessPathsToRebuildAsynch)
            {
                String icon = Maintenance.getIconForTreeNode(data);
                String indexName = Maintenance.parseIndexDisplayNameFromStepData(m_env, data, m_table, m_tableReorg.getIndexList());
                NodeDescriptor node = new NodeDescriptor(newDescriptorName(), indexName, icon, icon);
                node.setLeaf(true);
                children.add(node);
            }
        }
        else if(m_treeNodeParent.getName().equals(TREE_NODES.MAINTAINING_ACCESS_PATHS))
        {
            // One leaf per step 8 entry, built the same way as the submitted paths.
            for(String data : m_accessPathsToMaintain)
            {
                String icon = Maintenance.getIconForTreeNode(data);
                String indexName = Maintenance.parseIndexDisplayNameFromStepData(m_env, data, m_table, m_tableReorg.getIndexList());
                NodeDescriptor node = new NodeDescriptor(newDescriptorName(), indexName, icon, icon);
                node.setLeaf(true);
                children.add(node);
            }
        }

        return children.toArray(new NodeDescriptor[children.size()]);
    }

    /**
     * Called to set the selection in the progress tree
     * @param selection the selected nodes
     */
    public void setProgressTreeSelection(NodeDescriptor[] selection)
    {

    }

    /**
     * Called to get the selection in the progress tree
     */
    public NodeDescriptor[] getProgressTreeSelection()
    {
        // Tree selection is not tracked. An empty array is returned and the setter ignores its
        // input.
        return new NodeDescriptor[0];
    }

    // Icon for a reorganization phase step based on the overall status
    private String determineNodeIcon()
    {
        String icon;
        // Anything is shown complete once the reorg is complete or movement reached 100. Before
        // that the order is error, stopped, active after preparation, and to-be-run.
        if(!m_status.isComplete() && !m_dataMovementPercentage.startsWith(ONE_HUNDRED_PERCENT))
        {
            if(m_status.isError() && !m_bUserRequestedSuspend && !m_bSuspendRequestComplete)
            {
                icon = "mrm_resources/icons/steperror16.gif"; //$NON-NLS-1$
            }
            else if((m_status.isError() && m_bSuspendRequestComplete) || m_status.isSuspended())
            {
                icon = "mrm_resources/icons/stepstopped16.gif"; //$NON-NLS-1$
            }
            else if(m_bPreparePhaseComplete)
            {
                icon = "mrm_resources/icons/stepactive16.gif"; //$NON-NLS-1$
            }
            else
            {
                icon = "mrm_resources/icons/steptoberun16.gif"; //$NON-NLS-1$
            }
        }
        else
        {
            icon = "mrm_resources/icons/stepcomplete16.gif"; //$NON-NLS-1$
        }
        return icon;
    }

    /**
     * Called to set the selection in the detail description list
     * @param value the detail description list
     * @throws IllegalUserDataException if invalid data is set
     */
    public void setDetailDescriptionSelection(String[] value) throws IllegalUserDataException
    { 
        
    }
    
    /**
     * Called to get the selection in the detail description list
     */
    public String[] getDetailDescriptionSelection()
    { 
        return new String[0]; 
    }


    /**
     * Called to set the detail description
     * @param idList the list of detail descriptions
     * @throws IllegalUserDataException if invalid data is set
     */
    public void setDetailDescriptionList(ItemDescriptor[] idList) throws IllegalUserDataException
    { 
        
    }

    /**
     * Called to get the detail description
     */
    public ItemDescriptor[] getDetailDescriptionList()
    { 
        // Returns the live array, including appended history rows, so it is always the same length
        // as getDetailValueList().
        return m_idDetailDescription; 
    }
    
    /**
     * Called to set the selection in the detail value list
     * @param value the detail value list
     * @throws IllegalUserDataException if invalid data is set
     */
    public void setDetailValueSelection(String[] value) throws IllegalUserDataException
    { 
        
    }
    
    /**
     * Called to get the selection in the detail value list
     */
    public String[] getDetailValueSelection()
    { 
        return new String[0]; 
    }


    /**
     * Called to set the detail value
     * @param valueList the list of detail values
     * @throws IllegalUserDataException if invalid data is set
     */
    public void setDetailValueList(ItemDescriptor[] valueList) throws IllegalUserDataException
    { 
        
    }

    /**
     * Called to get the detail value
     */
    public ItemDescriptor[] getDetailValueList()
    { 
        return m_idDetailValue; 
    }
    
    // Add an item descriptor to the array
    private static ItemDescriptor[] addItemDescriptorToItemDescriptorArray(ItemDescriptor idToAdd, ItemDescriptor[] idArray)
    {
        // Returns a copy one element longer with the new item last. A null item leaves the array
        // unchanged, and a null array gives a one-element array.
        if(idToAdd == null)
        {
            return idArray;
        }            
        
        if (idArray == null)
        {
            return new ItemDescriptor[]{idToAdd};
        }

        // Sized for the old elements plus the one being appended.
        ArrayList<ItemDescriptor> idList = new ArrayList<ItemDescriptor>(idArray.length + 1);
              
        for (ItemDescriptor id : idArray)
        {
            idList.add(id);
        }    

        idList.add(idToAdd);
        
        return idList.toArray(new ItemDescriptor[idList.size()]);
    }  
    
    /**
     * Returns language specific string indicating current overall status.
     * Examples: Complete, In Progress, Failed, Suspending, Resuming
     */
    public String getProcessingStatus()
    {
        // Status is set from the underlying completed job, but the 
        // UI indicates more than just what the underlying status is        
        if(m_bUserRequestedSuspend)
        {
            // Was it running and not complete
            if(m_status.isRunning())
            {
                // A requested suspend reads "Suspending" while running. Once the status is ERROR
                // after a suspend request, it reads "Suspended".
                return Utils.mri("SUSPENDING"); //$NON-NLS-1$
            }
            else if(m_status.isError()) // Actual status might not hit in 
            {                           // Resuming if in progress
                return Utils.mri("REORGANIZE_TABLE_SUSPENDED"); //$NON-NLS-1$
            }
        }
        else if(m_bResumingSuspended && m_status.isSuspended())
        {
            // During a resume the old step 99 row still gives SUSPENDED, so "Resuming" is shown
            // until queryOverallStatus() sees that row gone.
            return Utils.mri("RESUMING"); //$NON-NLS-1$            
        }
        
        // With no suspend or resume override, the plain label for the current status is used.
        return m_status.getDisplayStatus(m_env);
    }   
    
    /**
     * Returns the reorg job, useful if needing to start up work with job when dialog is done
     */
    public AcsJob getReorgJob()
    {
        return m_reorgJob;
    }
    
    /**
     * Returns whether or not the reorg can be suspended at any time
     * @return true if the reorg can be suspended
     */
    public boolean canBeSuspended()
    {
      // Reflects the option the reorg was started with, not whether it is running now.
      return m_tableReorg.isAllowSuspend(); 
    }
    
    /**
     * Returns whether or not the reorg has been suspended.
     */
    public boolean isSuspended()
    {
        // Besides SUSPENDED, an ERROR that follows a confirmed suspend request also counts as
        // suspended.
        return m_status.isSuspended() || (m_status.isError() && m_bSuspendRequestComplete);
    }
    
    /**
     * Returns whether or not the reorg is in the process of being suspended.
     */
    public boolean isSuspending()
    {
        // True from the suspend request until resumeSuspended() clears it, including after the
        // suspend has completed.
        return m_bUserRequestedSuspend;
    }
    
    
    /**
     * Returns whether or not the reorg is in the process of being or completing resume suspension
     */
    public boolean isResuming()
    {
        return m_bResumingSuspended;
    }    
    
    /**
     * If the reorg has been made suspendable, it can be suspended
     */
    public void suspend()
    {
        // Asynchronously request suspension and don't wait for completion
        new Thread(
                new Runnable()
                {
                    // Runs cancelProgress() on a new thread so that the caller does not wait for
                    // the job to end. The thread name is made unique with newDescriptorName().
                    @Override
                    public void run()
                    {
                        // Cancel will suspend for ACS job
                        cancelProgress();                        
                    }
                }, "TABLE_REORG_SUSPEND_THREAD_" + newDescriptorName()).start();  //$NON-NLS-1$    
    }
    
    /**
     * Restart the reorganization, if it is suspended.  Do not wait for it to finish.
     * @return true if it appears the reorg will be restarted.
     */
    public boolean resumeSuspended()
    {
       // Restarts a suspended reorg on the calling thread, then reopens the dialog. It returns
       // false when not suspended or when any step throws.
       try
       {
          // Verify table reorg is still suspended
          if(!m_status.isSuspended())
          {
              // Checks the status from the last poll, so a suspend not yet seen by
              // queryOverallStatus() is refused.
              return false;
          }
    
          // The user wants to resume the suspended reorganize table job.
          AcsLogUtil.logFine("User has requested resume of suspended table reorganization");
          
          // Start process on this thread
          m_tableReorg.resumeSuspendedReorganization(m_partitionName, false);
          
          // Set flag indicating resume is ocurring status is resuming
          m_bResumingSuspended = true;          
          
          // Set flags indicating suspend is no longer requested
          m_bUserRequestedSuspend = false;
          // Clears the suspend flags so the restarted run is not treated as suspended or
          // suspending.
          m_bSuspendRequestComplete = false;    
          
          // Need option data again
          m_bOptionInfoRetrieved = false;   
          
          // Update job button with new job
          m_bInitializedJobButton = false;
          // The old job is dropped and the button reset. The first poll that finds step 2 data
          // while m_reorgJob is null then sets the new job.
          m_reorgJob = null;
          
          // Close previous dialog and show this one again
          m_progress.close();         
        
          // Monitor progress
          show(); 
          
          // show() runs initialize() again, which resets the once-only flags and rebuilds the grid
          // before the new Progress opens.
          return true;
       }
       catch (Exception e)
       {
          Utils.logException("Failed to resume suspended table reorganization", e);
       }     
       
       return false;
    }

    /**
     * Gets the row in the dialog grid.
     * @param rowNumber Number of the row starting at 0.
     * @return ItemDescriptor of row in the grid.  Element 0 is for the first
     * column.  Element 1 is for the second column.
     */
    public ItemDescriptor[] getDetailsRowAt(int rowNumber)
    {
        // The row number must be below getDetailsRowCount(). It returns the description and value
        // for that row in column order.
        return new ItemDescriptor[] { m_idDetailDescription[rowNumber], m_idDetailValue[rowNumber] };
    }
    
    /**
     * Get the number of rows in the dialog grid.
     * @return number of rows in the dialog grid.
     */    
    public int getDetailsRowCount()
    {
        // 17 rows plus one for each history entry loaded.
        return m_idDetailDescription.length;
    }
    
    /**
     * Get the column headings, etc.
     * @return Headings.
     */
    public ColumnDescriptor[] getDetailsRowStructure()
    {
        // Two columns, placed at DESCRIPTION_COLUMN and VALUE_COLUMN so that they match the
        // element order of getDetailsRowAt().
        ColumnDescriptor[] columnDescriptor = new ColumnDescriptor[2];
        
        columnDescriptor[DESCRIPTION_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("DETAIL_COLUMN_HEADING")); //$NON-NLS-1$
        columnDescriptor[VALUE_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING")); //$NON-NLS-1$
        return columnDescriptor;
    }
}
