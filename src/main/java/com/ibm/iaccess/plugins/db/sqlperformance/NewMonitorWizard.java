package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.as400.access.Job;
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
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlConstants;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.AuimlTreeBeanOptions;
import com.ibm.iaccess.plugins.db.utils.BrowseDatabaseObjects;
import com.ibm.iaccess.plugins.db.utils.BrowseJobs;
import com.ibm.iaccess.plugins.db.utils.JobListBean;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public class NewMonitorWizard extends AuimlDataBean
                              implements AuimlConstants,
                                         BrowseJobs.JobListManager,
                                         TaskActionListener,
                                         TaskNotifyCompleteListener,
                                         TaskSelectionListener,
                                         StateMachine
{

   // The name of the QCT-defined panel group for the dialog.
   private static final String DIALOG_NAME = "New_Monitor_Wizard";

   //
   // The identifiers of the panel elements.
   // Anything that can have a value assigned must have unique a unique element id.
   //

   // Welcome page.
   private static final String MONITOR_NAME = "WELCOME_PAGE.MONITOR_NAME";
   private static final String MONITOR_SCHEMA = "WELCOME_PAGE.MONITOR_SCHEMA";

   // Monitor option filter values.
   private static final String INITIAL_RECORDS_CHK = "FILTER_PAGE.INITIAL_RECORDS_CHK";
   private static final String INITIAL_RECORDS_VALUE = "FILTER_PAGE.INITIAL_RECORDS_VALUE";
   private static final String CLIENT_REGISTER_FILTERS = "FILTER_PAGE.CLIENT_REGISTER_FILTERS";
   private static final String RUNTIME_THRESHOLD_CHK = "FILTER_PAGE.RUNTIME_THRESHOLD_CHK";
   private static final String RUNTIME_THRESHOLD_VALUE = "FILTER_PAGE.RUNTIME_THRESHOLD_VALUE";
   private static final String STORAGE_THRESHOLD_CHK = "FILTER_PAGE.STORAGE_THRESHOLD_CHK";
   private static final String STORAGE_THRESHOLD_VALUE = "FILTER_PAGE.STORAGE_THRESHOLD_VALUE";
   private static final String JOB_NAME_CHK = "FILTER_PAGE.JOB_NAME_CHK";
   private static final String JOB_NAME_VALUE = "FILTER_PAGE.JOB_NAME_VALUE";
   private static final String JOB_USER_CHK = "FILTER_PAGE.JOB_USER_CHK";
   private static final String JOB_USER_VALUE = "FILTER_PAGE.JOB_USER_VALUE";
   private static final String USER_ACTIVITY_OPTION = "FILTER_PAGE.USER_OPTION";
   private static final String ALL_ACTIVITY_OPTION = "FILTER_PAGE.ALL_OPTION";
   private static final String CURRENT_USER_CHK = "FILTER_PAGE.CURRENT_USER_CHK";
   private static final String CURRENT_USER_VALUE = "FILTER_PAGE.CURRENT_USER_VALUE";
   private static final String INTERNET_ADDRESS_CHK = "FILTER_PAGE.INTERNET_ADDRESS_CHK";
   private static final String INTERNET_ADDRESS_VALUE = "FILTER_PAGE.INTERNET_ADDRESS_VALUE";
   private static final String PORT_CHK = "FILTER_PAGE.PORT_CHK";
   private static final String PORT_VALUE = "FILTER_PAGE.PORT_VALUE";
   private static final String QUERY_GOVERNOR_CHK = "FILTER_PAGE.QUERY_GOVERNOR_CHK";
   private static final String QUERY_GOVERNOR_VALUE = "FILTER_PAGE.QUERY_GOVERNOR_VALUE";
   private static final String SQL_CODE_CHK = "FILTER_PAGE.SQL_CODE_CHK";
   private static final String SQL_CODE_VALUE = "FILTER_PAGE.SQL_CODE_VALUE";
   private static final String HOST_VARIABLES_CHK = "FILTER_PAGE.HOST_VARIABLES_CHK";
   private static final String HOST_VARIABLES_VALUE = "FILTER_PAGE.HOST_VARIABLES_VALUE";
   private static final String ACCOUNTING_STRING_CHK = "FILTER_PAGE.ACCOUNTING_STRING_CHK";
   private static final String ACCOUNTING_STRING_VALUE = "FILTER_PAGE.ACCOUNTING_STRING_VALUE";
   private static final String APPLICATION_NAME_CHK = "FILTER_PAGE.APPLICATION_NAME_CHK";
   private static final String APPLICATION_NAME_VALUE = "FILTER_PAGE.APPLICATION_NAME_VALUE";
   private static final String PROGRAM_NAME_CHK = "FILTER_PAGE.PROGRAM_NAME_CHK";
   private static final String PROGRAM_NAME_VALUE = "FILTER_PAGE.PROGRAM_NAME_VALUE";
   private static final String CLIENT_USER_CHK = "FILTER_PAGE.CLIENT_USER_CHK";
   private static final String CLIENT_USER_VALUE = "FILTER_PAGE.CLIENT_USER_VALUE";
   private static final String WORKSTATION_CHK = "FILTER_PAGE.WORKSTATION_CHK";
   private static final String WORKSTATION_VALUE = "FILTER_PAGE.WORKSTATION_VALUE";

   private static final String TABLES_CHK = "FILTER_PAGE.TABLES_CHK";
   private static final String TABLES_LIST = "FILTER_PAGE.TABLES_LIST";
   private static final String RECORDS_TO_COLLECT_GRP = "FILTER_PAGE.RECORDS_TO_COLLECT_GRP";

   private static final String BROWSE_OBJECT_BTN = "FILTER_PAGE.BROWSE_BTN";
   private static final String REMOVE_OBJECT_BTN = "FILTER_PAGE.REMOVE_BTN";

   // Selected jobs page values.
   private static final String JOBS_CHOICE_GRP = "JOBS_PAGE.JOBS_CHOICE_GRP";
   private static final String ALL_JOBS_OPTION = "JOBS_PAGE.ALL_JOBS_OPTION";
   private static final String SPECIFIC_JOBS_OPTION = "JOBS_PAGE.SPECIFIC_JOBS_OPTION";
   private static final String JOB_LIST_GRID = "JOBS_PAGE.JOB_LIST_GRID";
   private static final String ADD_JOB_BTN = "JOBS_PAGE.ADD_BTN";
   private static final String REMOVE_JOB_BTN = "JOBS_PAGE.REMOVE_BTN";

   // Finish page values.
   private static final String FINISH_DETAILS = "FINISH_PAGE.DETAILS";

   // Keys to indicate which panel groups are to be displayed.
   private static final int WELCOME_PAGE = 0;
   private static final int FILTER_PAGE = 1;
   private static final int JOBS_PAGE = 2;
   private static final int FINISH_PAGE = 3;

   // The maximum number of RMF file filters that can be entered.
   private static final int MAX_FILE_FILTERS = 10;

   // The maximum number of individual jobs that can be entered.
   private static final int MAX_INDIVIDUAL_JOBS = 200;

   //
   // Member data.
   //
   // Every member datum must be loadable from and discardable to the client panel data.
   //

   // The name of the monitor to be started.
   private String m_sName;

   // The schema in which the monitor data will be stored.
   private Schema m_schema;
   private ValueDescriptor[] m_vdSchema;

   // Identifies if the monitor's initial recodes is filtered.
   private boolean m_bFilterByInitialRecords;
   // The monitor's initial records value.
   private double m_dInitialRecordsFilter;

   // Identifies if the monitor's runtime is filtered.
   private boolean m_bFilterByRuntime;
   // The monitor's estimated runtime value.
   private double m_dRuntimeFilter;

   // Identifies if the monitor's storage is filtered.
   private boolean m_bFilterByStorage;
   // The monitor's estimated storage value.
   private double m_dStorageFilter;

   // Identifies if the monitor is to be limited to jobs having a particular name.
   private boolean m_bFilterByJobName;
   // The job name to be applied.
   private String m_sJobNameFilter;

   // Identifies if the monitor is to be limited to jobs executing under a particular job user name.
   private boolean m_bFilterByJobUser;
   // The job user name to be applied.
   private String m_sJobUserFilter;

   // Identifies if the monitor is to be limited to jobs executing under a particular current user name.
   private boolean m_bFilterByCurrentUser;
   // The current user name to be applied.
   private String m_sCurrentUserFilter;

   // Identifies if the monitor is limited using an Internet address.
   private boolean m_bFilterByInternetAddress;
   // The Internet address filter value.
   private String m_sInternetAddressFilter;

   // Identifies if the monitor is limited using a port address.
   private boolean m_bFilterByPort;
   // The port address filter value.
   private String m_sPortFilter;
   // A list of well known port descriptions.
   private ValueDescriptor[] m_vdPortFilter;

   // Identifies if the monitor is limited using QQRYTIMLMT settings.
   private boolean m_bFilterByQueryGovernor;
   // The query governor filter value.
   private String m_sQueryGovernorFilter;
   // A list of applicable governor settings.
   private ValueDescriptor[] m_vdQueryGovernorFilter;

   // Identifies if the monitor is limited using SQL code.
   private boolean m_bFilterBySQLCode;
   // The SQL code filter value.
   private String m_sSQLCodeFilter;
   // A list of applicable SQL code values.
   private ValueDescriptor[] m_vdSQLCodeFilter;

   // Identifies if the monitor will collect host variables.
   private boolean m_bFilterByHostVariables;
   // The level of host variabled that will be collected.
   private String m_sHostVariablesFilter;
   // A list of applicable host variable collection values.
   private ValueDescriptor[] m_vdHostVariablesFilter;

   // Identifies if the monitor is limted to particular accounting string values.
   private boolean m_bFilterByAccountingString;
   // The accounting string filter value.
   private String m_sAccountingStringFilter;

   // Identifies if the monitor is limted to particular client application name values.
   private boolean m_bFilterByApplicationName;
   // The client application name filter value.
   private String m_sApplicationNameFilter;

   // Identifies if the monitor is limted to particular client program name values.
   private boolean m_bFilterByProgramName;
   // The client program name filter value.
   private String m_sProgramNameFilter;

   // Identifies if the monitor is limted to particular client user name values.
   private boolean m_bFilterByClientUser;
   // The client user name filter value.
   private String m_sClientUserFilter;

   // Identifies if the monitor is limted to particular client workstation values.
   private boolean m_bFilterByWorkstation;
   // The client workstation filter value.
   private String m_sWorkstationFilter;


   // Identifies if the monitor is limited to particular tables
   private boolean m_bFilterByTablesAccessed;
   // The structure of the tables accessed filter table.
   private ColumnDescriptor[] m_cdTablesAccessedFilterStructure;
   // The set of tables to be used to filter the monitor.
   private ItemDescriptor[][] m_idTablesAccessedFilter;
   // The currently selected row of the tables accessed filter table.
   private int[] m_iTablesAccessedFilterSelection;

   // Whether only user activity or all activity (including system SQL) is collected.
   private String[] m_sFilterByActivitySelection;

   // The type of jobs to be monitored (all or specific jobs only).
   private String[] m_sJobsToMonitorSelection;



   // The set of jobs being monitored.
   private ItemDescriptor[][] m_idSelectedJobsList;
   // The structure of the selected jobs list table.
   private ColumnDescriptor[] m_cdSelectedJobsListStructure;
   // The currently selected row(s) of the selected jobs list table.
   private int[] m_iSelectedJobsListSelection;
   // The current sort descriptors of the selcetd jobs list table.
   private ColumnSortDescriptor[] m_csdSelectedJobsList;
   // The text displayed on the finish page.
   private String m_sFinishText;

   // The job(s) to present in the selected job list table (a temporary store).
   private final ArrayList<Job> m_jobsToMonitor;

   // The user task manager to use as the parent for any children.
   private UserTaskManager m_utmOfInvoker;

   // The performance center which presents this wizard (null when created with the modal constructor).
   private PerformanceCenter m_pc;

   // Controls if we will be running as a modal dialog.
   private boolean m_bModal;

   // Controls if jobs which are guaranteed to be primed will be used when adding specific jobs to monitor.
   private boolean m_bEnablePrimedJobRestrictions;

   // The maximum number of user or group profile values which can be specified.
   private int m_maxCurrentUsers;

   // A job to include as the initial job to monitor.
   private Job m_initialJob;

   // The monitor that was created during this wizard session.
   private DBMonitor m_monitor;

   // QCT's object browser.
   private BrowseDatabaseObjects m_objectBrowser;

   // My job browser.
   private BrowseJobs m_jobBrowser;

   // The range of values allowed for ports.
   public static final int PORT_MIN_VALUE = 0;
   public static final int PORT_MAX_VALUE = 65535;

   // The range of values allowed for SQL codes.
   public static final int SQL_CODE_MIN_VALUE = -99999;
   public static final int SQL_CODE_MAX_VALUE = 99999;



   /**
      Constructor (do this if we are running as a non-modal dialog).
   */
   public NewMonitorWizard(DBEnvironment env, PerformanceCenter pc)
   {
      m_jobsToMonitor = new ArrayList<Job>();
      m_maxCurrentUsers = 1;
      m_monitor = null;
      m_objectBrowser = null;
      m_jobBrowser = null;

      m_env = env;
      m_pc = pc;
      m_utmOfInvoker = new AcsUserTaskManager(pc);
   }



   /**
      Constructor (do this if we are running as a modal dialog).
   */
   public NewMonitorWizard(DBEnvironment env, UserTaskManager utmOfInvoker, boolean modal)
   {
      m_jobsToMonitor = new ArrayList<Job>();
      m_maxCurrentUsers = 1;
      m_monitor = null;
      m_objectBrowser = null;
      m_jobBrowser = null;

      m_env = env;
      m_utmOfInvoker = utmOfInvoker;
      m_bModal = modal;
   }


   /**
      Shows the dialog to the user.
   */
   public void show()
   {
      try
      {
         // Display the user task to the user.
         if (m_bModal)
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBPMRI",
                                        null,
                                        DIALOG_NAME,
                                        new DataBean[]{this},
                                        null,
                                        m_utmOfInvoker,
                                        this.getClass().getClassLoader());
         else
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBPMRI",
                                        null,
                                        DIALOG_NAME,
                                        new DataBean[]{this},
                                        null,
                                        null,
                                        this.getClass().getClassLoader());

         String title = MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_SQL_PERFORMANCE_MONITOR"),
                                             m_env.getSystemAndDBForPanelTitle());
         m_utm.setCaptionText(DIALOG_NAME, title);
         m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/performancemonitor16.gif");
         m_utm.initializeDataBeans();
         // The initial job is added after initializeDataBeans, because load resets the job grid
         // structure. addJobs then refreshes the grid through m_utm, which now exists.
         if (m_initialJob != null)
         {
            ArrayList<Job> jobs = new ArrayList<Job>();
            jobs.add(m_initialJob);
            addJobs(jobs);
         }
         initializeControls();
         m_utm.addCommitListener(this);
         m_utm.addCancelListener(this);
         m_utm.addTaskActionListener(this);
         // The prompt-completion listeners matter only for fields whose setter normalises input,
         // such as upper-casing or mapping to *ALL, so the panel is refreshed to show that value.
         m_utm.addTaskNotifyCompleteListener(this, MONITOR_SCHEMA);

         // Add listeners as necessary.
         m_utm.addTaskNotifyCompleteListener(this, JOB_NAME_VALUE);
         m_utm.addTaskNotifyCompleteListener(this, JOB_USER_VALUE);
         m_utm.addTaskNotifyCompleteListener(this, CURRENT_USER_VALUE);
         m_utm.addTaskSelectionListener(this, TABLES_LIST);
         m_utm.addTaskSelectionListener(this, JOBS_CHOICE_GRP);
         m_utm.addTaskSelectionListener(this, JOB_LIST_GRID);

         m_utm.setStateMachine(this);
         m_utm.invoke(null);
      }
      catch (Exception exc)
      {
         new AuimlTaskMessage(exc, m_env, m_utmOfInvoker).display();
      }
   }


   /**
      Call this to enable restrictions when adding individual jobs to monitor
      so that only primed jobs can be used.
   */
   public void enablePrimedJobRestrictions()
   {
      m_bEnablePrimedJobRestrictions = true;
   }

   /**
      Call this to set a job for the list of selected jobs to monitor.
      This method should be called before invoking the show method.
   */
   public void setInitialJob(Job j)
   {
      m_initialJob = j;
   }

   /**
      Call this to set a job for the list of selected jobs to monitor.
      This method should be called before invoking the show method.
   */
   public void setInitialJob(AcsJob j, DBEnvironment env)
   {
      if (j == null)
         return;

      // Convert the job to an AS400 Job.
      try
      {
         m_initialJob = new Job(env.getAS400(), j.getJobName(), j.getJobUser(), j.getJobNumber());
      }
      catch (Exception exc)
      {
         Utils.logException("Problems setting the initial job", exc);
      }
   }

   /**
      Returns the monitor that was started after the update method was completed.
   */
   public DBMonitor getMonitor()
   {
      return m_monitor;
   }

   /**
      Performs any initial visual changes that may be needed.
   */
   private void initializeControls()
   {
      try
      {
         // If the system is prior to v7r1 then don't display the options that are not available.
         if (m_env.atVRMOrHigher(V7R1M0) == false)
         {
            m_utm.setShown(INITIAL_RECORDS_CHK, false);
            m_utm.setShown(INITIAL_RECORDS_VALUE, false);
            m_utm.setShown(HOST_VARIABLES_CHK, false);
            m_utm.setShown(HOST_VARIABLES_VALUE, false);
            m_utm.setShown(CLIENT_REGISTER_FILTERS, false);
            m_utm.setShown(ACCOUNTING_STRING_CHK, false);
            m_utm.setShown(ACCOUNTING_STRING_VALUE, false);
            m_utm.setShown(APPLICATION_NAME_CHK, false);
            m_utm.setShown(APPLICATION_NAME_VALUE, false);
            m_utm.setShown(PROGRAM_NAME_CHK, false);
            m_utm.setShown(PROGRAM_NAME_VALUE, false);
            m_utm.setShown(CLIENT_USER_CHK, false);
            m_utm.setShown(CLIENT_USER_VALUE, false);
            m_utm.setShown(WORKSTATION_CHK, false);
            m_utm.setShown(WORKSTATION_VALUE, false);
         }

         // If we will be monitoring primed jobs then disable any job restrictions.
         if (m_bEnablePrimedJobRestrictions)
         {
            m_utm.setShown(JOB_NAME_CHK, false);
            m_utm.setShown(JOB_NAME_VALUE, false);
            m_utm.setShown(JOB_USER_CHK, false);
            m_utm.setShown(JOB_USER_VALUE, false);
            m_utm.setShown(INTERNET_ADDRESS_CHK, false);
            m_utm.setShown(INTERNET_ADDRESS_VALUE, false);
            m_utm.setShown(PORT_CHK, false);
            m_utm.setShown(PORT_VALUE, false);
            m_utm.setEnabled(ALL_JOBS_OPTION, false);
         }

         // If the system is v7r1 or higher then manage host variable collection.
         if (m_env.atVRMOrHigher(V7R1M0))
         {
            // Below v7r3 the host variable support depends on PTFs.
            if (m_env.atVRMOrHigher(V7R3M0) == false)
               AcsLogUtil.logFine("Need to check for PTF to determine support for host variables filter...");

            // Enable or disable the host variable collection option depending on whether or not the required PTFs are applied.
            boolean enableFilter = false;
            // At exactly V7R1 or V7R2 host variable support depends on a PTF. Later releases
            // always have it. The result also controls the current-user limit below.
            if (m_env.atExactVRM(V7R1M0))
               enableFilter = m_env.isPTFApplied("SI54479", "5770SS1", "V7R1M0");
            else if (m_env.atExactVRM(V7R2M0))
               enableFilter = m_env.isPTFApplied("SI54402", "5770SS1", "V7R2M0");
            else
               enableFilter = true;  // V7R3 or higher.
            m_utm.setEnabled(HOST_VARIABLES_CHK, enableFilter);

            // The max number of user or group profile values that can be specified
            // depends on the same support; without it only one value is allowed.
            m_maxCurrentUsers = 1;
            if (enableFilter)
               m_maxCurrentUsers = 10;
         }
      }
      catch (Exception e)
      {
         Utils.logException("NewMonitorWizard.initializeControls", e);
      }
   }



   /**
      Event method for handling button clicks.
   */
   public void actionPerformed(TaskActionEvent taskActionEvent)
   {
      String actionCommand = taskActionEvent.getActionCommand();
      if (actionCommand.equals("COMPLETE"))
      {
         // Start the monitor if possible.  If the attempt failed
         // then prevent the wizard from closing.
         m_monitor = startMonitor();
         // Throwing IllegalUserDataException on COMPLETE keeps the wizard open after a failed
         // start. cleanUp is skipped in that case, so the browsers survive for another attempt.
         if (m_monitor == null)
            throw new IllegalUserDataException();

         // Switch the Performance Center list.
         if (m_pc != null)
            m_pc.switchToList(PerformanceCenter.PerformanceDataList.DBMONITORS, true);
         // The browsers are destroyed only after a successful start, or on cancel, so their
         // resources are freed when the dialog ends.
         cleanUp();
      }
      else if (actionCommand.equals("CANCEL"))
         cleanUp();
      else if (actionCommand.equals(BROWSE_OBJECT_BTN))
         showObjectBrowser();
      else if (actionCommand.equals(REMOVE_OBJECT_BTN))
         removeSelectedFiles();
      else if (actionCommand.equals(ADD_JOB_BTN))
         showJobBrowser();
      else if (actionCommand.equals(REMOVE_JOB_BTN))
      {
         removeSelectedJobs();
         // Rows are removed and the selection is reset, so the button must be disabled until a new
         // row is selected.
         m_utm.setEnabled(REMOVE_JOB_BTN, false);
      }
   }



   /**
      Called when the user changes the table or job lists.
   */
   public void selectionChanged(TaskSelectionEvent taskSelectionEvent)
   {
      try
      {
         String elementName = taskSelectionEvent.getElementName();

         // Refresh the RMF file grid.
         if (elementName.equals(TABLES_LIST))
         {
            m_utm.storeElement(TABLES_LIST);
            m_utm.setEnabled(REMOVE_OBJECT_BTN, shouldRemoveFileButtonBeEnabled());
         }

         // Check which job remove button to enable (if any).
         else if (elementName.equals(JOB_LIST_GRID))
         {
            m_utm.storeElement(JOB_LIST_GRID);

            // Rows are stored first so that the selection read here is the one just made in the
            // panel.
            int[] selectedRows = getSelectedJobsListSelection();
            boolean enable = false;

            // Check if the Remove button should be enabled.  If no
            // rows are returned as being selected, then we know that
            // no rows are selected.  If one or more rows are selected,
            // then check if we are actually only monitoring primed jobs.
            // If so, then we need to be sure that the first selected
            // row is not the primed job (in which case we would want to
            // disable the remove button).
            if ((selectedRows != null) && (selectedRows.length > 0))
            {
               // With primed restrictions, row 0 holds the primed job and is protected, so the
               // button depends on the first selected row not being row 0.
               if (m_bEnablePrimedJobRestrictions == false)
                  enable = true;
               else
                  enable = (selectedRows[0] != 0);
            }
            m_utm.setEnabled(REMOVE_JOB_BTN, enable);
         }

         // If the user changes the jobs to monitor selection then
         // no rows are selected, so disable the remove button.
         else if (elementName.equals(JOBS_CHOICE_GRP))
         {
            // Switching between all and specific jobs clears the grid selection, so Remove cannot
            // act on rows from the other mode.
            m_utm.setSelectedRows(JOB_LIST_GRID, null);
            m_utm.setEnabled(REMOVE_JOB_BTN, false);
         }
      }
      catch (Exception e)
      {
         Utils.logException("NewMonitorWizard.selectionChanged", e);
      }
   }


   public void taskCompleted(TaskNotifyCompleteEvent taskNotifyCompleteEvent)
   {
      try
      {
         String elementName = taskNotifyCompleteEvent.getElementName();
         // The schema value is stored and then refreshed when its prompt completes. The other
         // prompted fields are stored first so the refresh shows the normalised value.
         if (elementName.equals(MONITOR_SCHEMA))
         {
            m_utm.storeElement(elementName);
            m_utm.refreshElement(elementName);
         }
         else
         {
            m_utm.storeElement(elementName);
            m_utm.refreshElement(elementName);
         }
      }
      catch (Exception e)
      {
         Utils.logException("NewMonitorWizard.taskCompleted", e);
      }
   }



   /**
      Displays the object browser to the user so that files can be selected.
   */
   private void showObjectBrowser()
   {
      try
      {
         // Store the table data before proceeding.
         m_utm.storeElement(TABLES_CHK);
         // The grid is stored and cleansed before browsing so that typed rows take up their slots,
         // and duplicate checks see them, before new objects are added.
         m_utm.storeElement(TABLES_LIST);
         cleanseFileFilterList();

         // If the object browser hasn't been created yet, create it now and
         // specify types of objects that will be filtered.
         if (m_objectBrowser == null)
         {
            AuimlTreeBeanOptions options = new AuimlTreeBeanOptions(m_env);
            options.setSchemaListToUserSchemaList();
            options.setIncludeTables(true);
            options.setIncludeViews(true);
            options.setIncludeIndexes(true);
            options.setIncludeCatalogViews(false);
            options.setTablesAreFolders(false);
            m_objectBrowser = new BrowseDatabaseObjects(m_env, m_utm, options, true, true);
            // The browser calls addSelectedObjects on this instance by reflection, so that method
            // must stay public with this name and signature.
            m_objectBrowser.setCallInformation(NewMonitorWizard.class, "addSelectedObjects", this);
         }

         // Display the object browser panel.
         m_objectBrowser.show();
      }
      catch (Exception e)
      {
         // In the event that something goes wrong, inform the user.
         new AuimlTaskMessage(e, m_env, m_utm).display();
      }
   }


   /**
      Displays the jobs browser to the user so that jobs can be selected.
   */
   private void showJobBrowser()
   {
      // If the job browser hasn't been created yet, create it now.
      if (m_jobBrowser == null)
         m_jobBrowser = new BrowseJobs(m_env, m_utm, this);

      // Display the job browser panel.
      m_jobBrowser.show();
   }


   /**
      Cleans up any resource that needs to be cleaned up.  This ensures that
      any modal dialog resources that may have been used get freed.
   */
   private void cleanUp()
   {
      if (m_objectBrowser != null)
      {
         m_objectBrowser.destroy();
         m_objectBrowser = null;
      }
      if (m_jobBrowser != null)
      {
         m_jobBrowser.destroy();
         m_jobBrowser = null;
      }
   }




   /**
    * Informs the state machine which panel group will be next.  This
    * only occurs after some type of error checking.
    * @param currentGroup The ID of the current group.
    * @return The ID of the next group.
    */
   @Override
   public int getNextGroup(int currentGroup)
   {
      int nextGroup = WELCOME_PAGE;
      try
      {
         // Get the currently entered data for the panel.
         switch (currentGroup)
         {
            // Welcome page.
            case WELCOME_PAGE:
               // Each page stores its own elements before it is validated. Validation reads the
               // member fields, not the panel.
               m_utm.storeElement(MONITOR_NAME);
               m_utm.storeElement(MONITOR_SCHEMA);
               nextGroup = FILTER_PAGE;
               m_utm.setEnabled(REMOVE_JOB_BTN, false);
               break;

            // Filter page.
            case FILTER_PAGE:
               m_utm.storeElement(INITIAL_RECORDS_CHK);
               m_utm.storeElement(INITIAL_RECORDS_VALUE);
               m_utm.storeElement(RUNTIME_THRESHOLD_CHK);
               m_utm.storeElement(RUNTIME_THRESHOLD_VALUE);
               m_utm.storeElement(STORAGE_THRESHOLD_CHK);
               m_utm.storeElement(STORAGE_THRESHOLD_VALUE);
               m_utm.storeElement(JOB_NAME_CHK);
               m_utm.storeElement(JOB_NAME_VALUE);
               m_utm.storeElement(JOB_USER_CHK);
               m_utm.storeElement(JOB_USER_VALUE);
               m_utm.storeElement(CURRENT_USER_CHK);
               m_utm.storeElement(CURRENT_USER_VALUE);
               m_utm.storeElement(INTERNET_ADDRESS_CHK);
               m_utm.storeElement(INTERNET_ADDRESS_VALUE);
               m_utm.storeElement(PORT_CHK);
               m_utm.storeElement(PORT_VALUE);

               m_utm.storeElement(QUERY_GOVERNOR_CHK);
               m_utm.storeElement(QUERY_GOVERNOR_VALUE);
               m_utm.storeElement(SQL_CODE_CHK);
               m_utm.storeElement(SQL_CODE_VALUE);
               m_utm.storeElement(HOST_VARIABLES_CHK);
               m_utm.storeElement(HOST_VARIABLES_VALUE);
               m_utm.storeElement(ACCOUNTING_STRING_CHK);
               m_utm.storeElement(ACCOUNTING_STRING_VALUE);
               m_utm.storeElement(APPLICATION_NAME_CHK);
               m_utm.storeElement(APPLICATION_NAME_VALUE);
               m_utm.storeElement(PROGRAM_NAME_CHK);
               m_utm.storeElement(PROGRAM_NAME_VALUE);
               m_utm.storeElement(CLIENT_USER_CHK);
               m_utm.storeElement(CLIENT_USER_VALUE);
               m_utm.storeElement(WORKSTATION_CHK);
               m_utm.storeElement(WORKSTATION_VALUE);

               m_utm.storeElement(TABLES_CHK);
               m_utm.storeElement(TABLES_LIST);

               m_utm.storeElement(RECORDS_TO_COLLECT_GRP);

               // If filtering by job name or job user then make sure that
               // a job name or user has been provided.
               if ((isFilterByJobName() == true) && (getJobNameFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_JOB_NAME_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }
               else if ((isFilterByJobUser() == true) && (getJobUserFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_JOB_USER_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }

               // If filtering by current user and group profile then make sure a user name
               // or group profile name is provided, and that it is at least syntactically correct.
               else if (isFilterByCurrentUser() == true)
               {
                  // First, check if there is any data at all.
                  if (getCurrentUserFilter().equals("") == true)
                  {
                     new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_CURRENT_USER_FILTER"), 3,
                                          Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                     nextGroup = FILTER_PAGE;
                     break;
                  }

                  // If data was entered, then at least check for obvious errors before
                  // passing it on to the verb.
                  String[] strings = getCurrentUserFilter().replaceAll(",", " ").split(" ");
                  ArrayList<String> al = new ArrayList<String>();
                  boolean anyBad = false;
                  for (String s : strings)
                  {
                     if ((s != null) && (s.trim().length() > 0))
                     {
                        al.add(s);
                        // Each user or group profile name may be at most 10 characters.
                        if (s.length() > 10)
                           anyBad = true;
                     }
                  }
                  String message = null;
                  if (anyBad == true)
                     message = Utils.mri("USER_OR_GROUP_PROFILE_FILTER_LENGTH");
                  else if (al.size() > m_maxCurrentUsers)
                     message = MessageFormat.format(Utils.mri("MAXIMUM_VALUES_THAT_CAN_BE_SPECIFIED"), m_maxCurrentUsers);
                  if (message != null)
                  {
                     new AuimlTaskMessage(message, 3,
                                          Utils.mri("MONITOR_WIZARD_MISSING_CURRENT_USER_FILTER"), 0, m_env, m_utm).display();
                     nextGroup = FILTER_PAGE;
                     break;
                  }
                  StringBuilder sb = new StringBuilder(125);
                  for (String s : al)
                  {
                     if (sb.length() > 0)
                        sb.append(", ");
                     sb.append(s);
                  }
                  // The accepted list is rewritten in the canonical "A, B, C" form and pushed back
                  // to the panel. buildFilterString relies on the ", " separator.
                  m_sCurrentUserFilter = sb.toString();
                  m_utm.refreshElement(CURRENT_USER_VALUE);
               }

               // If filtering using an Internet address then make sure that an address has been provided.
               if ((isFilterByInternetAddress() == true) && (getInternetAddressFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_INTERNET_ADDRESS_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }

               // If filtering using a port then make sure that a port has been provided.
               if ((isFilterByPort() == true) && (getPortFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_PORT_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }

               // If filtering using the SQL code then make sure that a code or range has been provided.
               if ((isFilterBySQLCode() == true) && (getSQLCodeFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_SQL_CODE_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }

               // If filtering by accounting string, client application name, client program name, client user name,
               // or client workstation name, then make sure that a value has been provided for each selected filter.
               if ((isFilterByAccountingString() == true) && (getAccountingStringFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_ACCOUNTING_STRING_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }
               if ((isFilterByApplicationName() == true) && (getApplicationNameFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_APPLICATION_NAME_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }
               if ((isFilterByProgramName() == true) && (getProgramNameFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_PROGRAM_NAME_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }
               if ((isFilterByClientUser() == true) && (getClientUserFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_CLIENT_USER_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }
               if ((isFilterByWorkstation() == true) && (getWorkstationFilter().equals("")))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_WORKSTATION_FILTER"), 3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"), 0, m_env, m_utm).display();
                  nextGroup = FILTER_PAGE;
                  break;
               }


               // If filtering by files then make sure that at least one valid filter has been provided.
               if (isFilterByTablesAccessed() == true)
               {
                  try
                  {
                     // Cleansing can throw, for a long wildcard schema or a failed lookup. The
                     // error is shown and the user stays on the page.
                     cleanseFileFilterList();
                  }
                  catch (Exception e)
                  {
                     new AuimlTaskMessage(e, m_env, m_utm).display();
                     nextGroup = FILTER_PAGE;
                     break;
                  }

                  // Refresh the RMF file grid.
                  m_utm.refreshElement(TABLES_LIST);

                  // If there is no valid filter then inform the user.
                  if (atLeastOneFileFilterSupplied() == false)
                  {
                     new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_TABLES_ACCESSED_FILTER"),
                                          3,
                                          Utils.mri("MONITOR_WIZARD_MISSING_FILTER_INFORMATION"),
                                          0, m_env, m_utm).display();
                     nextGroup = FILTER_PAGE;
                     break;   // We are still on the filter page, so break out now.
                  }
               }

               // If monitoring jobs by job name, job user name, or current user name, then the monitor must be
               // stored in a schema in SYSBASE.  If this restriction is violated, then inform the user and
               // remain on the filter page.
               if ((isFilterByJobName() == true) || (isFilterByJobUser() == true) || (isFilterByCurrentUser() == true))
               {
                  if (getSchemaObject().isInSysbase() == false)
                  {
                     new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_INVALID_SCHEMA_WITH_JOB_FILTERS"),
                                          3,
                                          Utils.mri("INVALID_SCHEMA_SELECTION"),
                                          0, m_env, m_utm).display();
                     nextGroup = FILTER_PAGE;
                     break;   // We are still on the filter page, so break out now.
                  }
                  else
                  {
                     // No need to fetch the JOBS_PAGE when they cannot choose between all or some.
                     // Jump to the FINISH_PAGE.
                     nextGroup = FINISH_PAGE;
                     break;
                  }
               }
               else
                  nextGroup = m_bEnablePrimedJobRestrictions ? FINISH_PAGE : JOBS_PAGE;
               break;

            // Jobs page.
            case JOBS_PAGE:
               m_utm.storeElement(JOBS_CHOICE_GRP);

               // If monitoring all jobs, then the monitor file must be stored in a schema in SYSBASE.  If this
               // restriction is violated, then inform the user and remain on the job page.  The check
               // is skipped when the environment itself is SYSBASE.
               if (((m_env.isSysbase() == false) &&
                    (getJobsToMonitorSelection()[0].equals(ALL_JOBS_OPTION)) && (getSchemaObject().isInSysbase() == false)))
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_INVALID_SCHEMA_WITH_ALL_JOBS"),
                                       3,
                                       Utils.mri("INVALID_SCHEMA_SELECTION"),
                                       0, m_env, m_utm).display();
                  nextGroup = JOBS_PAGE;
                  break;   // We are still on the job page, so break out now.
               }

               // If no jobs have been specified then inform the user and
               // remain on the job page.
               if (isJobSelectionValid() == false)
               {
                  new AuimlTaskMessage(Utils.mri("MONITOR_WIZARD_MISSING_JOB_SELECTION"),
                                       3,
                                       Utils.mri("MONITOR_WIZARD_MISSING_JOB_INFORMATION"),
                                       0, m_env, m_utm).display();
                  nextGroup = JOBS_PAGE;
                  break;   // We are still on the job page, so break out now.
               }
               nextGroup = FINISH_PAGE;
               break;

            // Any other cases just set the pointer to the next group.
            default:
               // For pages not listed, the default simply advances. FINISH_PAGE has no case of its
               // own.
               nextGroup = currentGroup + 1;
               break;
         }
      }
      catch (Exception e)
      {
         // If storing fails, the error is only logged, and nextGroup keeps whatever value it had
         // reached. The default WELCOME_PAGE applies if nothing was set.
         Utils.logException("Problems storing panel elements", e);
      }

      // If will now be viewing the finish page, then display the finish text.
      if (nextGroup == FINISH_PAGE)
      {
         try
         {
            buildFinishPageText();
            m_utm.refreshElement(FINISH_DETAILS);
         }
         catch (Exception e)
         {
            Utils.logException("Problems displaying finish page", e);
         }
      }

      // Return the ID of the next group to show in the wizard.
      return nextGroup;
   }


   /**
    * Returns the panel location of the current group.
    * @param currentGroup The ID of the current group.
    * @return The panel location of the current group.
    */
   @Override
   public int getGroupPosition(int currentGroup)
   {
      // Return the position for the group (1 = first, 2 = middle, 3 = last).
      switch (currentGroup)
      {
         case WELCOME_PAGE: return 1;
         case FILTER_PAGE: return 2;
         case JOBS_PAGE: return 2;
         case FINISH_PAGE: return 3;
         default: return 2;
      }
   }





   //
   // Gets and sets for the data members.
   //

   // Gets and sets for initial panel elements.
   public void setName(String data) throws IllegalUserDataException
   {
      // The name is trimmed before the uniqueness check. A null name becomes "", and the
      // validator's message is passed on to the panel.
      m_sName = ((data == null) ? "" : data.trim());
      try
      {
         PerformanceData.isNameValidAndUnique(m_sName, m_env);
      }
      catch (Exception e)
      {
         throw new IllegalUserDataException(e.getMessage());
      }
   }
   public String getName()
   {
      return m_sName;
   }
   public String[] getNameSuggestionList(String t)
   {
      return null;
   }

   public ValueDescriptor[] getSchemaList()
   {
      return m_vdSchema;
   }

   public void setSchema(String data) throws IllegalUserDataException
   {
      // If QTEMP was entered, then throw an exception.
      if ((data != null) && data.trim().equalsIgnoreCase("QTEMP"))
         throw new IllegalUserDataException(Utils.mri("DATA_CANNOT_BE_SAVED_IN_QTEMP"));

      // Make sure the schema is valid.
      m_schema = NameTools.validateUserEnteredSchema(data, m_vdSchema, true, m_env);

      // Add the schema to the value descriptor array if it isn't already
      // there (this will be the case if a new schema was entered).
      m_vdSchema = addDbObjectToValueDescriptors(m_schema, m_vdSchema);
   }
   public String getSchema()
   {
      // If no schema object exists locally, return a blank string.
      return ((m_schema == null) ? "" : m_schema.getDisplayName());
   }

   public Schema getSchemaObject()
   {
      return m_schema;
   }



   // Gets and sets for All / Jobs page elements and job lists.
   public void setJobsToMonitorSelection(String[] data) throws IllegalUserDataException
   {
      m_sJobsToMonitorSelection = data;
   }
   public String[] getJobsToMonitorSelection()
   {
      return m_sJobsToMonitorSelection;
   }


   public void setSelectedJobsListSortCriteria(ColumnSortDescriptor[] data)
   {
      m_csdSelectedJobsList = data;
   }
   public ColumnSortDescriptor[] getSelectedJobsListSortCriteria()
   {
      return m_csdSelectedJobsList;
   }


   public void setSelectedJobsListSelection(int[] data) throws IllegalUserDataException
   {
      m_iSelectedJobsListSelection = data;
   }
   public int[] getSelectedJobsListSelection()
   {
      return m_iSelectedJobsListSelection;
   }


   public void setSelectedJobsListRowAt(int row, ItemDescriptor[] data) throws IllegalUserDataException
   {
      // The panel writes rows in place, so the array must already be sized by refreshJobList or
      // load.
      m_idSelectedJobsList[row] = data;
   }
   public ItemDescriptor[] getSelectedJobsListRowAt(int row)
   {
      return m_idSelectedJobsList[row];
   }
   public int getSelectedJobsListRowCount()
   {
      return m_idSelectedJobsList.length;
   }
   public int getSelectedJobsListRowStatus()
   {
      // The same fixed row status is used for both grids.
      return 3;
   }
   public ColumnDescriptor[] getSelectedJobsListRowStructure()
   {
      return m_cdSelectedJobsListStructure;
   }


   // Gets and sets for filter values panel elements.
   public void setFilterByInitialRecords(boolean data) throws IllegalUserDataException
   {
      m_bFilterByInitialRecords = data;
   }
   public boolean isFilterByInitialRecords()
   {
      return m_bFilterByInitialRecords;
   }

   public void setInitialRecordsFilter(double data) throws IllegalUserDataException
   {
      m_dInitialRecordsFilter = data;
   }
   public double getInitialRecordsFilter()
   {
      return m_dInitialRecordsFilter;
   }

   public void setFilterByRuntime(boolean data) throws IllegalUserDataException
   {
      m_bFilterByRuntime = data;
   }
   public boolean isFilterByRuntime()
   {
      return m_bFilterByRuntime;
   }

   public void setRuntimeFilter(double data) throws IllegalUserDataException
   {
      m_dRuntimeFilter = data;
   }
   public double getRuntimeFilter()
   {
      return m_dRuntimeFilter;
   }

   public void setFilterByStorage(boolean data) throws IllegalUserDataException
   {
      m_bFilterByStorage = data;
   }
   public boolean isFilterByStorage()
   {
      return m_bFilterByStorage;
   }

   public void setStorageFilter(double data) throws IllegalUserDataException
   {
      m_dStorageFilter = data;
   }
   public double getStorageFilter()
   {
      return m_dStorageFilter;
   }

   public void setFilterByJobName(boolean data) throws IllegalUserDataException
   {
      m_bFilterByJobName = data;
   }
   public boolean isFilterByJobName()
   {
      return m_bFilterByJobName;
   }

   public void setJobNameFilter(String data) throws IllegalUserDataException
   {
       // A lone '*' or '%' is converted into *ALL.
       m_sJobNameFilter = ((data == null) ? ""
          : !data.trim().equals("*") && !data.trim().equals("%")
             ? data.trim().toUpperCase(Locale.ENGLISH) : "*ALL");
   }
   public String getJobNameFilter()
   {
      return m_sJobNameFilter;
   }
   public String[] getJobNameFilterSuggestionList(String data)
   {
      return null;
   }

   public void setFilterByJobUser(boolean data) throws IllegalUserDataException
   {
      m_bFilterByJobUser = data;
   }
   public boolean isFilterByJobUser()
   {
      return m_bFilterByJobUser;
   }

   public void setJobUserFilter(String data) throws IllegalUserDataException
   {
       // See comment above for job name.
       m_sJobUserFilter = ((data == null) ? ""
          : !data.trim().equals("*") && !data.trim().equals("%")
             ? data.trim().toUpperCase(Locale.ENGLISH) : "*ALL");
   }
   public String getJobUserFilter()
   {
      return m_sJobUserFilter;
   }
   public String[] getJobUserFilterSuggestionList(String data)
   {
      return null;
   }

   public void setFilterByCurrentUser(boolean data) throws IllegalUserDataException
   {
      m_bFilterByCurrentUser = data;
   }
   public boolean isFilterByCurrentUser()
   {
      return m_bFilterByCurrentUser;
   }

   public void setCurrentUserFilter(String data) throws IllegalUserDataException
   {
       // A lone '*' or '%' is treated as no value.
       m_sCurrentUserFilter = ((data == null) ? ""
          : !data.trim().equals("*") && !data.trim().equals("%")
             ? data.trim().toUpperCase(Locale.ENGLISH) : "");
   }
   public String getCurrentUserFilter()
   {
      return m_sCurrentUserFilter;
   }
   public String[] getCurrentUserFilterSuggestionList(String data)
   {
      return null;
   }

   public void setFilterByInternetAddress(boolean data) throws IllegalUserDataException
   {
      m_bFilterByInternetAddress = data;
   }
   public boolean isFilterByInternetAddress()
   {
      return m_bFilterByInternetAddress;
   }

   public void setInternetAddressFilter(String data) throws IllegalUserDataException
   {
      m_sInternetAddressFilter = ((data == null) ? "" : data.trim());
   }
   public String getInternetAddressFilter()
   {
      return m_sInternetAddressFilter;
   }
   public String[] getInternetAddressFilterSuggestionList(String data)
   {
      return null;
   }

   public void setFilterByPort(boolean data) throws IllegalUserDataException
   {
      m_bFilterByPort = data;
   }
   public boolean isFilterByPort()
   {
      return m_bFilterByPort;
   }

   public ValueDescriptor[] getPortFilterList()
   {
      return m_vdPortFilter;
   }
   public void setPortFilter(String data) throws IllegalUserDataException
   {
      try
      {
         String s = ((data == null) ? "" : data.trim());
         if (s.equals(""))
            m_sPortFilter = s;
         else if (s.equalsIgnoreCase(Utils.mri("PORT_0446_DESCRIPTION")))
            m_sPortFilter = Utils.mri("PORT_0446_DESCRIPTION");
         else if (s.equalsIgnoreCase(Utils.mri("PORT_0447_DESCRIPTION")))
            m_sPortFilter = Utils.mri("PORT_0447_DESCRIPTION");
         else if (s.equalsIgnoreCase(Utils.mri("PORT_0448_DESCRIPTION")))
            m_sPortFilter = Utils.mri("PORT_0448_DESCRIPTION");
         else if (s.equalsIgnoreCase(Utils.mri("PORT_4402_DESCRIPTION")))
            m_sPortFilter = Utils.mri("PORT_4402_DESCRIPTION");
         else if (s.equalsIgnoreCase(Utils.mri("PORT_8471_DESCRIPTION")))
            m_sPortFilter = Utils.mri("PORT_8471_DESCRIPTION");
         else if (s.equalsIgnoreCase(Utils.mri("PORT_9471_DESCRIPTION")))
            m_sPortFilter = Utils.mri("PORT_9471_DESCRIPTION");
         else
         {
            // Parsing through Long accepts any value in the long range before the range check.
            // Non-numeric text throws and is reported with the 0 to 65535 range.
            int port = Long.valueOf(s).intValue();
            if ((port < PORT_MIN_VALUE) || (port > PORT_MAX_VALUE))
               throw new Exception();
            // The number is stored in normalised form. For example, "0446" is stored as "446".
            m_sPortFilter = String.valueOf(port);
         }
      }
      catch (Exception e)
      {
         throw new IllegalUserDataException(MessageFormat.format(Utils.mri("PORT_ENTRY_INVALID"),
                                                                 String.valueOf(PORT_MIN_VALUE),
                                                                 String.valueOf(PORT_MAX_VALUE)));
      }
   }
   public String getPortFilter()
   {
      return m_sPortFilter;
   }

   public void setFilterByQueryGovernor(boolean data) throws IllegalUserDataException
   {
      m_bFilterByQueryGovernor = data;
   }
   public boolean isFilterByQueryGovernor()
   {
      return m_bFilterByQueryGovernor;
   }

   public ValueDescriptor[] getQueryGovernorFilterList()
   {
      return m_vdQueryGovernorFilter;
   }
   public void setQueryGovernorFilter(String data) throws IllegalUserDataException
   {
      m_sQueryGovernorFilter = data;
   }
   public String getQueryGovernorFilter()
   {
      return m_sQueryGovernorFilter;
   }

   public void setFilterBySQLCode(boolean data) throws IllegalUserDataException
   {
      m_bFilterBySQLCode = data;
   }
   public boolean isFilterBySQLCode()
   {
      return m_bFilterBySQLCode;
   }

   public ValueDescriptor[] getSQLCodeFilterList()
   {
      return m_vdSQLCodeFilter;
   }
   public void setSQLCodeFilter(String data) throws IllegalUserDataException
   {
      try
      {
         String s = ((data == null) ? "" : data.trim());
         if (s.equalsIgnoreCase(Utils.mri("ERROR_OR_WARNING")))
            m_sSQLCodeFilter = Utils.mri("ERROR_OR_WARNING");
         else if (s.equalsIgnoreCase(Utils.mri("ERROR")))
            m_sSQLCodeFilter = Utils.mri("ERROR");
         else if (s.equalsIgnoreCase(Utils.mri("WARNING")))
            m_sSQLCodeFilter = Utils.mri("WARNING");
         else
         {
            // Autounboxing compares the code against the int bounds. Empty or non-numeric text
            // throws and is reported as an invalid code.
            Long code = Long.valueOf(s);
            if ((code < SQL_CODE_MIN_VALUE) || (code > SQL_CODE_MAX_VALUE))
               throw new Exception();
            m_sSQLCodeFilter = String.valueOf(code);
         }
      }
      catch (Exception e)
      {
         throw new IllegalUserDataException(MessageFormat.format(Utils.mri("SQL_CODE_MUST_BE_NUMERIC"),
                                                                 String.valueOf(SQL_CODE_MIN_VALUE),
                                                                 String.valueOf(SQL_CODE_MAX_VALUE)));
      }
   }
   public String getSQLCodeFilter()
   {
      return m_sSQLCodeFilter;
   }

   public void setFilterByHostVariables(boolean data) throws IllegalUserDataException
   {
      m_bFilterByHostVariables = data;
   }
   public boolean isFilterByHostVariables()
   {
      return m_bFilterByHostVariables;
   }

   public ValueDescriptor[] getHostVariablesFilterList()
   {
      return m_vdHostVariablesFilter;
   }
   public void setHostVariablesFilter(String data) throws IllegalUserDataException
   {
      m_sHostVariablesFilter = data;
   }
   public String getHostVariablesFilter()
   {
      return m_sHostVariablesFilter;
   }

   public void setFilterByAccountingString(boolean data) throws IllegalUserDataException
   {
      m_bFilterByAccountingString = data;
   }
   public boolean isFilterByAccountingString()
   {
      return m_bFilterByAccountingString;
   }

   public void setAccountingStringFilter(String data) throws IllegalUserDataException
   {
      m_sAccountingStringFilter = data;
   }
   public String getAccountingStringFilter()
   {
      return m_sAccountingStringFilter;
   }
   public String[] getAccountingStringFilterSuggestionList(String data)
   {
      return null;
   }

   public void setFilterByApplicationName(boolean data) throws IllegalUserDataException
   {
      m_bFilterByApplicationName = data;
   }
   public boolean isFilterByApplicationName()
   {
      return m_bFilterByApplicationName;
   }

   public void setApplicationNameFilter(String data) throws IllegalUserDataException
   {
      m_sApplicationNameFilter = data;
   }
   public String getApplicationNameFilter()
   {
      return m_sApplicationNameFilter;
   }
   public String[] getApplicationNameFilterSuggestionList(String data)
   {
      return null;
   }

   public void setFilterByProgramName(boolean data) throws IllegalUserDataException
   {
      m_bFilterByProgramName = data;
   }
   public boolean isFilterByProgramName()
   {
      return m_bFilterByProgramName;
   }

   public void setProgramNameFilter(String data) throws IllegalUserDataException
   {
      m_sProgramNameFilter = data;
   }
   public String getProgramNameFilter()
   {
      return m_sProgramNameFilter;
   }
   public String[] getProgramNameFilterSuggestionList(String data)
   {
      return null;
   }

   public void setFilterByClientUser(boolean data) throws IllegalUserDataException
   {
      m_bFilterByClientUser = data;
   }
   public boolean isFilterByClientUser()
   {
      return m_bFilterByClientUser;
   }

   public void setClientUserFilter(String data) throws IllegalUserDataException
   {
      m_sClientUserFilter = data;
   }
   public String getClientUserFilter()
   {
      return m_sClientUserFilter;
   }
   public String[] getClientUserFilterSuggestionList(String data)
   {
      return null;
   }

   public void setFilterByWorkstation(boolean data) throws IllegalUserDataException
   {
      m_bFilterByWorkstation = data;
   }
   public boolean isFilterByWorkstation()
   {
      return m_bFilterByWorkstation;
   }

   public void setWorkstationFilter(String data) throws IllegalUserDataException
   {
      m_sWorkstationFilter = data;
   }
   public String getWorkstationFilter()
   {
      return m_sWorkstationFilter;
   }
   public String[] getWorkstationFilterSuggestionList(String data)
   {
      return null;
   }



   // Gets and sets for the file filter values panel elements.
   public void setFilterByTablesAccessed(boolean data) throws IllegalUserDataException
   {
      m_bFilterByTablesAccessed = data;
   }
   public boolean isFilterByTablesAccessed()
   {
      return m_bFilterByTablesAccessed;
   }


   public void setTablesAccessedFilterSelection(int[] data) throws IllegalUserDataException
   {
      m_iTablesAccessedFilterSelection = data;
   }
   public int[] getTablesAccessedFilterSelection()
   {
      return m_iTablesAccessedFilterSelection;
   }


   public void setTablesAccessedFilterRowAt(int row, ItemDescriptor[] data) throws IllegalUserDataException
   {
      m_idTablesAccessedFilter[row] = data;
   }
   public ItemDescriptor[] getTablesAccessedFilterRowAt(int row)
   {
      return m_idTablesAccessedFilter[row];
   }
   public int getTablesAccessedFilterRowCount()
   {
      return m_idTablesAccessedFilter.length;
   }
   public int getTablesAccessedFilterRowStatus()
   {
      return 3;
   }
   public ColumnDescriptor[] getTablesAccessedFilterRowStructure()
   {
      return m_cdTablesAccessedFilterStructure;
   }


   public void setFilterByActivitySelection(String[] data) throws IllegalUserDataException
   {
      m_sFilterByActivitySelection = data;
   }
   public String[] getFilterByActivitySelection()
   {
      return m_sFilterByActivitySelection;
   }


   // Gets and sets for finish page elements.
   public void setFinishText(String data) throws IllegalUserDataException
   {
      m_sFinishText = data;
   }
   public String getFinishText()
   {
      return m_sFinishText;
   }


   /**
      Called the first time the wizard is to be presented to the user.
   */
   @Override
   public void load()
   {
      // Populate the initial panel contents for the dialog.
      m_sName = "";

      // Build the schema list and default the schema to the user's default schema.
      try
      {
         // QTEMP is left out of the choices. If the list cannot be read, an empty list is used and
         // the default schema is still added below.
         m_vdSchema = dbListToValueDescriptors(new SchemaListManager(m_env).getUsersSchemaListNoQtemp(), true, false);
      }
      catch (Exception e)
      {
         // If we couldn't get a list of schemas, fall back to an empty list.
         m_vdSchema = new ValueDescriptor[0];
         Utils.logException("Could not retrieve schema list", e);
      }

      m_schema = m_env.getDefaultSchema();
      m_vdSchema = addDbObjectToValueDescriptors(m_schema, m_vdSchema);

      // Populate the filter options.
      m_bFilterByInitialRecords = false;
      m_dInitialRecordsFilter = 0;
      m_bFilterByRuntime = false;
      m_dRuntimeFilter = 0;
      m_bFilterByStorage = false;
      m_dStorageFilter = 0;
      m_bFilterByJobName = false;
      // The job name and user filters are pre-filled from the server job. If that lookup fails,
      // they stay null until the panel sets them.
      try  { m_sJobNameFilter = m_env.getServerJob().getJobName(); }
      catch (SQLException exc) { AcsLogUtil.logFine(exc); }
      m_bFilterByJobUser = false;
      try { m_sJobUserFilter = m_env.getServerJob().getJobUser(); }
      catch (SQLException exc) { AcsLogUtil.logFine(exc); }
      m_bFilterByCurrentUser = false;
      m_sCurrentUserFilter = m_env.getUser();

      // If a single IP address can be obtained, populate the initial value.
      m_bFilterByInternetAddress = false;
      m_sInternetAddressFilter = "";
      try
      {
         ArrayList<String> ips = new ArrayList<String>();
         // An address is pre-filled only when exactly one address on this machine is neither
         // loopback nor link-local. With several or none, the field stays empty.
         for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
         {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses()))
            {
               if ((address.isLoopbackAddress() == false) && (address.isLinkLocalAddress() == false))
                  ips.add(address.getHostAddress());
            }
         }
         m_sInternetAddressFilter = (ips.size() == 1) ? ips.get(0) : "";
      }
      catch (Exception e)
      {
         // No initial data if this fails.
         m_sInternetAddressFilter = "";
      }

      m_bFilterByPort = false;
      m_vdPortFilter = new ValueDescriptor[7];
      // The empty first entry lets the port field start blank. The other entries are the
      // descriptions that setPortFilter and buildFilterString map to port numbers.
      m_vdPortFilter[0] = new ValueDescriptor(newDescriptorName(), "");
      m_vdPortFilter[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("PORT_0446_DESCRIPTION"));
      m_vdPortFilter[2] = new ValueDescriptor(newDescriptorName(), Utils.mri("PORT_0447_DESCRIPTION"));
      m_vdPortFilter[3] = new ValueDescriptor(newDescriptorName(), Utils.mri("PORT_0448_DESCRIPTION"));
      m_vdPortFilter[4] = new ValueDescriptor(newDescriptorName(), Utils.mri("PORT_4402_DESCRIPTION"));
      m_vdPortFilter[5] = new ValueDescriptor(newDescriptorName(), Utils.mri("PORT_8471_DESCRIPTION"));
      m_vdPortFilter[6] = new ValueDescriptor(newDescriptorName(), Utils.mri("PORT_9471_DESCRIPTION"));
      m_sPortFilter = "";

      m_bFilterByQueryGovernor = false;
      m_vdQueryGovernorFilter = new ValueDescriptor[2];
      m_vdQueryGovernorFilter[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("MONITOR_QUERY_GOVERNOR_ALWAYS"));
      m_vdQueryGovernorFilter[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("MONITOR_QUERY_GOVERNOR_CONDITIONAL"));
      // Defaults come from descriptor 0. buildFilterString maps descriptor 0 to *ALL and
      // descriptor 1 to *COND.
      m_sQueryGovernorFilter = m_vdQueryGovernorFilter[0].getTitle();

      m_bFilterBySQLCode = false;
      m_vdSQLCodeFilter = new ValueDescriptor[3];
      m_vdSQLCodeFilter[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("ERROR_OR_WARNING"));
      m_vdSQLCodeFilter[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("ERROR"));
      m_vdSQLCodeFilter[2] = new ValueDescriptor(newDescriptorName(), Utils.mri("WARNING"));
      m_sSQLCodeFilter = m_vdSQLCodeFilter[0].getTitle();

      m_bFilterByHostVariables = false;
      m_vdHostVariablesFilter = new ValueDescriptor[2];
      m_vdHostVariablesFilter[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("CONDENSED"));
      m_vdHostVariablesFilter[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("SECURE"));
      m_sHostVariablesFilter = m_vdHostVariablesFilter[0].getTitle();

      m_bFilterByAccountingString = false;
      m_sAccountingStringFilter = "";

      m_bFilterByApplicationName = false;
      m_sApplicationNameFilter = "";

      m_bFilterByProgramName = false;
      m_sProgramNameFilter = "";

      m_bFilterByClientUser = false;
      m_sClientUserFilter = "";

      m_bFilterByWorkstation = false;
      m_sWorkstationFilter = "";

      m_bFilterByTablesAccessed = false;
      m_cdTablesAccessedFilterStructure = new ColumnDescriptor[2];
      m_cdTablesAccessedFilterStructure[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("SCHEMA"), false);
      m_cdTablesAccessedFilterStructure[0].setDefaultWidth(20);
      m_cdTablesAccessedFilterStructure[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("NAME"), false);
      m_cdTablesAccessedFilterStructure[1].setDefaultWidth(35);
      // The grid is allocated once with exactly MAX_FILE_FILTERS blank rows. Adding and removing
      // only reuse rows, never resize.
      m_idTablesAccessedFilter = new ItemDescriptor[MAX_FILE_FILTERS][2];
      for (int i = 0; i < MAX_FILE_FILTERS; i++)
      {
         m_idTablesAccessedFilter[i][0] = new ItemDescriptor(newDescriptorName(), "");
         m_idTablesAccessedFilter[i][1] = new ItemDescriptor(newDescriptorName(), "");
      }
      m_iTablesAccessedFilterSelection = new int[0];

      // Each selection is a one-element array holding the chosen option's element id. The code
      // reads index 0 throughout.
      m_sFilterByActivitySelection = new String[]{USER_ACTIVITY_OPTION};

      m_sJobsToMonitorSelection = new String[]{SPECIFIC_JOBS_OPTION};

      // Populate the selected jobs list structure.
      m_idSelectedJobsList = new ItemDescriptor[0][0];
      m_cdSelectedJobsListStructure = new ColumnDescriptor[5];
      m_cdSelectedJobsListStructure[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("NAME"), true);
      m_cdSelectedJobsListStructure[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("USER"), true);
      m_cdSelectedJobsListStructure[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri("NUMBER"), true);
      m_cdSelectedJobsListStructure[3] = new ColumnDescriptor(newDescriptorName(), Utils.mri("SUBSYSTEM"), true);
      m_cdSelectedJobsListStructure[4] = new ColumnDescriptor(newDescriptorName(), Utils.mri("CURRENT_USER"), true);
      m_iSelectedJobsListSelection = new int[0];
      m_csdSelectedJobsList = new ColumnSortDescriptor[0];

      // Populate the initial text of the finish panel.
      m_sFinishText = "";
   }



   /**
      Called when the user has pressed the OK button.
      Starts the monitor with the specified settings.
   */
   public DBMonitor startMonitor()
   {
      DBMonitor monitor = null;

      try
      {
         AcsLogUtil.logFine("Attempting to start the monitor...");

         // Determine which jobs should be monitored.
         Object jobsToMonitor;
         // A job name or job user filter takes precedence over both the current-user filter and
         // the jobs-page choice. The job model is always "*ALL/user/name", with *ALL filled in for
         // any part not filtered.
         if ((m_bFilterByJobName == true) || (m_bFilterByJobUser == true))
         {
            // If filtering by job name and/or job user, then use the job model.
            StringBuilder jm = new StringBuilder(200);
            jm.append("*ALL");
            jm.append("/");
            jm.append((m_bFilterByJobUser == true) ? m_sJobUserFilter : "*ALL");
            jm.append("/");
            jm.append((m_bFilterByJobName == true) ? m_sJobNameFilter : "*ALL");
            jobsToMonitor = jm.toString();
         }
         else if ((m_bFilterByCurrentUser == true) || (m_sJobsToMonitorSelection[0].equals(ALL_JOBS_OPTION)))
         {
            // Not filtering by job name or job user, but either filtering by
            // current user or the user indicated that all jobs should be
            // monitored.  In such a case, just use all jobs as the job
            // model (current user will be handled as a filter).
            jobsToMonitor = "*ALL";
         }
         else
         {
            // Not filtering by job name or user, not filtering by
            // current user, and the user indicated that specific jobs
            // should be monitored, so proceed with the array of
            // job objects.
            jobsToMonitor = m_jobsToMonitor;
         }

         ControlFileManager cfm = new ControlFileManager(m_env);
         // The schema is passed by its system name as an object reference, not by the SQL name
         // shown to the user.
         ControlFileManager.ActionResults results = cfm.startMonitor(m_sName,
                                                                     m_schema.getSystemName().toSqlObjectReference(),
                                                                     buildFilterString(),
                                                                     jobsToMonitor);
         // The returned monitor may be non-null even when m_rc is 1. In that case a warning is
         // shown and the monitor is still returned, so the wizard closes.
         monitor = (DBMonitor)results.m_pd;
         if (results.m_rc == 1)
            new AuimlTaskMessage(results.m_message, 2,
                                 Utils.mri("MONITOR_WIZARD_MONITORING_STARTED_WITH_ERRORS"),
                                 2,
                                 m_env, m_utm).display();
      }
      catch (Exception e)
      {
         // The monitor didn't start because something went wrong, so
         // inform the user.
         StringBuilder sb = new StringBuilder(200);
         // This message branches only on the all-jobs choice, even when job-model filters replaced
         // that choice in the start call.
         if (m_sJobsToMonitorSelection[0].equals(ALL_JOBS_OPTION))
            sb.append(Utils.mri("MONITOR_START_FAILED_ALL_JOBS"));
         else
            sb.append(Utils.mri("MONITOR_START_FAILED_INDIVIDUAL_JOBS"));
         sb.append("\r\n");
         if (m_bFilterByInitialRecords ||
             m_bFilterByRuntime ||
             m_bFilterByJobName ||
             m_bFilterByJobUser ||
             m_bFilterByCurrentUser ||
             m_bFilterByInternetAddress ||
             m_bFilterByTablesAccessed ||
             m_bFilterByStorage ||
             m_bFilterByPort ||
             m_bFilterByQueryGovernor ||
             m_bFilterBySQLCode ||
             m_bFilterByHostVariables ||
             m_bFilterByAccountingString ||
             m_bFilterByApplicationName ||
             m_bFilterByProgramName ||
             m_bFilterByClientUser ||
             m_bFilterByWorkstation)
         {
            sb.append(Utils.mri("MONITOR_START_FAILED_FILTER_VALUES"));
            sb.append("\r\n");
         }
         // Failure is reported here and null is returned, so actionPerformed can keep the wizard
         // open.
         Exception exc = new Exception(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FAILED_TO_START"),
                                                            sb.toString()));
         new AuimlTaskMessage(exc, 1, null, 2, m_env, m_utm).display();
      }

      // Return a reference to the started monitor.
      return monitor;
   }




   /**
      Builds a filter string based on the settings of the wizard.
      The filter string is a series of FTR commands concatenated together.
      @return A string ready to be specified as an ftr command.
   */
   private String buildFilterString()
   {
      StringBuilder sb = new StringBuilder(250);
      // Every clause is appended with a trailing space, and the string starts with a space, so
      // clauses can be concatenated in any order. With no filters set, the result is a single
      // space.
      sb.append(" ");

      // Do INITIALRECORDCOLLECTED.
      if (m_bFilterByInitialRecords)
         sb.append("INLNBRRCD(" + String.valueOf(new Double(m_dInitialRecordsFilter).intValue()) + ")" + " ");

      // Do INITIALQURYEST.
      if (m_bFilterByRuntime)
         sb.append("RUNTHLD(" + String.valueOf(new Double(m_dRuntimeFilter).intValue()) + ")" + " ");

      // Do INITIALTEMPSTG.
      if (m_bFilterByStorage)
         sb.append("STGTHLD(" + String.valueOf(new Double(m_dStorageFilter).intValue()) + ")" + " ");


      // Determine if system queries are to be collected.
      if (m_sFilterByActivitySelection[0].equals(ALL_ACTIVITY_OPTION))
         sb.append("INCSYSSQL(*YES) ");

      // Get the tables accessed list and format it in the form
      // now expected by the verb.
      if ((m_bFilterByTablesAccessed == true) && (atLeastOneFileFilterSupplied() == true))
      {
         sb.append("FTRFILE(");
         // Every row is scanned, not just the leading ones, so gaps left before compaction still
         // produce correct output.
         for (ItemDescriptor[] filter : m_idTablesAccessedFilter)
         {
            // Get the filter's value if possible.
            Object schemaUserObject = filter[0].getUserObject();
            // Column 1 only ever holds an SQLIdentifier or null. Column 0 may hold a Schema, an
            // SQLIdentifier or null, so it is handled as Object.
            SQLIdentifier fileUserObject = (SQLIdentifier)filter[1].getUserObject();

            // If either the schema or file name have a value, then this
            // row is to be used as a filter.
            if ((schemaUserObject != null) || (fileUserObject != null))
            {
               // If the schema has not been explicitly defined, then apply
               // the wildcard character.
               String sSchema;
               // A missing schema or file becomes *ALL. For example, a row with only the name
               // ORDERS yields "*ALL/ORDERS".
               if (schemaUserObject == null)
                  sSchema = "*ALL";
               else if (schemaUserObject instanceof Schema)
                  sSchema = ((Schema)schemaUserObject).getSystemName().toDisplay();
               else
                  sSchema = ((SQLIdentifier)schemaUserObject).toDisplay(2);

               // If the file name has not been explicitly defined, then apply
               // the wildcard character.
               String sFile = ((fileUserObject == null) ? "*ALL" : fileUserObject.toDisplay(2));

               // Add the filters to the filter string.
               sb.append(sSchema + "/" + sFile + " ");
            }
         }
         sb.append(") ");
      }

      // Check for filter by current user.
      if (m_bFilterByCurrentUser)
         sb.append("FTRUSER(" + m_sCurrentUserFilter.replaceAll(",", " ") + ")" + " ");

      // Check if collecting using a specific IP address in which case construct the filter on that address.
      if (m_bFilterByInternetAddress)
         sb.append("FTRINTNETA('" + Utils.formatLiteralValueForCommand(m_sInternetAddressFilter) + "') ");

      // Check if collecting using a port in which case construct the filter on that port.
      if (m_bFilterByPort)
      {
         sb.append("FTRLCLPORT(");
         // The wizard stores a port either as a translated description or as a plain number. The
         // descriptions are mapped back to their numeric ports here. Anything else was already
         // range-checked as numeric in setPortFilter.
         if (m_sPortFilter.equalsIgnoreCase(Utils.mri("PORT_0446_DESCRIPTION")))
            sb.append("446");
         else if (m_sPortFilter.equalsIgnoreCase(Utils.mri("PORT_0447_DESCRIPTION")))
            sb.append("447");
         else if (m_sPortFilter.equalsIgnoreCase(Utils.mri("PORT_0448_DESCRIPTION")))
            sb.append("448");
         else if (m_sPortFilter.equalsIgnoreCase(Utils.mri("PORT_4402_DESCRIPTION")))
            sb.append("4402");
         else if (m_sPortFilter.equalsIgnoreCase(Utils.mri("PORT_8471_DESCRIPTION")))
            sb.append("8471");
         else if (m_sPortFilter.equalsIgnoreCase(Utils.mri("PORT_9471_DESCRIPTION")))
            sb.append("9471");
         else
            sb.append(m_sPortFilter);
         sb.append(") ");
      }

      // Check if collecting using a query governor value lookup method, in which case construct the appropriate filter.
      if (m_bFilterByQueryGovernor)
      {
         sb.append("FTRQRYGOVR(");
         // The governor value is compared with the descriptor titles built in load, so the order
         // of those descriptors must stay in step with this mapping.
         if (m_sQueryGovernorFilter.equals(m_vdQueryGovernorFilter[0].getTitle()))
            sb.append("*ALL");
         else if (m_sQueryGovernorFilter.equals(m_vdQueryGovernorFilter[1].getTitle()))
            sb.append("*COND");
         else
            sb.append("*NONE");
         sb.append(") ");
      }


      // Check if collecting using an SQL code, in which case construct the filter on that code.
      if (m_bFilterBySQLCode)
      {
         sb.append("FTRSQLCODE(");
         // The translated SQL code choices map to keywords. Any other value was already validated
         // in setSQLCodeFilter as an integer from -99999 to 99999.
         if (m_sSQLCodeFilter.equalsIgnoreCase(Utils.mri("ERROR_OR_WARNING")))
            sb.append("*NONZERO");
         else if (m_sSQLCodeFilter.equalsIgnoreCase(Utils.mri("ERROR")))
            sb.append("*ERROR");
         else if (m_sSQLCodeFilter.equalsIgnoreCase(Utils.mri("WARNING")))
            sb.append("*WARN");
         else
            sb.append(m_sSQLCodeFilter);
         sb.append(") ");
      }

      // Check if collecting using host variables, in which case construct the filter on how variables will be collected.
      if (m_bFilterByHostVariables)
      {
         sb.append("HOSTVAR(");
         // A value that matches neither translated choice falls back to *BASIC.
         if (m_sHostVariablesFilter.equalsIgnoreCase(Utils.mri("CONDENSED")))
            sb.append("*CONDENSED");
         else if (m_sHostVariablesFilter.equalsIgnoreCase(Utils.mri("SECURE")))
            sb.append("*SECURE");
         else
            sb.append("*BASIC");
         sb.append(") ");
      }

      // Check if collecting using an accounting string, in which case construct the filter on that string.
      if (m_bFilterByAccountingString)
         sb.append("FTRCLTACG('" + Utils.formatLiteralValueForCommand(m_sAccountingStringFilter) + "') ");

      // Check if collecting using an application name, in which case construct the filter on that name.
      if (m_bFilterByApplicationName)
         sb.append("FTRCLTAPP('" + Utils.formatLiteralValueForCommand(m_sApplicationNameFilter) + "') ");

      // Check if collecting using a program name, in which case construct the filter on that name.
      if (m_bFilterByProgramName)
         sb.append("FTRCLTPGM('" + Utils.formatLiteralValueForCommand(m_sProgramNameFilter) + "') ");

      // Check if collecting using a client user, in which case construct the filter on that client user name.
      if (m_bFilterByClientUser)
         sb.append("FTRCLTUSR('" + Utils.formatLiteralValueForCommand(m_sClientUserFilter) + "') ");

      // Check if collecting using a workstation, in which case construct the filter on that workstation.
      if (m_bFilterByWorkstation)
         sb.append("FTRCLTWS('" + Utils.formatLiteralValueForCommand(m_sWorkstationFilter) + "') ");

      return sb.toString();
   }


   /**
      Adds the specified objects selected by the object browser to the file
      filter list of the New Monitor Wizard.

      @param objects List of objects selected in the object browser.
   */
   public void addSelectedObjects(DbObjectList objects)
   {
      // If no objects were sent back, then exit now.
      if ((objects == null) || (objects.size() == 0))
         return;

      // Add each of the objects to the file filter list (if necessary).
      boolean changesMade = false;
      Iterator<DbObject> iter = objects.iterator();
      while (iter.hasNext())
      {
         // Get the object's name for processing.
         DbObject object = iter.next();
         if (isFileAlreadyInFilterList(object) == false)
         {
            // Only the first 10 filters are supported.
            int idx = getFirstBlankFileFilter();
            // The table always holds exactly MAX_FILE_FILTERS rows. Once none is blank, the rest
            // of the selection is discarded and the message is shown once.
            if (idx < 0)
            {
               // No more blank filters, so display an informative message
               // to the user.
               String message = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FILE_FILTER_LIMIT_REACHED"),
                                                     String.valueOf(MAX_FILE_FILTERS));
               new AuimlTaskMessage(message, m_env, m_utm).display();
               break;
            }

            // Create a schema object for the object's schema.
            Schema schema = DbObjectFactory.createSchema(object.getSchema(), object.getSystemSchema());
            m_idTablesAccessedFilter[idx][0].setTitle(schema.getDisplayName());
            m_idTablesAccessedFilter[idx][0].setUserObject(schema);

            // Add the table name to the second filter.
            SQLIdentifier name = object.getName();
            m_idTablesAccessedFilter[idx][1].setTitle(name.toDisplay());
            m_idTablesAccessedFilter[idx][1].setUserObject(name);
            changesMade = true;
         }
      }

      // If changes were made, then refresh the grid.
      if (changesMade == true)
         m_utm.refreshElement(TABLES_LIST);
   }


   /**
      Gets the first blank file filter, or -1 if all are used.
   */
   private int getFirstBlankFileFilter()
   {
      for (int i = 0; i < m_idTablesAccessedFilter.length; i++)
      {
         // "Blank" means both user objects are null, matching the test used by the remove and
         // compaction steps. A row with only typed text that has not been cleansed is still
         // treated as free.
         if ((m_idTablesAccessedFilter[i][0].getUserObject() == null) &&
             (m_idTablesAccessedFilter[i][1].getUserObject() == null))
            return i;
      }

      // If we made it here then all blank filters are used.
      return -1;
   }


   /**
      Returns an indication about whether or not the specified object is
      already in the file list.
   */
   private boolean isFileAlreadyInFilterList(DbObject object)
   {
      // Check each row of the file filter grid if the object has
      // already been added.
      SQLIdentifier objName = object.getName();
      SystemIdentifier objSystemName = object.getSystemName();
      Schema objSchema = DbObjectFactory.createSchema(object.getSchema(), object.getSystemSchema());
      for (int i = 0; i < getTablesAccessedFilterRowCount(); i++)
      {
         Object userObject = m_idTablesAccessedFilter[i][0].getUserObject();
         boolean schemaMatch = false;

         // If the schema is null, then we had *ALL for the schema.  Otherwise
         // we can do a comparison between schema names.
         if (userObject == null)
            schemaMatch = false;
         else if (userObject instanceof Schema)
            schemaMatch = objSchema.equals(userObject);
         else if (userObject instanceof SQLIdentifier)
            schemaMatch = objSchema.getName().equals(userObject);

         // If the item's object name is null, then we had *ALL for the object.
         // Otherwise we can do a raw comparison.
         userObject = m_idTablesAccessedFilter[i][1].getUserObject();
         boolean objectMatch = false;
         // A stored name matches either the object's SQL name or its system name converted to an
         // SQL identifier, so the same table added under either name is caught as a duplicate.
         if ((userObject != null) && (userObject.equals(objName) || (userObject.equals(NameFactory.convertToSQLIdentifier(objSystemName)))))
            objectMatch = true;

         // If both matches were satisified, then stop the search for a match
         // right now since we found one.
         if ((schemaMatch == true) && (objectMatch == true))
            return true;
      }

      // If we made it here then no match was found.
      return false;
   }


   /**
      Returns an indication about whether or not the remove file button should be
      enabled given the current context.
   */
   public boolean shouldRemoveFileButtonBeEnabled()
   {
      // If the table list's selected rows is null or an empty array, then
      // the button should be disabled.
      if ((m_iTablesAccessedFilterSelection == null) || (m_iTablesAccessedFilterSelection.length == 0))
         return false;

      // Check each row of the file filter grid if one of the selected rows
      // contains a filter that actually displays some text.  If so then
      // at least one of the selected rows can be removed, so the remove
      // button should be enabled.
      for (int i : m_iTablesAccessedFilterSelection)
      {
         // A row counts as filled when either its schema or its name has a user object. A title
         // alone, not yet cleansed, does not count.
         if ((m_idTablesAccessedFilter[i][0].getUserObject() != null) || (m_idTablesAccessedFilter[i][1].getUserObject() != null))
            return true;
      }

      // If we made it here then none of the selected rows contained
      // anything that could be removed.
      return false;
   }


   /**
      Removes the selected files from the filter list and stores the
      file filter panel element..
   */
   public void removeSelectedFiles()
   {
      // If the table list's selected rows is null or an empty array, then
      // exit now since we have nothing to remove.
      if ((m_iTablesAccessedFilterSelection == null) || (m_iTablesAccessedFilterSelection.length == 0))
         return;

      // Clear each selected file row in the grid.  The clearing process will
      // assign blank values in all columns for the row and clear the object
      // for that row.  The rows will be ordered appropriately later, so if
      // the selected rows in the list look jumbled, don't worry since they
      // will be rearranged later in the method.
      boolean changesMade = false;
      // Rows are only cleared in this pass, not moved, so the selection indexes stay valid for the
      // whole loop. The compaction happens afterwards.
      for (int i = m_iTablesAccessedFilterSelection.length - 1; i >= 0; i--)
      {
         int row = m_iTablesAccessedFilterSelection[i];
         if ((m_idTablesAccessedFilter[row][0].getUserObject() != null) ||
             (m_idTablesAccessedFilter[row][1].getUserObject() != null))
         {
            m_idTablesAccessedFilter[row][0].setTitle("");
            m_idTablesAccessedFilter[row][0].setUserObject(null);
            m_idTablesAccessedFilter[row][1].setTitle("");
            m_idTablesAccessedFilter[row][1].setUserObject(null);
            changesMade = true;
         }
      }

      // If changes were made, then make sure that and filters that are empty
      // are at the end of the grid.
      if (changesMade == true)
      {
         // Copy into a new array the items which have contents first.
         // Then, copy the blank rows into the array.
         ItemDescriptor[][] newArray = new ItemDescriptor[m_idTablesAccessedFilter.length][2];
         // Rows that still hold data are packed from the front in their original order. Blank rows
         // fill from the back, so the array keeps its length of MAX_FILE_FILTERS. For example,
         // rows [A, blank, B, blank] become [A, B, blank, blank].
         int goodIndex = 0;
         int badIndex = m_idTablesAccessedFilter.length - 1;
         for (ItemDescriptor[] filter : m_idTablesAccessedFilter)
         {
            if ((filter[0].getUserObject() == null) && (filter[1].getUserObject() == null))
               newArray[badIndex--] = filter;
            else
               newArray[goodIndex++] = filter;
         }

         // Save the new array, clear the selection array, and refresh the
         // RMF file list.
         m_idTablesAccessedFilter = newArray;
         // The compaction moved rows, so the old selection indexes would now point at different
         // filters. That is why the selection is reset.
         m_iTablesAccessedFilterSelection = new int[0];
         m_utm.refreshElement(TABLES_LIST);
      }

      // Disable the Remove button.  Needs to be disabled until another file
      // is selected.
      m_utm.setEnabled(REMOVE_OBJECT_BTN, false);
   }


   /**
      Checks if at least one file filter has been provided.
   */
   public boolean atLeastOneFileFilterSupplied()
   {
      // Store the RMF file list before executing this method so that we have an
      // accurate state of what is currently persisted.
      m_utm.storeElement(TABLES_LIST);

      // Check each row of the file filter grid for a value.
      for (ItemDescriptor[] filter : m_idTablesAccessedFilter)
      {
         // Get the schema and file name objects.
         if ((filter[0].getUserObject() != null) || (filter[1].getUserObject() != null))
            return true;
      }
      return false;
   }


   /**
      Cleanses the file filter list, resolving the entered schema and file names.
   */
   public void cleanseFileFilterList() throws Exception
   {
      // Check each row of the file filter grid.
      SQLIdentifier object = null;
      for (int i = 0; i < getTablesAccessedFilterRowCount(); i++)
      {
         // Get the values for the current row and determine what the
         // SQL identifer should be.  If the entry is blank, then set
         // the schema to be blank.
         String schemaObject = m_idTablesAccessedFilter[i][0].getTitle();
         // Blank cells are normalised to an empty title and a null user object. That pairing is
         // what every "is this row empty" test in this class checks.
         if (schemaObject.trim().equals(""))
         {
            m_idTablesAccessedFilter[i][0].setTitle("");
            m_idTablesAccessedFilter[i][0].setUserObject(null);
         }
         else
         {
            //
            // The schema identifier can be a Schema.
            // If it is unqualified, then it could be a schema name.
            // If it contains wildcards, then it is a filter for schema names.
            //
            object = null;
            SystemIdentifier systemName = null;
            try
            {
               // If parsing fails, object stays null and the raw text is kept as the title with a
               // null user object. The row then reads as blank to the filled-row tests.
               object = NameFactory.createSQLIdentifier(schemaObject, NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD);
               // Make a system name if the supplied name is not too long.
               systemName = (
                  schemaObject.length() > 10 ?
                  null : NameFactory.convertToSystemIdentifier(object));
            }
            catch (Exception exc)
            {
               Utils.logException("Invalid name", exc);
            }

            // Keep the existing user object if it already matches the entered name.
            boolean needToSetSchema = true;

            Object userObject = m_idTablesAccessedFilter[i][0].getUserObject();

            // An existing user object is kept when it still matches the entered text by SQL name
            // or by system name. A Schema already resolved by the object browser is then not
            // replaced by a bare identifier.
            if (userObject != null)
            {
               if (userObject instanceof Schema)
               {
                  Schema userObjectSchema = (Schema)userObject;
                  if ((object != null) && userObjectSchema.getName().equals(object))
                     needToSetSchema = false;
                  else if ((systemName != null) && userObjectSchema.getSystemName().equals(systemName))
                     needToSetSchema = false;
                  if (needToSetSchema == false)
                     m_idTablesAccessedFilter[i][0].setTitle(((Schema)userObject).getDisplayName());
               }
               else
               {
                  if ((object != null) && object.equals(userObject))
                     needToSetSchema = false;
               }
            }

            if (needToSetSchema)
            {
               // If we have an object then see if it looks as if it ought to resolve to a long schema rather than a system name.
               if ((object != null) && (object.toDisplay().length() > 10))
               {
                  // Don't retrieve a schema object in the wildcard case.
                  if (object.toDisplay().indexOf('*') > -1)
                     throw new Exception(MessageFormat.format(Utils.mri("SCHEMA_NAME_WILDCARD_FILTERING_ERROR"),
                                                              object.toDisplay()));
                  Schema userSchema = DbObjectFactory.createSchema(object);
                  userSchema.retrieveData(m_env);
                  m_idTablesAccessedFilter[i][0].setTitle(userSchema.getDisplayName());
                  m_idTablesAccessedFilter[i][0].setUserObject(userSchema);
               }
               else
               {
                  // Short or wildcard schema names are stored as an SQLIdentifier rather than a
                  // Schema. Callers must handle both types, as buildFilterString and
                  // isFileAlreadyInFilterList do.
                  m_idTablesAccessedFilter[i][0].setTitle((object == null) ? schemaObject : object.toDisplay(2));
                  m_idTablesAccessedFilter[i][0].setUserObject(object);
               }
            }
         }

         // Get the values for the current row and determine what the
         // SQL identifer should be.  If the entry is blank, then set
         // the file to be blank.
         String fileObject = m_idTablesAccessedFilter[i][1].getTitle();
         if (fileObject.trim().equals(""))
         {
            m_idTablesAccessedFilter[i][1].setTitle("");
            m_idTablesAccessedFilter[i][1].setUserObject(null);
         }
         else
         {
            // The file identifier should be an unqualified SQL identifier.
            // It may potentially be a wildcard string.
            SQLIdentifier fileName = null;
            try
            {
               // A file name that fails to parse is kept as typed, with a null user object, so it
               // is silently left out of the filter string.
               fileName = NameFactory.createSQLIdentifier(fileObject, NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD);
            }
            catch (Exception exc)
            {
               Utils.logException("Problem cleansing referenced object list", exc);
            }

            // Store the file name.
            m_idTablesAccessedFilter[i][1].setTitle((fileName == null) ? fileObject : fileName.toDisplay(2));
            m_idTablesAccessedFilter[i][1].setUserObject(fileName);
         }
      }
   }


   /**
      Adds the specified jobs to the list of jobs for the wizard.

      @param jobsToAdd List of jobs to add.
   */
   @Override public void addJobs(ArrayList<Job> jobsToAdd)
   {
      // If no jobs were sent back, then exit now.
      if ((jobsToAdd == null) || (jobsToAdd.size() == 0))
         return;

      // Add each of the jobs to the group of jobs to monitor, provided that they
      // aren't already in the list and that we haven't reached the limit.
      boolean changesMade = false;
      for (Job j : jobsToAdd)
      {
         // Stop once the job limit has been reached.
         if (m_jobsToMonitor.size() >= MAX_INDIVIDUAL_JOBS)
         {
            new AuimlTaskMessage(Utils.mri("MONITOR_JOB_LIMIT_REACHED"), m_env, m_utm).display();
            break;
         }

         // See if the job is already in the list of jobs.
         boolean found = false;
         for (Job job : m_jobsToMonitor)
         {
            // Duplicates are detected by number, user and name together. Two Job objects for the
            // same job count as one even when they are different instances.
            if (j.getNumber().equals(job.getNumber()) &&
                j.getUser().equals(job.getUser()) &&
                j.getName().equals(job.getName()))
            {
               // The job is already in the list.
               found = true;
               break;
            }
         }
         if (found == false)
         {
            m_jobsToMonitor.add(j);
            changesMade = true;
         }
      }

      // If changes were made, then refresh the grid.
      if (changesMade == true)
         refreshJobList();
   }


   /**
      Removes the selected jobs row(s) from the selected jobs list and stores the
      job list panel element.
   */
   public void removeSelectedJobs()
   {
      // If the selected rows are null or an empty array, then
      // exit now since we have nothing to remove.
      if ((m_iSelectedJobsListSelection == null) || (m_iSelectedJobsListSelection.length == 0))
         return;

      // Remove the job of each selected row.
      boolean changesMade = false;
      for (int row : m_iSelectedJobsListSelection)
      {
         // If primed job restrictions are enabled, then the first row
         // (the primed job) cannot be removed.
         if ((m_bEnablePrimedJobRestrictions == false) || (m_iSelectedJobsListSelection[0] != 0))
         {
            Job job = (Job)(m_idSelectedJobsList[row][0].getUserObject());
            // The removal relies on the Job instance stored in the row being the same one held in
            // m_jobsToMonitor. refreshJobList always stores the list's own instance.
            if (m_jobsToMonitor.remove(job) == true)
               changesMade = true;
         }
      }

      // Clear the selections array now that we have cleared the rows.
      m_iSelectedJobsListSelection = new int[0];

      // If changes were made, then refresh the grid.
      if (changesMade == true)
         refreshJobList();
   }





   private void refreshJobList()
   {
      // The grid rows are rebuilt from m_jobsToMonitor every time, so that list is the single
      // source of truth. Row i always shows job i, and column 0 carries the Job as its user object
      // so the remove step can map a selected row back to its job.
      m_idSelectedJobsList = new ItemDescriptor[m_jobsToMonitor.size()][];
      for (int i = 0; i < m_jobsToMonitor.size(); i++)
      {
         Job job = m_jobsToMonitor.get(i);
         m_idSelectedJobsList[i] = new ItemDescriptor[5];

         m_idSelectedJobsList[i][0] = new ItemDescriptor(newDescriptorName(), job.getName());
         m_idSelectedJobsList[i][0].setImageSrc("mrm_resources/icons/job16.gif");
         m_idSelectedJobsList[i][1] = new ItemDescriptor(newDescriptorName(), job.getUser());
         m_idSelectedJobsList[i][2] = new ItemDescriptor(newDescriptorName(), job.getNumber());
         m_idSelectedJobsList[i][3] = new ItemDescriptor(newDescriptorName(), JobListBean.formatSubSystemName(job));
         try
         {
            // 305 is the job attribute holding the current user of the job.
            m_idSelectedJobsList[i][4] = new ItemDescriptor(newDescriptorName(), (String)job.getValue(305));
         }
         catch (Exception e)
         {
            m_idSelectedJobsList[i][4] = new ItemDescriptor(newDescriptorName(), "");
         }
         // removeSelectedJobs reads the Job back from column 0 of the row. Keep the user object on
         // column 0 if the column order changes.
         m_idSelectedJobsList[i][0].setUserObject(job);
      }
      m_utm.refreshElement(JOB_LIST_GRID);
   }



   /**
      Returns an indication about whether the user has selected
      an appropriate set of jobs to monitor (if specifying jobs).
   */
   public boolean isJobSelectionValid()
   {
      // "All jobs" is always valid. Specific jobs need at least one job in the list.
      return (m_sJobsToMonitorSelection[0].equals(ALL_JOBS_OPTION) ? true : (m_jobsToMonitor.size() > 0));
   }




   //
   // Gets and sets for finish page text.
   //


   /**
      Builds the value of the finish text based on the settings of the wizard.
      This method should be called just before displaying the finish panel
      to the user.
   */
   public void buildFinishPageText() throws Exception
   {
      // Get the MRI formats ahead of time so we don't need to pull them up
      // for each element in a list.
      String listItemMsg = Utils.mri("MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY");
      boolean jobFilters = false;

      // Build the text now based on the user's selections.
      StringBuilder sb = new StringBuilder(1000);

      // Name.
      sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_NAME"), m_sName));
      sb.append("\r\n");

      // Schema.
      sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_SCHEMA"), m_schema.getDisplayName()));
      sb.append("\r\n\r\n");


      // Monitor filters.
      sb.append(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_CAPTION"));
      sb.append("\r\n");
      if (m_bFilterByInitialRecords)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_INITIAL_RECORDS"),
                                        String.valueOf(new Double(m_dInitialRecordsFilter).intValue())));
         sb.append("\r\n");
      }
      if (m_bFilterByRuntime)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_ESTIMATED_RUNTIME"),
                                        String.valueOf(new Double(m_dRuntimeFilter).intValue())));
         sb.append("\r\n");
      }
      if (m_bFilterByStorage)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_ESTIMATED_STORAGE"),
                                        String.valueOf(new Double(m_dStorageFilter).intValue())));
         sb.append("\r\n");
      }
      if (m_bFilterByJobName)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_JOB_NAME"), m_sJobNameFilter));
         sb.append("\r\n");
         jobFilters = true;
      }
      if (m_bFilterByJobUser)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_JOB_USER"), m_sJobUserFilter));
         sb.append("\r\n");
         jobFilters = true;
      }
      if (m_bFilterByCurrentUser)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_CURRENT_USER"), m_sCurrentUserFilter));
         sb.append("\r\n");
         jobFilters = true;
      }
      if (m_bFilterByInternetAddress)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_INTERNET_ADDRESS"), m_sInternetAddressFilter));
         sb.append("\r\n");
      }
      if (m_bFilterByPort)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_PORT"), m_sPortFilter));
         sb.append("\r\n");
      }
      if (m_bFilterByQueryGovernor)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_QUERY_GOVERNOR"), m_sQueryGovernorFilter));
         sb.append("\r\n");
      }
      if (m_bFilterBySQLCode)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_SQL_CODE"), m_sSQLCodeFilter));
         sb.append("\r\n");
      }
      if (m_bFilterByHostVariables)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_HOST_VARIABLES"), m_sHostVariablesFilter));
         sb.append("\r\n");
      }
      if (anyClientRegisterFiltersSet())
      {
         sb.append(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_CLIENT_REGISTERS"));
         sb.append("\r\n");
      }
      if (m_bFilterByAccountingString)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_ACCOUNTING_STRING"), m_sAccountingStringFilter));
         sb.append("\r\n");
      }
      if (m_bFilterByApplicationName)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_APPLICATION_NAME"), m_sApplicationNameFilter));
         sb.append("\r\n");
      }
      if (m_bFilterByProgramName)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_PROGRAM_NAME"), m_sProgramNameFilter));
         sb.append("\r\n");
      }
      if (m_bFilterByClientUser)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_CLIENT_USER"), m_sClientUserFilter));
         sb.append("\r\n");
      }
      if (m_bFilterByWorkstation)
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_WORKSTATION"), m_sWorkstationFilter));
         sb.append("\r\n");
      }

      if (m_bFilterByTablesAccessed)
      {
         sb.append(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_TABLE_CAPTION"));
         for (ItemDescriptor[] filter : m_idTablesAccessedFilter)
         {
            // Get the filter's value if possible.
            Object schemaUserObject = filter[0].getUserObject();
            SQLIdentifier fileUserObject = (SQLIdentifier)filter[1].getUserObject();

            // If either the schema or file name have a value, then this
            // row is to be used as a filter.
            if ((schemaUserObject != null) || (fileUserObject != null))
            {
               // If the schema has not been explicitly defined, then apply
               // the wildcard character.
               String sSchema;
               if (schemaUserObject == null)
                  sSchema = "*ALL";
               else if (schemaUserObject instanceof Schema)
                  sSchema = ((Schema)schemaUserObject).getDisplayName();
               else
                  sSchema = ((SQLIdentifier)schemaUserObject).toDisplay(2);

               // If the file name has not been explicitly defined, then apply
               // the wildcard character.
               String sFile = ((fileUserObject == null) ? "*ALL" : fileUserObject.toDisplay(2));

               // Add the filters to the finish text.
               sb.append("\r\n");
               // The finish text joins schema and file with the environment's separator. The
               // command itself always uses "/".
               sb.append(MessageFormat.format(listItemMsg, sSchema + m_env.getSeparator() + sFile));
            }
         }
         sb.append("\r\n");
      }

      // Activity.
      sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_USER_ACTIVITY"),
                                     ((m_sFilterByActivitySelection == null) ||
                                      (m_sFilterByActivitySelection.length == 0) ||
                                      (m_sFilterByActivitySelection[0].equals(USER_ACTIVITY_OPTION)) ?
                                      Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_ACTIVITY_USER_ONLY") :
                                      Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_ACTIVITY_USER_AND_SYSTEM"))));
      sb.append("\r\n\r\n");


      // Jobs.
      if (jobFilters == true)
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_JOBS"),
                                        Utils.mri("MONITOR_WIZARD_FINISH_TEXT_JOBS_ALL_FILTERED")));
      else if (m_sJobsToMonitorSelection[0].equals(ALL_JOBS_OPTION))
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_JOBS"), Utils.mri("ALL_JOBS")));
      else
      {
         sb.append(MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_JOBS"), ""));
         for (int i = 0; i < m_jobsToMonitor.size(); i++)
         {
            AcsJob job = new AcsJob(m_jobsToMonitor.get(i));
            sb.append("\r\n");
            sb.append(MessageFormat.format(listItemMsg,
                                           job.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, true)));
         }
      }

      m_sFinishText = sb.toString();
   }


   /**
      Returns an indication about whether any client register filters have been set.
   */
   private boolean anyClientRegisterFiltersSet()
   {
      // This only groups the five client register filters under one caption in the finish text.
      return (m_bFilterByAccountingString ||
              m_bFilterByApplicationName ||
              m_bFilterByProgramName ||
              m_bFilterByClientUser ||
              m_bFilterByWorkstation);
   }

}
