/*
 * Backs the statistics requests dialog. show() has the shared StatisticsDataManager fetch the
 * request list, resets this bean's fields, then builds a UserTaskManager bound to this bean and
 * registers for button actions and table selection before opening it. The framework reads each
 * table column through the get...List methods, and each one pulls fresh descriptors from the data
 * manager. The action handlers read the selected rows, take the StatisticRequest stored in each
 * row's first cell, and pass it to the data manager or a details dialog. After a successful
 * change, refreshPanel reloads the list, clears the selection and recomputes which buttons are
 * enabled.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.StatisticRequest;
import com.ibm.iaccess.plugins.db.utils.StatisticsDataManager;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * UI data bean for the Statistics Requests dialog
 */
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class StatisticRequests extends AuimlDataBean implements TaskActionListener, TaskSelectionListener {

    /**
     * Panel name in the MRI bundle, used to build the task manager and to look up and replace the
     * dialog caption.
     */
    public final static String DIALOG_NAME     = "DBF_Stats_Requests";
    /**
     * Created in the constructor and shared by show, every column getter, refreshPanel and both
     * delete actions, so all of them read the same retrieved request list.
     */
    private StatisticsDataManager m_dataManager = null;
    /**
     * Parent for the error message when the dialog itself fails to open, because m_utm may not
     * exist yet at that point.
     */
    private UserTaskManager       m_utmOfInvoker = null;

    /**
     * Constructor.
     *
     * @param env
     *            db environment manager, can not be null.
     */
    public StatisticRequests(DBEnvironment env, UserTaskManager utm) {
        // The environment goes into the inherited field, which the caption, error messages and
        // child dialogs all read.
        m_env = env;
        m_utmOfInvoker = utm;
        m_dataManager = new StatisticsDataManager(env);
    }

    /**
     * Show the Statistics Requests dialog
     */
    public void show() {
        try {
            // The list is retrieved before the task manager is built so the column getters have
            // data when the panel first asks for it; if retrieval throws, no dialog is created and
            // the catch reports the error.
            m_dataManager.retrieveRequestList();
            /*
             * Populate the data beans that provide data
             * to the data table and drop-down lists
             */
            load();
            /*
             * create user task manager
             */
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2",
                    null, DIALOG_NAME, new DataBean[] { this }, null, null, m_dataManager.getClass().getClassLoader());
            // The bundle caption is a MessageFormat pattern, and the system name is supplied as
            // its only argument (index 0).
            m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(m_utm.getCaptionText(DIALOG_NAME),
            		m_env.getSystemName()));
            m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath("TB", null));
            m_utm.addTaskActionListener(this);
            // Selection events are registered only for the requests table, and they drive
            // toggleButtons.
            m_utm.addTaskSelectionListener(this, "DBF_STATS_REQUESTS_TABLE");
            /*
             * Enable/disable buttons
             */
            m_utm.setEnabled("DBF_STAT_REQUESTS_COLLECTIMMED", false);
            m_utm.setEnabled("DBF_STAT_REQUESTS_REMOVE", false);
            m_utm.setEnabled("DBF_STAT_REQUESTS_DETAILS", false);
            // BUTTON3 is hidden rather than disabled, so it never appears in this dialog.
            m_utm.setShown("BUTTON3", false);
            /*
             * show statistics requests dialog
             */
            m_utm.invoke();
        } catch (Exception exc) {
            // The failure is logged and then shown to the user under the invoker's task manager,
            // since this dialog's own manager may be incomplete.
            Utils.logException("Failed to show statistic requests", exc);
            new AuimlTaskMessage(exc, m_env, m_utmOfInvoker).display();
        }
    }

	/**
	 * Each column has a pair of fields: the String array holds the selection and the
	 * ItemDescriptor array holds the list. Every list getter overwrites its list field with data
	 * from the manager, so a value stored by a list setter lasts only until the next get.
	 */
	private String[]            m_sTableName;
	private ItemDescriptor[]    m_idTableName;
	private String[]            m_sPartition;
	private ItemDescriptor[]    m_idPartition;
	private String[]            m_sColumns;
	private ItemDescriptor[]    m_idColumns;
	private String[]            m_sDatabase;
	private ItemDescriptor[]    m_idDatabase;
	private String[]            m_sStatus;
	private ItemDescriptor[]    m_idStatus;
	private String[]            m_sEstimatedTime;
	private ItemDescriptor[]    m_idEstimatedTime;
	private String[]            m_sProgress;
	private ItemDescriptor[]    m_idProgress;
	private String[]            m_sSubmitted;
	private ItemDescriptor[]    m_idSubmitted;
	private String[]            m_sRequester;
	private ItemDescriptor[]    m_idRequester;
	/**
	 * Recomputed on every call to getBackgroundStatus, so the value stored by setBackgroundStatus
	 * is replaced on the next read.
	 */
	private String              m_sBackgroundStatus;
	private String[] 			m_sSchema;
	private ItemDescriptor[]    m_idSchema;

	public void setTableNameSelection(String m_sTableName[])
			throws IllegalUserDataException {
		this.m_sTableName = m_sTableName;
	}

	public String[] getTableNameSelection() {
		return m_sTableName;
	}

	public void setTableNameList(ItemDescriptor[] m_idTableName)
			throws IllegalUserDataException {
		this.m_idTableName = m_idTableName;
	}

	public ItemDescriptor[] getTableNameList() {
		// Every list getter asks the data manager again, so after retrieveRequestList the next
		// read reflects the reloaded requests.
		m_idTableName = m_dataManager.getStatRequestColumnTableName();
		return (m_idTableName);
	}
	
	public void setSchemaSelection(String m_sSchema[])
			throws IllegalUserDataException {
		this.m_sSchema = m_sSchema;
	}

	public String[] getSchemaSelection() {
		return m_sSchema;
	}

	public void setSchemaList(ItemDescriptor[] m_idSchema)
			throws IllegalUserDataException {
		this.m_idSchema = m_idSchema;
	}

	public ItemDescriptor[] getSchemaList() {
		m_idSchema = m_dataManager.getStatRequestColumnSchemaName();
		return (m_idSchema);
	}
	
	public void setPartitionSelection(String m_sPartition[])
			throws IllegalUserDataException {
		this.m_sPartition = m_sPartition;
	}

	public String[] getPartitionSelection() {
		return m_sPartition;
	}

	public void setPartitionList(ItemDescriptor[] m_idPartition)
			throws IllegalUserDataException {
		this.m_idPartition = m_idPartition;
	}

	public ItemDescriptor[] getPartitionList() {
		m_idPartition = m_dataManager.getStatRequestColumnPartitionName();
		return (m_idPartition);
	}

	public void setColumnsSelection(String m_sColumns[])
			throws IllegalUserDataException {
		this.m_sColumns = m_sColumns;
	}

	public String[] getColumnsSelection() {
		return m_sColumns;
	}

	public void setColumnsList(ItemDescriptor[] m_idColumns)
			throws IllegalUserDataException {
		this.m_idColumns = m_idColumns;
	}

	public ItemDescriptor[] getColumnsList() {
		m_idColumns = m_dataManager.getStatisticRequestColumns();
		return (m_idColumns);
	}

	public void setDatabaseSelection(String m_sDatabase[])
			throws IllegalUserDataException {
		this.m_sDatabase = m_sDatabase;
	}

	public String[] getDatabaseSelection() {
		return m_sDatabase;
	}

	public void setDatabaseList(ItemDescriptor[] m_idDatabase)
			throws IllegalUserDataException {
		this.m_idDatabase = m_idDatabase;
	}

	public ItemDescriptor[] getDatabaseList() {
		m_idDatabase = m_dataManager.getStatRequestDatabaseName();
		return (m_idDatabase);
	}
	
	public void setStatusSelection(String m_sStatus[])
			throws IllegalUserDataException {
		this.m_sStatus = m_sStatus;
	}

	public String[] getStatusSelection() {
		return m_sStatus;
	}

	public void setStatusList(ItemDescriptor[] m_idStatus)
			throws IllegalUserDataException {
		this.m_idStatus = m_idStatus;
	}

	public ItemDescriptor[] getStatusList() {
		m_idStatus = m_dataManager.getStatRequestStatus();
		return (m_idStatus);
	}
	
	public void setEstimatedTimeSelection(String m_sEstimatedTime[])
			throws IllegalUserDataException {
		this.m_sEstimatedTime = m_sEstimatedTime;
	}

	public String[] getEstimatedTimeSelection() {
		return m_sEstimatedTime;
	}

	public void setEstimatedTimeList(ItemDescriptor[] m_idEstimatedTime)
			throws IllegalUserDataException {
		this.m_idEstimatedTime = m_idEstimatedTime;
	}

	public ItemDescriptor[] getEstimatedTimeList() {
		m_idEstimatedTime = m_dataManager.getStatRequestEstimate();
		return (m_idEstimatedTime);
	}

	public void setProgressSelection(String m_sProgress[])
			throws IllegalUserDataException {
		this.m_sProgress = m_sProgress;
	}

	public String[] getProgressSelection() {
		return m_sProgress;
	}

	public void setProgressList(ItemDescriptor[] m_idProgress)
			throws IllegalUserDataException {
		this.m_idProgress = m_idProgress;
	}

	public ItemDescriptor[] getProgressList() {
		m_idProgress = m_dataManager.getStatRequestProgress();
		return (m_idProgress);
	}
	
	public void setSubmittedSelection(String m_sSubmitted[])
			throws IllegalUserDataException {
		this.m_sSubmitted = m_sSubmitted;
	}

	public String[] getSubmittedSelection() {
		return m_sSubmitted;
	}

	public void setSubmittedList(ItemDescriptor[] m_idSubmitted)
			throws IllegalUserDataException {
		this.m_idSubmitted = m_idSubmitted;
	}

	public ItemDescriptor[] getSubmittedList() {
		m_idSubmitted = m_dataManager.getStatRequestTimeStarted();
		return (m_idSubmitted);
	}

	public void setRequesterSelection(String m_sRequester[])
			throws IllegalUserDataException {
		this.m_sRequester = m_sRequester;
	}

	public String[] getRequesterSelection() {
		return m_sRequester;
	}
	
	public void setRequesterList(ItemDescriptor[] m_idRequester)
			throws IllegalUserDataException {
		this.m_idRequester = m_idRequester;
	}

	public ItemDescriptor[] getRequesterList() {
		m_idRequester = m_dataManager.getStatRequestRequestor();
		return (m_idRequester);
	}

	public void setBackgroundStatus(String backgroundstatus)
			throws IllegalUserDataException {
		this.m_sBackgroundStatus = backgroundstatus;
	}

	public String getBackgroundStatus() {
		// Each read builds a new StatisticBackgroundCollection against this dialog's task manager
		// and asks it for the current job status.
		m_sBackgroundStatus = new StatisticBackgroundCollection(m_env,m_utm,false).getBackGroundJobStatus();
		return (m_sBackgroundStatus);
	}

	/**
	 * implementation of the load method of the DataBean
	 */
	@Override
	public void load() {
		
		// Resetting to empty arrays rather than null gives the framework empty selections and
		// lists until the getters supply data.
		m_sTableName = new String[0]; // table name list
		m_idTableName = new ItemDescriptor[0];
	
		m_sSchema = new String[0]; // schema list
		m_idSchema = new ItemDescriptor[0];
		
		m_sPartition = new String[0]; // partition list
		m_idPartition = new ItemDescriptor[0];
		
		m_sColumns = new String[0]; // columns list
		m_idColumns = new ItemDescriptor[0];
		
		m_sDatabase = new String[0]; // database list
		m_idDatabase = new ItemDescriptor[0];
		
		m_sStatus = new String[0]; // status list
		m_idStatus = new ItemDescriptor[0];
		
		m_sEstimatedTime = new String[0]; // Estimated Time list
		m_idEstimatedTime = new ItemDescriptor[0];
		
		m_sProgress = new String[0]; 	// Progress list
		m_idProgress = new ItemDescriptor[0];
		
		m_sSubmitted = new String[0]; 	// Submitted list
		m_idSubmitted = new ItemDescriptor[0];
		
		m_sRequester = new String[0]; 	// Requester list
		m_idRequester = new ItemDescriptor[0];
		
		m_sBackgroundStatus = "";
	}

	/**
	 * Called when the user performs actions on the UI.
	 * 
	 * @param evt
	 *            the task action event
	 */
	public void actionPerformed(TaskActionEvent evt) {
		String actionCommand = evt.getActionCommand();

		// Opens the background collection dialog, then refreshes only the status element once show
		// returns, so the label is re-read through getBackgroundStatus.
		if (actionCommand.equals("DBF_STAT_REQUESTS_CHANGESTATUS"))
		{
			new StatisticBackgroundCollection(m_env,m_utm,false).show();
			m_utm.refreshElement("DBF_BACKGROUND_STATUS");
		}

		else if (actionCommand.equals("DBF_STAT_REQUESTS_REFRESH")) // Refresh
		{
			this.refreshPanel();
		}

		else if (actionCommand.equals("DBF_STAT_REQUESTS_DETAILS")) // Details
		{
			// Expects at least one selected row. toggleButtons enables Details only when exactly
			// one row is selected, so only that row's request is opened.
			int[] selectedRows = m_utm.getSelectedRows("DBF_STATS_REQUESTS_TABLE");
			ItemDescriptor[] idRow = m_utm.getRow("DBF_STATS_REQUESTS_TABLE", selectedRows[0]);
			// The first cell of every table row carries its StatisticRequest as the user object,
			// and all row actions read it from there.
			StatisticRequest req = (StatisticRequest) idRow[0].getUserObject();
			new StatisticRequestDetails(req, m_env, m_utm).show();
		}

		else if (actionCommand.equals("DBF_STAT_REQUESTS_COLLECTIMMED")) // Collect Immediate
		{
        	int[] selectedRows = m_utm.getSelectedRows("DBF_STATS_REQUESTS_TABLE");
			
			// Returns early on an empty selection so the data manager is never called with an
			// empty request vector.
			if (selectedRows.length == 0)
			{
				return;
			}

			Vector<StatisticRequest> collect = new Vector<>();
			
			for (int r : selectedRows)
			{
				ItemDescriptor[] sels = m_utm.getRow("DBF_STATS_REQUESTS_TABLE",r);
		    	  collect.add( (StatisticRequest)sels[0].getUserObject());
			}
        
			// Collect Immediate and Remove both call deleteStatisticRequests and differ only in
			// the option string, here "*IMMEDIATE". The panel is refreshed only when the call
			// returns true.
			boolean cancelOK = m_dataManager.deleteStatisticRequests(m_utm, collect, "*IMMEDIATE");
			
			if (cancelOK)
        		  refreshPanel();
		}

		else if (actionCommand.equals("DBF_STAT_REQUESTS_REMOVE")) // RemoveRequest
		{
			int[] selectedRows = m_utm.getSelectedRows("DBF_STATS_REQUESTS_TABLE");
			if (selectedRows.length == 0)
			{
				return;
			}
			Vector<StatisticRequest> remove = new Vector<>();
				for (int r : selectedRows)
				{
					ItemDescriptor[] sels = m_utm.getRow("DBF_STATS_REQUESTS_TABLE",r);
			    	  remove.add( (StatisticRequest)sels[0].getUserObject());
				}
        
				// The same delete path as Collect Immediate, but with the "*NONE" option.
				boolean removeOK = m_dataManager.deleteStatisticRequests(m_utm, remove, "*NONE");
			
				if (removeOK)
        		  refreshPanel();
		}

	}

	public void selectionChanged(TaskSelectionEvent event) {
		// Any change in the table selection re-evaluates which row-based buttons apply.
		toggleButtons();
	}

	/**
	 * Refresh the panel.
	 */
	private void refreshPanel() {
		try
		{
			// The order of steps matters: reload the list, clear the selection so old row indices
			// don't point into the new rows, then refresh every element so the getters are read
			// again. toggleButtons then disables all three row buttons, because nothing is
			// selected.
			m_dataManager.retrieveRequestList();			
			m_utm.setSelectedRows("DBF_STATS_REQUESTS_TABLE", new int[0]);
			m_utm.refreshAllElements();
			toggleButtons();
		}
		catch (Exception exc)
		{
			// A failed refresh is reported under this dialog's own task manager, leaving the
			// dialog open with its previous contents.
			new AuimlTaskMessage(exc, 1, null, 2, m_env, m_utm).display();
		}
	}
	
	/**
	 * update button state based on what is selected in the list, if anything
	 */
	public void toggleButtons() {
		// Each button is tested against the current selection count. For example, with two rows
		// selected Collect Immediate and Remove are enabled but Details is not; with one row
		// selected all three are enabled; with none, all are disabled.
		m_utm.setEnabled("DBF_STAT_REQUESTS_COLLECTIMMED", m_utm.getSelectedRows("DBF_STATS_REQUESTS_TABLE").length > 0);
		m_utm.setEnabled("DBF_STAT_REQUESTS_REMOVE", 		m_utm.getSelectedRows("DBF_STATS_REQUESTS_TABLE").length > 0);
		m_utm.setEnabled("DBF_STAT_REQUESTS_DETAILS", 		m_utm.getSelectedRows("DBF_STATS_REQUESTS_TABLE").length == 1);
	}
	
}
