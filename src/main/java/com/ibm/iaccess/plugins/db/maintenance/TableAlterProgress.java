package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.NonRelational;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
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
 * Progress display for tracking table alter operations.
 */

@Copyright ("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class TableAlterProgress extends AuimlDataBean implements Progress.ProgressListener 
{
   // Panel and control names used by the progress dialog
   private static final String PROGRESS_TREE_PANEL = "TableAlterProgressTree" ;  //$NON-NLS-1$
   private static final String PROGRESS_TREE       = "PROGRESS_TREE" ;            //$NON-NLS-1$
   private static final String DETAIL_GRID_PANEL   = "TableAlterProgressGrid" ;   //$NON-NLS-1$
   private static final String DETAIL_GRID         = "DETAILS_GRID" ;             //$NON-NLS-1$
   private static final String REFRESH_BTN         = "REFRESH_BTN" ;              //$NON-NLS-1$
   private static final String DELETED_ICON        = "mrm_resources/icons/delete16.gif" ; //$NON-NLS-1$
   
   // Columns of the details grid
   public static final int DETAILS_DETAIL_COLUMN  = 0 ;
   public static final int DETAILS_VALUE_COLUMN   = 1 ;
   
   // This is the UTM from the panel that invoked the tracking display.
   public  UserTaskManager m_utmOfInvoker          = null ;

   // These attribute objects are used for plugin/framework interaction.
   private Progress                      m_progress       = null ;
   private Table                         m_table          = null ;
   private Table                         m_statusFile     = null ;
   private DbObjectList                  m_schemas        = null ;
   private DbObjectList                  m_indexesViewsAndMQTs = null ;
   private DbObjectList                  m_triggers       = null ;
   private Maintenance.ProgressTree      m_treeMaster     = null ; // Responsible for tree/node creation/updates 
   private TreeTableNodeDescriptor []    m_ttndProgressTreeSelection = null ;
   private ColumnDescriptor []           m_cdProgressTree = null ;
   private ItemDescriptor [] []          m_idDetails      = null ;
   private ColumnDescriptor []           m_cdDetails      = null ;
   private int []                        m_iDetailsSelection = null ;
   
   // Attributes used during alter progress processing
   private ItemDescriptor                m_idTotalElapsedTime = null ;
   private ItemDescriptor []             m_idErrorInfo    = null ;
   private AcsJob                        m_alterJob       = null ;
   private boolean                       m_bAlterJobActive = true ;
   private boolean                       m_bAlterOperationActive = true ; // Otherwise, it's considered *COMPLETE
   private boolean                       m_bAlterOperationError = false ;
   private boolean                       m_bStopCheckerThreads = false ;
   
   // JDBC artifacts
   private Statement                     m_statement      = null ;
   private StringBuilder                 m_sbTotalElapsedTimeQuery = null ;
   private StringBuilder                 m_sbStatusDetailsQuery = null ;
   
   // Column positions in the status details query
   private static final class STATUS_QUERY
   {
      public static final int STEP             = 1 ;
      public static final int SUBSTEP          = 2 ;
      public static final int DATA             = 3 ;
      public static final int NUMBER_TO_PROCESS = 4 ;
      public static final int PERCENT          = 5 ;
      public static final int START_TIME       = 6 ;
      public static final int END_TIME         = 7 ;
      public static final int ELAPSED_TIME_SEC = 8 ;
      public static final int ELAPSED_TIME_SEC_AND_MS = 9 ;
      public static final int UNIQUE_ID        = 10 ;
   }
   private static final class SUBSTEP_SPECIAL_VALUES
   {
      public static final int VIEW             = 1 ;
      public static final int INDEX            = 2 ;
      public static final int LOGICAL          = 3 ;
      public static final int PRIMARY_KEY      = 1 ;
      public static final int UNIQUE_KEY       = 2 ;
      public static final int CHECK_CONSTRAINT = 3 ;
      public static final int FOREIGN_KEY      = 4 ;
   }

   /****************************************************************************************************************
    * Construction/Initialization Section
    ***************************************************************************************************************/

   public TableAlterProgress(DBEnvironment env, UserTaskManager utmInvoker, Table table, Table statusFile) 
   {
      m_env              = env ;              // For framework access and JDBC results
      m_utmOfInvoker     = utmInvoker ;       // UTM of the invoking panel
      m_table            = table ;            // Table being altered
      m_statusFile       = statusFile ;       // Status file being monitored

      m_treeMaster       = new Maintenance().new ProgressTree(m_env) ;
   }

   /**
    * Creates and displays a progress dialog to monitor the progress of a table alter request.
    */
   public void show() 
   {
      try
      {
         // Collect (and post) initial alter details
         initialize() ;

         // Display the progress dialog and monitor its completion
         m_utm = m_progress.show() ;
      }
      catch (Exception e) 
      {
         new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
         closeProgress() ;
      }
   }

   /**
    * Performs setup for the progress dialog, including the alter progress details grid.
    * 
    * @throws java.lang.Exception on error 
    */
   public void initialize() throws Exception 
   {
      initializeStatements() ;
      load() ;                 // UI data beans including column details and tree selection details
      Maintenance.lockStatusFile(m_statusFile, m_env) ; // Get a lock on the status file
      ProgressOptions progressOptions = new ProgressOptions() ;
      queryInitialDetails(progressOptions) ;
      progressOptions.setDetailAreaType("USER_DEFINED") ; //$NON-NLS-1$
      progressOptions.setDetailAreaUserDefinedPanel("com.ibm.iaccess.mri.reused.bundles.DBFMRI", PROGRESS_TREE_PANEL) ; //$NON-NLS-1$
      progressOptions.addDetailedAreaAttributeOverride(PROGRESS_TREE, 
         15, Integer.toString(m_treeMaster.getOptimumTreeHeight())) ;
      progressOptions.setExtendedDetailAreaType("USER_DEFINED") ; //$NON-NLS-1$
      progressOptions.setExtendedDetailAreaUserDefinedPanel("com.ibm.iaccess.mri.reused.bundles.DBFMRI", DETAIL_GRID_PANEL) ; //$NON-NLS-1$
      progressOptions.addExtendedDetailedAreaAttributeOverride(DETAIL_GRID, 15, 
                                                               Integer.toString(m_idDetails.length + 3)) ;
      progressOptions.setDetailDataBeans(new DataBean [] {(DataBean)this}) ;
      progressOptions.setDetailShown(true) ;
      progressOptions.setMainProgressOverviewCaption(Utils.mri("STATUS_COLON")) ; //$NON-NLS-1$
      progressOptions.setMainProgressOverview(getProcessingStatus()) ;
      progressOptions.setCloseButtonEnabledWhileOperationRunning(true) ;
      progressOptions.setPassiveOperation(true, 5000) ;
      progressOptions.setProgressListener(this) ;
      progressOptions.setDialogTitle(MessageFormat.format(Utils.mri("PANEL_TITLE_TABLE_ALTER_STATUS"), //$NON-NLS-1$
         m_table.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle())) ;
      progressOptions.setDialogIcon(DbObject.getIconPath(m_table.getType(), m_table)) ;  // Panel title icon
      
      if (!isProgressActive())
      {
         progressOptions.setOperationComplete() ;
      }
      
      m_progress = new Progress(progressOptions, m_utmOfInvoker, m_env) ;
   }
   
   /**
    * Creates the JDBC statement and the SQL queries used to retrieve alter progress details.
    */
   private void initializeStatements() throws Exception
   {
      m_statement = m_env.getConnection().createStatement() ;
      m_sbTotalElapsedTimeQuery = Maintenance.getTotalElapsedTimeQuery(m_statusFile, m_env) ;
      m_sbStatusDetailsQuery = new StringBuilder(250) ;
      m_sbStatusDetailsQuery.append("SELECT STEP, SUBSTEP, DATA, NBRTOPROCESS, ") ; //$NON-NLS-1$
      // NBRPROCESSED is cast to DECIMAL(15,0) so the division is not integer division; 250 of 1000
      // gives 25.00, where integer division would give 0. A NBRTOPROCESS of zero or null gives a
      // null PERCENT, which queryStatus turns into an empty string.
      m_sbStatusDetailsQuery.append("DECIMAL((DECIMAL(NBRPROCESSED, 15, 0) / NBRTOPROCESS) * 100, 5, 2) AS PERCENT, STARTTIME, ENDTIME, ") ; //$NON-NLS-1$
      // A step that has not ended is measured up to UPDATETIME, so running steps show a growing
      // elapsed time.
      m_sbStatusDetailsQuery.append("TIMESTAMPDIFF(2, CHAR(COALESCE(ENDTIME, UPDATETIME) - STARTTIME)) AS ELAPSED_TIME_SEC, ") ; //$NON-NLS-1$
      // Microseconds divided by 1000000 give seconds with six decimals; 1500000 microseconds
      // becomes 1.500000.
      m_sbStatusDetailsQuery.append("DECIMAL(TIMESTAMPDIFF(1, CHAR(COALESCE(ENDTIME, UPDATETIME) - STARTTIME)) ") ; //$NON-NLS-1$
      m_sbStatusDetailsQuery.append("/ DECIMAL(1000000, 13, 6), 63, 6) AS ELAPSED_TIME_SEC_AND_MS, ") ; //$NON-NLS-1$
      m_sbStatusDetailsQuery.append("RRN(STATUS_FILE) AS STEP_ID FROM ") ; //$NON-NLS-1$
      m_sbStatusDetailsQuery.append(NameTools.formatObjectNameForSQL(m_statusFile.getSystemName(), m_statusFile.getSystemSchema(), m_env)) ; 
      // Rows with STEP 0 (operation) and STEP 2 (alter job and parallel degree) are overview data
      // read by queryInitialDetails, so they are kept out of the tree query.
      m_sbStatusDetailsQuery.append(" STATUS_FILE WHERE STEP NOT IN (0, 2) ") ; //$NON-NLS-1$
      // STEP 99 sorts first so that a completion or error row is handled before any other row in
      // the same pass; steps 5 to 9 are pushed to 505..509 so they sort after the 50s through 90s
      // groups.
      m_sbStatusDetailsQuery.append("ORDER BY CASE WHEN STEP = 99 THEN 0 ") ; //$NON-NLS-1$
      m_sbStatusDetailsQuery.append("WHEN STEP BETWEEN 5 AND 9 THEN STEP + 500 ") ;      //$NON-NLS-1$
      // STEP_ID is the relative record number, so within one step rows come in the order they were
      // written to the status file.
      m_sbStatusDetailsQuery.append("ELSE STEP END, STEP_ID, COALESCE(STARTTIME, UPDATETIME) ") ; //$NON-NLS-1$
   } // initializeStatements
   
   /****************************************************************************************************************
    * UI Data Beans Section - Required overrides to satisfy AuimlDataBean
    ***************************************************************************************************************/

   /**
    * Create the tree structure descriptors and initialize the alter process details. 
    */
   @Override
   public void load() 
   {
      // Progress tree
      m_ttndProgressTreeSelection = new TreeTableNodeDescriptor [0] ;
      m_cdProgressTree = Maintenance.initializeProgressTreeColumns() ;
      
      // Alter progress details
      m_idDetails = new ItemDescriptor [0] [0] ;
      m_iDetailsSelection = new int [0] ;
      m_cdDetails = new ColumnDescriptor [2] ;
      m_cdDetails[DETAILS_DETAIL_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("DETAIL_COLUMN_HEADING")) ; //$NON-NLS-1$ 
      m_cdDetails[DETAILS_VALUE_COLUMN]  = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING")) ; //$NON-NLS-1$ 
   } // load
   
   // Rows within the m_idDetails item descriptors array for each of the detail fields
   private static final int DETAILS_OPERATION = 0 ;
   private static final int DETAILS_JOB = 1 ;
   private static final int DETAILS_PARALLEL_DEGREE_REQUESTED = 2 ;
   private static final int DETAILS_PARALLEL_DEGREE = 3 ;
   private static final int DETAILS_START_TIME = 4 ;
   private static final int DETAILS_ELAPSED_TIME = 5 ;
   private static final int DETAILS_ERROR = 6 ;

    /**
    * Initializes the detail fields with their initial values.
    *   
    * @param progressOptions Progress options object used to configure the Work with Job button.
    */
   private void queryInitialDetails(ProgressOptions progressOptions) throws Exception
   { // First, process any status_file rows not yet handled during initial load
      // This must run before the overview rows are built, because a STEP 99 error row sets
      // m_idErrorInfo and m_bAlterOperationActive, and both decide the size of m_idDetails and
      // whether the job checker starts. Passing null means no delayed reset thread is started yet.
      queryStatus(null) ;  // No progress options, so no delayed formatting reset
      StringBuilder sbQuery = new StringBuilder(250) ;
      // MAX over CASE folds the single STEP 0 and STEP 2 rows into one result row, so the status
      // file must hold at most one row of each for the values to be meaningful.
      sbQuery.append("SELECT MAX(CASE WHEN STEP = 0 THEN DATA ELSE NULL END) AS OPERATION, ") ; //$NON-NLS-1$
      sbQuery.append("MAX(CASE WHEN STEP = 2 THEN DATA ELSE NULL END) AS ALTER_JOB, ") ; //$NON-NLS-1$
      sbQuery.append("MAX(CASE WHEN STEP = 2 THEN CASE NBRTOPROCESS ") ; //$NON-NLS-1$
      sbQuery.append("WHEN 0 THEN '*NONE' WHEN 1 THEN '*NBRTASKS' WHEN 2 THEN '*OPTIMIZE' ") ; //$NON-NLS-1$
      sbQuery.append("WHEN 3 THEN '*MAX' WHEN 4 THEN '*IO' ELSE NULL END ELSE NULL END) AS PARALLEL_DEGREE_REQUESTED, ") ; //$NON-NLS-1$
      sbQuery.append("MAX(CASE WHEN STEP = 2 THEN NBRPROCESSED ELSE NULL END) AS PARALLEL_DEGREE, ") ; //$NON-NLS-1$
      sbQuery.append("MAX(CASE WHEN STEP = 0 THEN STARTTIME ELSE NULL END) AS START_TIME, ") ; //$NON-NLS-1$
      // MAX and MIN over all rows give the span from the earliest start to the latest end or
      // update time.
      sbQuery.append("TIMESTAMPDIFF(2, CHAR(MAX(COALESCE(ENDTIME, UPDATETIME) + 0 SECONDS) - MIN(STARTTIME))) AS ELAPSED_TIME_SEC, ") ; //$NON-NLS-1$
      sbQuery.append("DECIMAL(TIMESTAMPDIFF(1, CHAR(MAX(COALESCE(ENDTIME, UPDATETIME) + 0 SECONDS) - MIN(STARTTIME))) ") ; //$NON-NLS-1$
      sbQuery.append("/ DECIMAL(1000000, 13, 6), 63, 6) AS ELAPSED_TIME_SEC_AND_MS FROM ") ; //$NON-NLS-1$
      sbQuery.append(NameTools.formatObjectNameForSQL(m_statusFile.getSystemName(), m_statusFile.getSystemSchema(), m_env)) ; 
      AcsLogUtil.logFine("Table alter overview query: " + sbQuery.toString()) ; //$NON-NLS-1$
      ResultSet rs = m_statement.executeQuery(sbQuery.toString()) ;
      try
      {
         if (rs.next()) 
         {
            // Six fixed rows, plus one more only when queryStatus already found an error; the
            // DETAILS_* constants index this array, so DETAILS_ERROR exists only in the seven-row
            // case.
            m_idDetails = new ItemDescriptor [6 + (m_idErrorInfo != null ? 1 : 0)] [2] ;
            
            // Alter operation type
            m_idDetails[DETAILS_OPERATION] = new ItemDescriptor [] 
            {
                  new ItemDescriptor(newDescriptorName(), Utils.mri("ALTER_OPERATION_LABEL")) //$NON-NLS-1$
                ,
                  new ItemDescriptor(newDescriptorName(), rs.getString(1).trim()) 
            };
            
            // Alter job
            m_alterJob = Maintenance.parseJobInformationFromStepData(m_env, rs.getString(2)) ;
            // When the operation had already completed by the first query, no job checker thread
            // starts, so m_bAlterJobActive stays true and only m_bAlterOperationActive governs
            // isProgressActive.
            if (m_bAlterOperationActive)
            {
               // Configure the Work with Job button. This is done during the initial load only
               progressOptions.setWorkWithJobButton(progressOptions.new ButtonInformation(null, null, true, true), m_alterJob) ;
               
               // Start the thread that monitors the alter job status
               (new Thread(new AlterJobStatusChecker(progressOptions))).start() ;
            }
            String sAlterJobInfo = m_alterJob.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, true) ;
            m_idDetails[DETAILS_JOB] = new ItemDescriptor [] 
            {
                  new ItemDescriptor(newDescriptorName(), Utils.mri("ALTER_JOB_LABEL")) //$NON-NLS-1$
                ,
                  new ItemDescriptor(newDescriptorName(), sAlterJobInfo) 
            };
            m_idDetails[DETAILS_JOB][1].setUserObject(m_alterJob) ;  // For use with changes to Work with Job button 
            
            // Parallel degree requested
            String sHandling = rs.getString(3) ;
            // sHandling is null if the parallel degree code is not 0 to 4, and is then left as is;
            // a known code is replaced by its display text.
            if ("*NONE".equals(sHandling)) { sHandling = Utils.mri("NO_PARALLEL_PROCESSING") ; } //$NON-NLS-1$
            else if ("*NBRTASKS".equals(sHandling)) { sHandling = Utils.mri("NUMBER_OF_TASKS") ; } //$NON-NLS-1$
            else if ("*OPTIMIZE".equals(sHandling)) { sHandling = Utils.mri("MANAGED_BY_OPTIMIZER") ; } //$NON-NLS-1$
            else if ("*MAX".equals(sHandling)) { sHandling = Utils.mri("MANAGED_BY_OPTIMIZER_MAXIMUM") ; } //$NON-NLS-1$
            else if ("*IO".equals(sHandling)) { sHandling = Utils.mri("IO_PARALLEL_PROCESSING") ; } //$NON-NLS-1$
            m_idDetails[DETAILS_PARALLEL_DEGREE_REQUESTED] = new ItemDescriptor [] 
            {
                  new ItemDescriptor(newDescriptorName(), Utils.mri("PARALLEL_DEGREE_REQUESTED_LABEL")) //$NON-NLS-1$
                ,
                  new ItemDescriptor(newDescriptorName(), sHandling) 
            };
            
            // Parallel degree actually employed
            m_idDetails[DETAILS_PARALLEL_DEGREE] = new ItemDescriptor [] 
            {
                  new ItemDescriptor(newDescriptorName(), Utils.mri("PARALLEL_DEGREE_USED_LABEL")) //$NON-NLS-1$
                ,
                  new ItemDescriptor(newDescriptorName(), rs.getString(4)) 
            };
            
            // Start time
            String sStartTime = Utils.formatTimestampForDisplay(rs.getString(5), 3, 2) ;
            m_idDetails[DETAILS_START_TIME] = new ItemDescriptor [] 
            {
                  new ItemDescriptor(newDescriptorName(), Utils.mri("ALTER_START_TIME_LABEL")) //$NON-NLS-1$
                ,
                  new ItemDescriptor(newDescriptorName(), sStartTime) 
            };
            
            // Elapsed time information
            String sElapsedTime = Maintenance.getElapsedTimeValue(rs, 6, 7) ; 
            // Green bold marks a running operation; once complete the time is shown plain.
            m_idTotalElapsedTime = new ItemDescriptor(newDescriptorName(), MessageFormat.format(isProgressActive() ? "<html><b><font color=#009600>{0}</font></b></html>" : "<html>{0}</html>", Maintenance.getDisplayElapsedTime(sElapsedTime))) ;  //$NON-NLS-1$ //$NON-NLS-2$
            m_idDetails[DETAILS_ELAPSED_TIME] = new ItemDescriptor [] 
            {
                  new ItemDescriptor(newDescriptorName(), Utils.mri("ELAPSED_TIME_LABEL")) //$NON-NLS-1$
                ,
                  m_idTotalElapsedTime 
            };
            // The raw value kept here is what queryTotalTime compares against to detect a change.
            m_idTotalElapsedTime.setUserObject(sElapsedTime) ; // For future updates
            
            // Possible error information (set by queryStatus above)
            if (m_idErrorInfo != null)
            {
               // m_idErrorInfo was built by queryStatus before this array existed, so it is placed
               // in the extra row explicitly.
               m_idDetails[DETAILS_ERROR] = m_idErrorInfo ;
            }
         } 
      } finally { Utils.closeRS(rs) ; }
   } // queryInitialDetails

   /**
    * Collects status information posted by the alter operation and updates the tree as needed.
    *   
    * @param progressOptions The progress options, for thread-invoked modifications to the dialog (e.g., coloring)
    * @return true : New status information was obtained, or progress has completed since the previous check
    * @return false : No new status information; do not refresh the tree
    */
   private boolean queryStatus(ProgressOptions progressOptions) throws SQLException
   {
      boolean bNewTreeData = false ;
      ArrayList<Maintenance.ProgressTree.TreeGroup> reformattingGroups = new ArrayList<Maintenance.ProgressTree.TreeGroup>() ;  // To reset the "node created" color change
      ArrayList<Maintenance.ProgressTree.TreeDataElement> reformattingElements = new ArrayList<Maintenance.ProgressTree.TreeDataElement>() ; // To reset the "node updated" color change
      AcsLogUtil.logFine("Table alter status query: " + m_sbStatusDetailsQuery.toString()) ; //$NON-NLS-1$
      ResultSet rs = m_statement.executeQuery(m_sbStatusDetailsQuery.toString()) ;
      try
      {
         while (rs.next()) 
         {
            int    statusStep         = rs.getInt(STATUS_QUERY.STEP) ;
            String statusDetail       = Maintenance.getStepDescription(statusStep) ;
            int    statusSubstep      = rs.getInt(STATUS_QUERY.SUBSTEP) ;
            String statusData         = rs.getString(STATUS_QUERY.DATA) ;
            String statusNbrToProcess = rs.getString(STATUS_QUERY.NUMBER_TO_PROCESS) == null ? "" :  //$NON-NLS-1$
                                        rs.getString(STATUS_QUERY.NUMBER_TO_PROCESS) ; 
            String statusPct          = rs.getString(STATUS_QUERY.PERCENT) == null ? "" : //$NON-NLS-1$
                                        rs.getString(STATUS_QUERY.PERCENT) ;             
            String statusStartTime    = rs.getString(STATUS_QUERY.START_TIME) ;
            String statusEndTime      = rs.getString(STATUS_QUERY.END_TIME) ;
            String statusElapsedTime  = Maintenance.getElapsedTimeValue(rs, STATUS_QUERY.ELAPSED_TIME_SEC, STATUS_QUERY.ELAPSED_TIME_SEC_AND_MS) ;
            String statusUniqueID     = rs.getString(STATUS_QUERY.UNIQUE_ID) ;
            AcsLogUtil.logFine("Unique ID=" + statusUniqueID + " Step=" + statusStep + " Substep=" + statusSubstep + " Detail=" + statusDetail + " Data=" + (statusData == null ? null : statusData.trim()) +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
               " Rows=" + statusNbrToProcess + " Percent=" + statusPct + " StartTime=" + statusStartTime + " EndTime=" + statusEndTime + " ElapsedTime=" + statusElapsedTime); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            String iconName = null ;
            Maintenance.ProgressTree.TreeGroup group = null ;
            switch (statusStep)
            {
            // Step 50 rows are top-level nodes, labeled with the step description rather than the
            // row data.
            case 50 : // Element not in a group
               Maintenance.ProgressTree.TreeDataElement element = m_treeMaster.getNonGroupElement(statusUniqueID) ;
               if (element == null)
               { 
                  element = m_treeMaster.newTreeDataElement(statusDetail, statusNbrToProcess, statusPct,   
                     statusStartTime, statusEndTime, statusElapsedTime, true, null, m_env) ;

                  m_treeMaster.addNonGroupElement(statusUniqueID, element) ; 
                  bNewTreeData = true ;
               } else
               {
                  boolean bNodeUpdated = element.update(statusDetail, statusNbrToProcess, statusPct, statusStartTime, 
                      statusEndTime, statusElapsedTime, isProgressActive()) ;
                  // Only elements whose values changed get the temporary "updated" highlight.
                  if (bNodeUpdated) { reformattingElements.add(element) ; }
               }
               break ;
               
            case 5 : // Index steps, with icon and name taken from the step data
            case 7 :
            case 8 :
            case 9 :
               // The icon is taken from the raw step data, so it must be read before statusData is
               // replaced by the display name.
               iconName = Maintenance.getIconForTreeNode(statusData) ;
               statusData = Maintenance.parseIndexDisplayNameFromStepData(m_env, statusData, m_table, getIndexesViewsAndMQTs()) ;
               group = m_treeMaster.getTreeGroup(statusDetail, iconName) ;
               break ;
              
            case 51 : // Constraint steps; 51 is a drop
            case 52 :
            case 53 :
            case 54 :
            case 55 :
               DbObject constraintObject = getConstraintObject(statusData, statusSubstep) ;
               // A drop step shows the delete icon; otherwise the icon follows the resolved
               // constraint type, or a folder icon when no object could be built.
               iconName = statusStep == 51 ? DELETED_ICON :
                  DbObject.getIconPath((constraintObject == null ? "ConstraintsFolder" : constraintObject.getType()), constraintObject) ; //$NON-NLS-1$
               statusData = (constraintObject != null ? constraintObject.getQualifiedDisplayName(m_env) : statusData) ;
               group = m_treeMaster.getTreeGroup(statusDetail, iconName) ;
               break ;
               
            case 61 : // Index or view steps; 61 is a drop
            case 62 :
            case 63 :
               DbObject indexViewOrMQTObject = getIndexViewOrMQTObject(statusData, statusSubstep) ;
               // When no object could be built, no icon is used for steps 62 or 63.
               iconName = statusStep == 61 ? DELETED_ICON : (indexViewOrMQTObject == null ? null : DbObject.getIconPath(indexViewOrMQTObject.getType(), indexViewOrMQTObject)) ;
               statusData = (indexViewOrMQTObject != null ? indexViewOrMQTObject.getQualifiedDisplayName(m_env) : statusData) ;
               group = m_treeMaster.getTreeGroup(statusDetail, iconName) ;
               break ;
               
            case 71 : // Materialized query table steps; 71 is a drop
            case 72 :
            case 73 :
               DbObject mqtObject = getIndexViewOrMQTObject(statusData, statusSubstep) ;
               iconName = statusStep == 71 ? DELETED_ICON :
                  DbObject.getIconPath("MQ", null) ; //$NON-NLS-1$
               statusData = (mqtObject != null ? mqtObject.getQualifiedDisplayName(m_env) : statusData) ;
               group = m_treeMaster.getTreeGroup(statusDetail, iconName) ;
               break ;
                  
            case 81 : // Trigger steps; 81 and 84 are drops
            case 82 :
            case 83 :
            case 84 :
            case 85 :
               Trigger trigger = getTriggerObject(statusData) ;
               iconName = (statusStep == 81 || statusStep == 84) ? DELETED_ICON :
                  DbObject.getIconPath("TRIGGER", null) ; //$NON-NLS-1$
               statusData = (trigger != null ? trigger.getQualifiedDisplayName(m_env) : statusData) ;
               group = m_treeMaster.getTreeGroup(statusDetail, iconName) ;
               break ;
               
            case 91 : // Hash partitioning steps; 91 is a drop
            case 92 :
            case 93 :
            case 94 :
               iconName = statusStep == 91 ? DELETED_ICON :
                  DbObject.getIconPath("HASHPARTITION", null) ; //$NON-NLS-1$
               group = m_treeMaster.getTreeGroup(statusDetail, iconName) ;
               break ;
               
            // STEP 99 sorts first in the query, so later rows in this pass already see the
            // operation as complete.
            case 99 : // Completion; any data is the error message
               // Completion alone does not end progress while the job check thread still has
               // m_bAlterJobActive true; isProgressActive needs both flags.
               m_bAlterOperationActive = false ;  // Signal possible completion
               m_bAlterOperationError = statusData != null && statusData.trim().length() > 0 ;
               if (m_bAlterOperationError)
               { // Update the details list to reflect the error message, with row on the overview
                  // The array is rebuilt one row longer because its length is the grid row count;
                  // on every poll after an error this case runs again and appends another error
                  // row.
                  ArrayList<ItemDescriptor []> alDetails = new ArrayList<ItemDescriptor []> (m_idDetails.length) ;
                  for (ItemDescriptor [] sa : m_idDetails) { alDetails.add(sa) ; }
                  m_idErrorInfo = new ItemDescriptor [] { 
                     new ItemDescriptor(newDescriptorName(), Utils.mri("ERROR_INFORMATION_LABEL")), //$NON-NLS-1$
                     new ItemDescriptor(newDescriptorName(), MessageFormat.format("<html><b><font color=#FF0000>{0}</font></b></html>", statusData.trim())) }; //$NON-NLS-1$
                  // updateProgress reads this user object to raise the error message dialog.
                  m_idErrorInfo[DETAILS_VALUE_COLUMN].setUserObject(statusData.trim()) ;  // For rapid update of message upon completion
                  m_idErrorInfo[DETAILS_VALUE_COLUMN].setHintText(statusData.trim()) ; // Shown when the mouse rests on the error field
                  alDetails.add(m_idErrorInfo) ;
                  m_idDetails = new ItemDescriptor [ m_idDetails.length + 1 ] [ 2 ] ;
                  alDetails.toArray(m_idDetails) ;
               }
               break ;
               
            default : AcsLogUtil.logInfo("WARNING: Unexpected step info: " + statusStep) ; //$NON-NLS-1$
               break ;
            } // switch (statusStep)

            if (group != null)
            {
               Maintenance.ProgressTree.TreeDataElement element = group.getDataElement(statusUniqueID) ;
               if (element == null)
               { 
                  element = m_treeMaster.newTreeDataElement(statusData, statusNbrToProcess, statusPct,   
                                                         statusStartTime, statusEndTime, statusElapsedTime, true, iconName, m_env) ;
                  group.addDataElement(statusUniqueID, element) ; 
                  bNewTreeData = true ;
               } else
               {
                  boolean bNodeUpdated = element.update(statusData, statusNbrToProcess, statusPct, statusStartTime, 
                                                        statusEndTime, statusElapsedTime, isProgressActive()) ;
                  if (bNodeUpdated) { reformattingElements.add(element) ; }
               }
               // Every group touched in this pass is highlighted and later reset, even if none of
               // its elements changed.
               reformattingGroups.add(group) ;  // Even if unchanged, group will be reset temporarily
            }
         } // while (rs.next()) 
      } finally { Utils.closeRS(rs) ; }

      // Reset group and element formatting
      if (reformattingGroups.size() > 0)
      {
         boolean bProgressActive = isProgressActive() ;
         for (Maintenance.ProgressTree.TreeGroup group : reformattingGroups)
         {
            group.resetNode(bProgressActive) ;
         }
      }

      // Reset the "node created" and "node updated" formatting after a delay
      if (progressOptions != null && (reformattingGroups.size() > 0 || reformattingElements.size() > 0))
      {
         (new Thread(new DisplayFormattingResetter(reformattingGroups, reformattingElements, (ProgressOptions)progressOptions.clone()))).start() ;
      }
      
      // Returning true tells the framework to redraw the tree; a pass with no rows returns false.
      return (bNewTreeData || reformattingGroups.size() > 0 || reformattingElements.size() > 0) ;
   } // queryStatus
   
   /**
    * Retrieves elapsed time information from the progress status file.
    *   
    * @return true if the total elapsed time changed since the last check
    */
   private boolean queryTotalTime() throws SQLException
   {
      boolean bTimeChanged = false ;
      AcsLogUtil.logFine("Total elapsed time query: " + m_sbTotalElapsedTimeQuery.toString()) ; //$NON-NLS-1$
      ResultSet rs = m_statement.executeQuery(m_sbTotalElapsedTimeQuery.toString()) ;
      try
      {
         if (rs.next())
         {
            String sElapsedTime = Maintenance.getTotalElapsedTimeValue(rs) ;
            // The first comparison uses the value stored by queryInitialDetails, so
            // m_idTotalElapsedTime must be set before polling starts.
            bTimeChanged = !sElapsedTime.equals(m_idTotalElapsedTime.getUserObject()) ;
            m_idTotalElapsedTime.setUserObject(sElapsedTime) ;
            m_idTotalElapsedTime.setTitle(
               MessageFormat.format(bTimeChanged ? "<html><b><font color=#009600 bgcolor=#00FF00>{0}</font></b></html>" :  //$NON-NLS-1$
                  (isProgressActive() ? "<html><b><font color=#009600>{0}</font></b></html>" : "<html>{0}</html>"),  //$NON-NLS-1$ //$NON-NLS-2$
                  Maintenance.getDisplayElapsedTime(sElapsedTime))) ;
         }
      } finally { Utils.closeRS(rs) ; }
      return bTimeChanged ;
   } // queryTotalTime
   
   // Internal class for use when a dropped object does not appear in the related objects list
   class DroppedObject extends NonRelational
   {
      public DroppedObject(SQLIdentifier name, SQLIdentifier schema,
                            SystemIdentifier systemName, SystemIdentifier systemSchema)
      {
         super(name, schema, systemName, systemSchema, "") ; //$NON-NLS-1$
      } 
   }
   
   /**
    * Loads and returns the user's list of schemas.
    *   
    * @return The user's schema list, or null if it could not be loaded
    */
   private DbObjectList getSchemaList()
   {
      if (m_schemas == null)
      {
         // On failure m_schemas stays null, the load is retried on the next call, and
         // getSchemaObject would throw when iterating it.
         try { m_schemas = new SchemaListManager(m_env).getUsersSchemaList() ; } catch (Exception e) {}
      }
      return m_schemas ;
   }
   
   /**
    * Creates and returns an initialized Schema object for the specified schema.
    *   
    * @return The schema that matches the system schema name
    */
   private Schema getSchemaObject(SystemIdentifier systemSchemaName) 
   {
      for (DbObject dbo : getSchemaList()) 
      {
         if (dbo.getSystemName().equals(systemSchemaName))
         {
            return (Schema)dbo ; // Already exists in the list, already complete
         }
      }
      
      Schema schema = DbObjectFactory.createSchema(systemSchemaName) ;
      // Partial data is accepted so a dropped or unreadable schema still yields an object for
      // display.
      try { schema.retrieveData(m_env) ; } catch (Exception e) {}  // Retrieve whatever info is ready
      return schema ;
   }
   
   /**
    * Loads and returns the list of objects related to the object being altered.
    *   
    * @return The list of objects that are or may be related to the object being altered
    */
   private DbObjectList getIndexesViewsAndMQTs()
   {
      if (m_indexesViewsAndMQTs == null)
      {
         try 
         {
            m_indexesViewsAndMQTs = DbObjectList.getRelatedObjects(m_table, m_env) ;
            // Indexes are added to the related objects so that index steps can resolve names;
            // failure leaves the list null and the next call retries.
            m_indexesViewsAndMQTs.append(DbObjectList.getIndexes(m_env, null, m_table.getName(), null, m_table.getSchema())) ; // Pick up indexes over the table
         } catch (Exception e) 
         {
            Utils.logException("Table alter status: related object lookup failed", e) ; //$NON-NLS-1$
         }
      }
      return m_indexesViewsAndMQTs ;
   }
   
   /**
    * Retrieves and returns initialized DbObject information for the object being processed.
    *   
    * @param statusData String identifying the object: fixed-width system schema followed by the system name
    * @param statusSubstep subcategory of the step being performed
    * 
    * @return an initialized DbObject for the index, MQT or view being processed
    */
   private DbObject getIndexViewOrMQTObject(String statusData, int statusSubstep)
   {
      if (statusData == null || statusData.trim().length() == 0) { return null ; }
      DbObjectList dbObjectList = getIndexesViewsAndMQTs() ;  // Related objects such as dependent view, and possibly index
      try
      { // Schema in the first 30 characters, name in the rest
         // Data shorter than 30 characters gives empty schema and name, so the list match fails
         // and a lookup is made with empty identifiers.
         String sSchema = (statusData.length() >= 30 ? statusData.substring(0,30).trim() : "") ; //$NON-NLS-1$
         String sName = (statusData.length() >= 30 ? statusData.substring(30).trim() : "") ; //$NON-NLS-1$
         SystemIdentifier systemSchema = NameFactory.createSystemIdentifier(sSchema, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_SCHEMA) ;
         SystemIdentifier systemName = NameFactory.createSystemIdentifier(sName, NameOrigin.QSYS2_DATABASE_STATUS.TABLE_SYSTEM_NAME) ;
         for (DbObject dbo : dbObjectList)
         {
            if (dbo.getSystemName().equals(systemName) && dbo.getSystemSchema().equals(systemSchema))
            {
               return dbo ;
            }
         }
         
         // The status file identifies the object by name only, so look up its type
         try 
         {
            DbObject dbObject = DbObject.getTypeAndCreateObject(null, null, systemName, systemSchema, m_env) ;
            // Objects found or built here are cached in the list so later polls for the same row
            // do not repeat the catalog lookup.
            dbObjectList.add(dbObject) ;
            return dbObject ;
         } catch (Exception e)
         { // Failed to get object details. Possibly because it was dropped by the alter operation.
            AcsLogUtil.logInfo("Index, view or MQT lookup: " + e.getMessage()) ; //$NON-NLS-1$
            Schema schemaObject = getSchemaObject(systemSchema) ;
            String objectType = null ;
            switch (statusSubstep)
            {
            case SUBSTEP_SPECIAL_VALUES.VIEW    : objectType = "VW" ; break ; //$NON-NLS-1$
            case SUBSTEP_SPECIAL_VALUES.INDEX   : objectType = "IX" ; break ; //$NON-NLS-1$
            case SUBSTEP_SPECIAL_VALUES.LOGICAL : objectType = "LF" ; break ; //$NON-NLS-1$
            }
            SQLIdentifier name = schemaObject != null && schemaObject.getName() != null ? schemaObject.getName() : NameFactory.convertToSQLIdentifier(systemSchema) ;
            // A substep other than view, index or logical file gives a typeless DroppedObject,
            // which still carries the names for display.
            DbObject dbObject = (objectType == null ? new DroppedObject(null, name, systemName, systemSchema) :
                  DbObjectFactory.create(null, name, systemName, systemSchema, objectType)) ;
            dbObjectList.add(dbObject) ;
            return dbObject ;
         }
      }
      catch (Exception e) { Utils.logException("Table alter status: failed to determine constraint details", e) ; } //$NON-NLS-1$
      return null ;
   } // getIndexViewOrMQTObject
   
   /**
    * Retrieves and returns initialized DbObject information for the constraint being processed.
    *   
    * @param statusData String identifying the object: fixed-width system schema followed by the constraint name
    * @param statusSubstep subcategory of the step being performed
    */
   private DbObject getConstraintObject(String statusData, int statusSubstep)
   {
      if (statusData == null || statusData.trim().length() == 0) { return null ; }
      try
      { // Schema in the first 10 characters, name in the rest
         // Constraints use a 10-character schema field, unlike the 30-character field for indexes,
         // views and MQTs.
         String sSchema = (statusData.length() >= 10 ? statusData.substring(0,10).trim() : "") ; //$NON-NLS-1$
         String sName = (statusData.length() >= 10 ? statusData.substring(10).trim() : "") ; //$NON-NLS-1$
         SystemIdentifier systemSchema = NameFactory.createSystemIdentifier(sSchema, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_SCHEMA) ;
         SQLIdentifier name = NameFactory.createSQLIdentifier(sName, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_CONSTRAINT) ;
         String constraintType = null ;
         switch (statusSubstep)
         {
         case SUBSTEP_SPECIAL_VALUES.PRIMARY_KEY : constraintType = "PRIMARY KEY" ; break ; //$NON-NLS-1$
         case SUBSTEP_SPECIAL_VALUES.UNIQUE_KEY : constraintType = "UNIQUE" ; break ; //$NON-NLS-1$
         case SUBSTEP_SPECIAL_VALUES.CHECK_CONSTRAINT : constraintType = "CHECK" ; break ; //$NON-NLS-1$
         case SUBSTEP_SPECIAL_VALUES.FOREIGN_KEY : constraintType = "FOREIGN KEY" ; break ; //$NON-NLS-1$
         }
         
         // Unknown constraint type: treat it as a dropped object
         return (constraintType == null ? new DroppedObject(name, m_table.getSchema(), null, systemSchema) :
             DbObjectFactory.createConstraint(name, m_table.getSchema(), systemSchema, constraintType)) ;
      }
      catch (Exception e) { Utils.logException("Table alter status: failed to determine constraint details", e) ; } //$NON-NLS-1$
      return null ;
   }
   
   /**
    * Retrieves and returns initialized DbObject information for the trigger being processed.
    *   
    * @param statusData String identifying the object: fixed-width system schema followed by the trigger name
    * 
    * @return Initialized trigger object of the trigger specified by the status data
    */
   private Trigger getTriggerObject(String statusData)
   {
      if (statusData == null || statusData.trim().length() == 0) { return null ; }
      // A failed trigger lookup leaves m_triggers null; the loop below then throws and the outer
      // catch logs it and returns null.
      if (m_triggers == null)
      {
         try { m_triggers = DbObjectList.getTriggers(m_env, null, null, m_table.getName(), m_table.getSchema(), null, null) ; }
         catch (Exception e) { Utils.logException("Table alter status: trigger lookup failed", e) ; } //$NON-NLS-1$
      }
      try
      { // Schema in the first 10 characters, name in the rest
         String sSchema = (statusData.length() >= 10 ? statusData.substring(0,10).trim() : "") ; //$NON-NLS-1$
         String sName = (statusData.length() >= 10 ? statusData.substring(10).trim() : "") ; //$NON-NLS-1$
         SystemIdentifier systemSchema = NameFactory.createSystemIdentifier(sSchema, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_SCHEMA) ;
         SQLIdentifier name = NameFactory.createSQLIdentifier(sName, NameOrigin.QSYS2_DATABASE_STATUS.TABLE_ALTER_TRIGGER) ;
         for (DbObject dbo : m_triggers)
         {
            if (dbo.getName().equals(name) && dbo.getSystemSchema().equals(systemSchema))
            {
               return (Trigger)dbo ;
            }
         }
         
         // In the unlikely event that a trigger lookup fails, create a partial instance
         Schema schema = DbObjectFactory.createSchema(systemSchema) ;
         try { schema.retrieveData(m_env) ; } catch (Exception e) {}  // Retrieve whatever is ready
         Trigger trigger = DbObjectFactory.createTrigger(name, schema.getName(), schema.getSystemName()) ;
         // The partial trigger is cached so later polls return it from the loop instead of
         // rebuilding it.
         m_triggers.add(trigger) ;
         return trigger ;
      }
      catch (Exception e) { AcsLogUtil.logInfo("Trigger lookup: " + e.getMessage()) ; } //$NON-NLS-1$
      return null ;
   } // getTriggerObject
   
   /**
    * Returns a simple true/false value indicating whether the table alter operation is still active.
    *
    * @return true = table alter is still running jobs and posting status
    * @return false = table alter is complete, either with or without error
    */
   public boolean isProgressActive() { return m_bAlterOperationActive && m_bAlterJobActive ; }
   
   /**
    * Returns the textual equivalent of the current alter status.
    *
    * @return textual representation of the alter operation status
    */
   public String getProcessingStatus()
   {
      if (isProgressActive()) { return Utils.mri("IN_PROGRESS") ; } //$NON-NLS-1$
      if (!m_bAlterOperationActive)
      {
         return (m_bAlterOperationError ? Utils.mri("FAILED") : Utils.mri("COMPLETE")) ; //$NON-NLS-1$ //$NON-NLS-2$
      } else { return Utils.mri("UNKNOWN") ; } //$NON-NLS-1$
   }

   /**
    * Runnable class for resetting the tree node formatting a short delay after a node was created or updated.
    */
   private class DisplayFormattingResetter implements Runnable 
   {
      ArrayList<Maintenance.ProgressTree.TreeGroup> groups = null ;
      ArrayList<Maintenance.ProgressTree.TreeDataElement> nodes = null ;
      ProgressOptions refreshOptions = null ;
      public DisplayFormattingResetter(ArrayList<Maintenance.ProgressTree.TreeGroup> reformattingGroups, ArrayList<Maintenance.ProgressTree.TreeDataElement> reformattingElements, ProgressOptions options) 
      {
         groups = reformattingGroups ;
         nodes = reformattingElements ;
         refreshOptions = options ;
         // Marking the tree as changed on the cloned options makes the delayed update redraw it.
         refreshOptions.setDetailChanged(true) ;
      }

      /**
       * Resume processing after the delay has expired.
       */
      @Override
      public void run() 
      {
         try { Thread.sleep(3333L) ; } 
         catch (InterruptedException e) { Utils.logException("DisplayFormattingResetter thread interrupted", e) ; return ; } //$NON-NLS-1$
         
         boolean bProgressActive = isProgressActive() ;
         for (Maintenance.ProgressTree.TreeDataElement tde : nodes) { tde.resetNode(bProgressActive) ; }
         for (Maintenance.ProgressTree.TreeGroup tg : groups) { tg.resetNode(bProgressActive) ;  }
         // The dialog may have closed during the sleep; updating then is skipped.
         if (m_utm != null && m_utm.isInvoked()) // Possibly could be after the alter has completed and dialog closed
         {
            m_progress.update(refreshOptions) ; // Refresh the tree to show changes if the dialog is still on the UI
         }
      }
   } // DisplayFormattingResetter
   
   /**
    * Runnable class for resetting the elapsed time formatting a short delay after it was highlighted.
    */
   private class ElapsedTimeFormatRestter implements Runnable 
   {
      ProgressOptions refreshOptions = null ;
      public ElapsedTimeFormatRestter(ProgressOptions options) 
                { refreshOptions = options ; refreshOptions.setExtendedDetailChanged(true) ; }

      /**
       * Resume processing after the delay has expired.
       */
      @Override
      public void run() 
      {
         try { Thread.sleep(3333L) ; } 
         catch (InterruptedException e) { Utils.logException("ElapsedTimeFormatRestter thread interrupted", e) ; return ; } //$NON-NLS-1$
         
         // Only formatted with color if alter is still active
         m_idTotalElapsedTime.setTitle(MessageFormat.format(isProgressActive() ? "<html><b><font color=#009600>{0}</font></b></html>" : "<html>{0}</html>",   //$NON-NLS-1$ //$NON-NLS-2$
             Maintenance.getDisplayElapsedTime((String)m_idTotalElapsedTime.getUserObject()))) ; 
         if (m_utm != null && m_utm.isInvoked()) // Possibly could be after the alter has completed and dialog closed
         {
            m_progress.update(refreshOptions) ; // Refresh the details to show changes if the dialog is still on the UI
         }
      }
   } // ElapsedTimeFormatRestter
   
   /**
    * Runnable class for checking the alter job status during the process and disabling the Work with Job button
    * when the job ends.
    */
   private class AlterJobStatusChecker implements Runnable 
   {
      ProgressOptions options = null ;
      public AlterJobStatusChecker(ProgressOptions pOptions) { options = pOptions ; }

      /**
       * Checks the job status periodically until the alter operation or job ends.
       */
      @Override
      public void run() 
      {
         do
         {
            // A null job is treated as inactive, which disables the Work with Job button and ends
            // the loop after one sleep.
            m_bAlterJobActive = m_alterJob != null && m_alterJob.isActive(m_env) ;
            if (!m_bAlterJobActive)
            {
               options.getWorkWithJobButton().setEnabled(false) ; 
            }
            try { Thread.sleep(15000L) ; } 
            catch (InterruptedException e) { Utils.logException("AlterJobStatusChecker thread interrupted", e) ; return ; } //$NON-NLS-1$
         } while (m_bAlterOperationActive && m_bAlterJobActive && (!m_bStopCheckerThreads || (m_utm != null && m_utm.isInvoked()))) ;
      }
   } // AlterJobStatusChecker
   
   /**
    * Overrides the update method on the ProgressListener interface to refresh the alter status details.
    *
    * @param options ProgressOptions object with information about the progress dialog.
    * 
    * @return The progress options parameter after updating and saving tree screen information.
    */
   @Override
   public ProgressOptions updateProgress(ProgressOptions options)
   {
      try
      {
         // Once inactive no further queries run, so final values stay as the last poll left them.
         if (!isProgressActive()) 
         { 
            return options ; 
         }

         options.setDetailChanged(queryStatus(options)) ; // Tells the framework whether the tree may have changed
         options.setMainProgressOverview(getProcessingStatus()) ;
         if (!isProgressActive()) 
         { 
            options.setOperationComplete() ; 
         }
         // The error dialog is raised on every poll that finds the error flag set.
         if (m_bAlterOperationError) 
         { 
            m_progress.displayMessage(new Exception((String)m_idErrorInfo[DETAILS_VALUE_COLUMN].getUserObject())) ; 
         }
         
         // Query total elapsed time and refresh with updated, changed color if necessary
         boolean bUpdatedTimeInformation = queryTotalTime() ;
         options.setExtendedDetailChanged(bUpdatedTimeInformation) ;
         // A reset is also scheduled after completion so the green styling is removed.
         if (bUpdatedTimeInformation || !isProgressActive())
         {
            (new Thread(new ElapsedTimeFormatRestter((ProgressOptions)options.clone()))).start() ;
         }
      } 
      catch (SQLException e) 
      { 
         // Marking the operation inactive stops further polling after a database error;
         // getProcessingStatus then reports COMPLETE or FAILED from the last known error flag.
         m_bAlterOperationActive = false ;  // Stop further updates
         m_progress.displayMessage(e) ; 
      }
      return options ;
   }

   /**
    * Overrides the completeProgress method on the ProgressListener interface to refresh the 
    * alter status details after the operation associated with that progress is complete.
    *
    * @param options ProgressOptions object with information about the progress dialog.
    * 
    * @return The progress options parameter after updating and saving tree screen information.
    */
   @Override 
   public ProgressOptions completeProgress(ProgressOptions options) 
   {
      // The final refresh is the same as a periodic poll.
      return updateProgress(options) ;
   }

   /**
    * Overrides the cancelProgress method on the ProgressListener interface. Cancel is not supported.
    *
    * @return false
    */
    @Override 
    public boolean cancelProgress() { return false ; }

    /**
     * Closes the view 
     */
    @Override
    public void closeProgress() 
    { 
       AcsLogUtil.logFine("Closing table alter progress dialog...") ; //$NON-NLS-1$
      // Unlock the status file and close the statement on a separate thread
      Runnable unlocker = new Runnable() {
         @Override
         public void run() 
         { 
            // Set first so the job checker loop ends once the dialog is no longer shown.
            m_bStopCheckerThreads = true ;
            Maintenance.unlockStatusFile(m_statusFile, m_env, m_statement) ; 
            Utils.closeStmt(m_statement) ;
         }
      } ;
      (new Thread(unlocker)).start() ;
   }

   /**
    * Overrides the button press handler on the ProgressListener interface to process the Refresh button press.
    *
    * @param buttonInfo Object containing the name and status of the button pressed
    */
    @Override
    public void actionPerformedProgress(ProgressOptions.ButtonInformation buttonInfo) 
    { 
      AcsLogUtil.logFine("Processing user action: " + buttonInfo.getName()) ; //$NON-NLS-1$
      if (buttonInfo.getName().equals(REFRESH_BTN) && m_utm != null)
      {
         m_utm.refreshAllElements() ;
      }
    }

    /**
     * Invoked when the detail shown state changes. No processing is needed here.
     */
    @Override
    public ProgressOptions detailShownProgress(boolean shown, ProgressOptions options) { return null ; }

    @Override
    public boolean cancelAllowedProgress() { return false ; }
    
    /****************************************************************************************************************
     * Progress Tree Section - Methods for managing the steps tree
     ***************************************************************************************************************/
    
    /**
     * Returns the column headings/details for each entry on the tree table display.
     * 
     * @return ColumnDescriptor [] the column headings/details for the tree descriptor
     */
    public ColumnDescriptor [] getProgressTreeRowStructure() { return m_cdProgressTree ; }

    /**
     * Indicates which nodes in the tree table are currently highlighted.
     * 
     * @param ttnds TreeTableNodeDescriptor[] the nodes that are currently selected
     */
    public void setProgressTreeSelection(TreeTableNodeDescriptor [] ttnds) { m_ttndProgressTreeSelection = ttnds ; }
    
    public TreeTableNodeDescriptor [] getProgressTreeSelection() { return m_ttndProgressTreeSelection ; }

    /**
     * Specifies the data for the tree. Not used.
     * 
     * @param treeNode the tree that is being updated
     */
    public void setProgressTree(TreeTableNodeDescriptor treeNode) { }
    
    /**
     * Returns the child nodes for the specified node object reference.
     * 
     * @param ttnd TreeTableNodeDescriptor of the node whose children are to be retrieved 
     * @return TreeTableNodeDescriptor [] for the child nodes of the specified parent node
     */
    public TreeTableNodeDescriptor [] getProgressTreeChildren(TreeTableNodeDescriptor ttnd)
    {
       if (ttnd == null)
       { // Top level nodes
          // Top-level nodes depend on the active state, so they are rebuilt on each request rather
          // than cached.
          return m_treeMaster.getTopLevelNodes(isProgressActive()) ;
       } else
       {  // Data elements of a group
          return m_treeMaster.getTreeGroupDataElementNodes(ttnd) ;
       }
    }
    
    /****************************************************************************************************************
     * Alter Details Grid Section - Methods required to update a DataBean content
     ***************************************************************************************************************/

    /**
     * Indicates which rows in the table are currently highlighted.
     * 
     * @param iSelection int [] the indexes of the rows that are currently selected
     */
    public void setDetailsSelection(int [] iSelection) 
       throws IllegalUserDataException { m_iDetailsSelection = iSelection ; }
    
    public int [] getDetailsSelection() { return m_iDetailsSelection ; }

    /**
     * Specifies the details for a row of the alter details table.
     * 
     * @param detailRow the row number of the entry to be populated  
     * @param rowItems ItemDescriptor[] the details for the specified row
     */
    public void setDetailsRowAt(int detailRow, ItemDescriptor [] rowItems) throws IllegalUserDataException
    {
       // The row number must be within the current m_idDetails length, which changes when an error
       // row is added.
       m_idDetails[detailRow] = rowItems ;
    }
    
    public ItemDescriptor [] getDetailsRowAt(int detailRow) { return m_idDetails[detailRow] ; }

    /**
     * Determines and returns the number of rows within the specified row model.
     * 
     * @return number of rows in the structure
     */
    public int getDetailsRowCount() { return m_idDetails.length ; }

    /**
     * Returns whether or not the rows within the row structure can be updated.
     * 
     * @return the row status flags
     */
    public int getDetailsRowStatus() { return 3 ; }

    /**
     * Returns the column headings/details for the details table.
     * 
     * @return ColumnDescriptor [] for the details key list
     */
    public ColumnDescriptor[] getDetailsRowStructure() { return m_cdDetails ; }
}
