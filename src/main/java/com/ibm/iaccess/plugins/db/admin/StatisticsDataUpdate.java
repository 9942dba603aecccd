package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.Statistic;
import com.ibm.iaccess.plugins.db.utils.StatisticsDataManager;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Vector;

@Copyright(
	"Licensed Materials - Property of Example Corp.\n"
	+ "5733-XJ1\n"
	+ "(C) Copyright Example Corp. 2012, 2017.\n"
	+ "All Rights Reserved.\n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")

public class StatisticsDataUpdate extends AuimlDataBean implements TaskActionListener{
	
	/**
	 * The resource-lookup key for the name of the dialog
	 */
	private static final String DIALOG_NAME = "DBF_Stats_Data_Update_Statistics";

	/** The array of selected items in the statistics list. */
	private String[] m_sStatisticsName;

	/** The array of items shown in the statistics name list. */
	private ItemDescriptor[] m_idStatisticsName;

	/** The array of selected items in the column list. */
	private String[] m_sStatisticsColumn;

	/** The array of items shown in the column list. */
	private ItemDescriptor[] m_idStatisticsColumn;

	/** The array of selected items in the partition list. */
	private String[] m_sStatisticsPartition;

	/** The array of items shown in the partition list. */
	private ItemDescriptor[] m_idStatisticsPartition;

	/** The array of selected items in the type list. */
	private String[] m_sStatisticsType;

	/** The array of items shown in the type list. */
	private ItemDescriptor[] m_idStatisticsType;

	/** The array of selected items in the stale list. */
	private String[] m_sStatisticsStale;

	/** The array of items shown in the stale list. */
	private ItemDescriptor[] m_idStatisticsStale;
	
	/** The data manager for statistics */
	private StatisticsDataManager m_dataManager=null;
	
	/** Did any updates actually occur */
	private boolean m_bUpdatesDone=false;
	
	/** UserTaskManager (for displaying Exception messages) */
	UserTaskManager m_utmOfInvoker = null;

	
	/**
	 * Construct a statistics collection update dialog reflecting the
	 * indicated data.
	 * 
	 * @param env The DBEnvironment object that will control our
	 * interactions with Db2 UDB.
	 */
	public StatisticsDataUpdate(DBEnvironment env, UserTaskManager utm)
	{
		// m_env is not declared here, so it comes from AuimlDataBean. Every AuimlTaskMessage
		// raised by this bean reports against it.
		m_env = env;
		// Kept so that the dialog opens as a child of the caller's task and so that failures in
		// show() are still reported before m_utm exists.
		m_utmOfInvoker = utm;
	}
	
	/**
	 * Per its contract, show() should present to the user the statistics that
	 * can be collected along with the options to bring back the necessary
	 * data
	 */
	public void show() {
		try {

			m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2", //$NON-NLS-1$
					null, DIALOG_NAME, new DataBean[] { this}, null,
					m_utmOfInvoker,
					this.getClass().getClassLoader());
			m_utm.addTaskActionListener(this);
			// BUTTON3 is hidden before invoke(), so it never appears in this dialog.
			m_utm.setShown("BUTTON3", false); //$NON-NLS-1$
			m_utm.invoke();
		} catch (Exception e) {
			// Any failure while building or invoking the dialog ends up here. It is reported
			// against the invoker's task manager because m_utm may never have been assigned.
			new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
		}

	}

	/**
	 * The set() setter for our statistics-name selection.
	 * 
	 * @param statsSelected The array of selected statistics
	 */
	public void setStatisticsNameSelection(String[] statsSelected)
			throws IllegalUserDataException {
		
		m_sStatisticsName = statsSelected;

	}

	/**
	 * The get() getter for our statistics-name selection.
	 * 
	 * @return The array of selected statistics.
	 */
	public String[] getStatisticsNameSelection() {
		
		return m_sStatisticsName;
	}

	/**
	 * The set() setter for our statistics-name list.
	 * 
	 * @param statsList The array of the remaining statistics
	 */
	public void setStatisticsNameList(ItemDescriptor[] statsList)
			throws IllegalUserDataException {
		m_idStatisticsName = statsList;
	}

	/**
	 * The get() getter for our statistics-name list.
	 * 
	 * @return The array of the statistics.
	 */
	public ItemDescriptor[] getStatisticsNameList() {
		return m_idStatisticsName;
	}

	/**
	 * The set() setter for our column selection.
	 * 
	 * @param columnsSelected The array of selected columns
	 */
	public void setStatisticsColumnSelection(String[] columnsSelected)
			throws IllegalUserDataException {
		m_sStatisticsColumn = columnsSelected;
	}

	/**
	 * The get() getter for our column selection.
	 * 
	 * @return The array of selected columns
	 */
	public String[] getStatisticsColumnSelection() {
		return m_sStatisticsColumn;
	}

	/**
	 * The set() setter for our column list.
	 * 
	 * @param columnsList The array of the remaining columns
	 */
	public void setStatisticsColumnList(ItemDescriptor[] columnsList)
			throws IllegalUserDataException {
		m_idStatisticsColumn = columnsList;
	}

	/**
	 * The get() getter for our column list.
	 * 
	 * @return The array of the remaining columns
	 */
	public ItemDescriptor[] getStatisticsColumnList() {
		return m_idStatisticsColumn;
	}

	/**
	 * The set() setter for our partition selection.
	 * 
	 * @param partitionsSelected The array of selected partitions
	 */
	public void setStatisticsPartitionSelection(String[] partitionsSelected)
			throws IllegalUserDataException {
		m_sStatisticsPartition = partitionsSelected;
	}

	/**
	 * The get() getter for our partition selection.
	 * 
	 * @return The array of selected partitions.
	 */
	public String[] getStatisticsPartitionSelection() {
		return m_sStatisticsPartition;
	}

	/**
	 * The set() setter for our partition list.
	 * 
	 * @param partitionsList The array of remaining partitions
	 */
	public void setStatisticsPartitionList(ItemDescriptor[] partitionsList)
			throws IllegalUserDataException {
		m_idStatisticsPartition = partitionsList;
	}

	/**
	 * The get() getter for our partition list.
	 * 
	 * @return The array of remaining partitions.
	 */
	public ItemDescriptor[] getStatisticsPartitionList() {
		return m_idStatisticsPartition;
	}

	/**
	 * The set() setter for our type selection.
	 * 
	 * @param typesSelected The array of selected type
	 */
	public void setStatisticsTypeSelection(String[] typesSelected)
			throws IllegalUserDataException {
		m_sStatisticsType = typesSelected;
	}

	/**
	 * The get() getter for our type selection.
	 * 
	 * @return The array of selected types.
	 */
	public String[] getStatisticsTypeSelection() {
		return m_sStatisticsType;
	}

	/**
	 * The set() setter for our type list.
	 * 
	 * @param typesList The array of remaining types
	 */
	public void setStatisticsTypeList(ItemDescriptor[] typesList)
			throws IllegalUserDataException {
		m_idStatisticsType = typesList;
	}

	/**
	 * The get() getter for our type list.
	 * 
	 * @return The array of remaining types.
	 */
	public ItemDescriptor[] getStatisticsTypeList() {
		return m_idStatisticsType;
	}

	/**
	 * The set() setter for our stale selection.
	 * 
	 * @param stalesSelected The array of selected stale
	 */
	public void setStatisticsStaleSelection(String[] stalesSelected)
			throws IllegalUserDataException {
		m_sStatisticsStale = stalesSelected;
	}

	/**
	 * The get() getter for our stale selection.
	 * 
	 * @return The array of selected stales.
	 */
	public String[] getStatisticsStaleSelection() {
		return m_sStatisticsStale;
	}

	/**
	 * The set() setter for our stale list.
	 * 
	 * @param statesList The array of remaining stales
	 */
	public void setStatisticsStaleList(ItemDescriptor[] statesList)
			throws IllegalUserDataException {
		m_idStatisticsStale = statesList;
	}

	/**
	 * The get() getter for our stale list.
	 * 
	 * @return The array of remaining stales.
	 */
	public ItemDescriptor[] getStatisticsStaleList() {
		return m_idStatisticsStale;
	}

	/**
	 * The load() implementation for the System i&trade; Navigator Java Beans framework. Since
	 * everything was set by the constructor, all we have to do is zero out the
	 * lists.
	 */
	@Override
	public void load() {
		// Each list starts as an empty array instead of null. That way buildList() and the
		// framework's getters can iterate the lists before the user has picked anything.
		m_sStatisticsName = new String[0];
		m_idStatisticsName = new ItemDescriptor[0];
		m_sStatisticsColumn = new String[0];
		m_idStatisticsColumn = new ItemDescriptor[0];

		m_sStatisticsPartition = new String[0];
		m_idStatisticsPartition = new ItemDescriptor[0];
		m_sStatisticsType = new String[0];
		m_idStatisticsType = new ItemDescriptor[0];
		m_sStatisticsStale = new String[0];
		m_idStatisticsStale = new ItemDescriptor[0];
	}
	
	/**
	 * Set the statistics data manager in use by this data bean
	 * 
	 * @param dataMgr StatisticsDataManager in use
	 */
	public void setDataManager(StatisticsDataManager dataMgr)
	{
		m_dataManager = dataMgr;
	}
	
	/**
	 * @see com.ibm.ui.framework.TaskActionListener
	 * @param ae The event that has occurred
	 */
	public void actionPerformed(TaskActionEvent ae) {
		String sCommand = ae.getActionCommand(); 
		// The background path submits the work and then opens the background-job view on the same
		// task manager. m_bUpdatesDone is set only if both of those steps succeed, so a failure in
		// showing the job status also leaves the flag false.
		if (sCommand.equals("DBF_STATS_UPDATE_COLLECTBACK")) //$NON-NLS-1$
		{
			try
			{					
				m_dataManager.updateStatistics(buildList(), "*BACKGROUND"); //$NON-NLS-1$

				// After collecting statistics in background, show background 
				// jobs and update monitor progress.
	            new StatisticBackgroundCollection(m_env, m_utm, true).show();
	            m_bUpdatesDone = true;
				
			}
			catch (Exception e)
			{
				Utils.logException("Failed to show statistic background job status", e); //$NON-NLS-1$
				
				new AuimlTaskMessage(e, m_env, m_utm).display();
			}							
		}
		else if (sCommand.equals("DBF_STATS_UPDATE_COLLECTIMMED")) //$NON-NLS-1$
		{
			try{					
			m_dataManager.updateStatistics(buildList(), "*IMMEDIATE"); //$NON-NLS-1$
			m_bUpdatesDone = true;
			}
			catch (Exception e) {
		        new AuimlTaskMessage(e, 1, null, 2, m_env, m_utm).display();
			}
			m_utm.dispose();
		}
		else if (sCommand.equals("DBF_STATS_UPDATE_ESTIMATE")) //$NON-NLS-1$
		{
			collectIt();
		}

	}
	
	/**
	 * Indicate if any statistics updates were done
	 * 
	 * @return <code>true</code> if at least one objects was updated, 
	 * <code>false</code> otherwise
	 */
	public boolean wereUpdatesDone()
	{
		return m_bUpdatesDone;
	}
	
	// builds a list of statistics to act on based on user selection in the dialog
	private Vector<Statistic> buildList() {
	
		// This reads the statistics-name list, not the selection array. Every item shown in the
		// list is acted on. Each item's user object must be a Statistic, or the cast throws
		// ClassCastException. An empty list produces an empty Vector.
		ItemDescriptor[] items = getStatisticsNameList();
		
		Vector<Statistic> tmp = new Vector<Statistic>();

		for ( ItemDescriptor iDesc : items ) 
		    tmp.add((Statistic) iDesc.getUserObject());

		return tmp;
	}
	
	/**
	 * Collect the selected statistics
	 */
	private void collectIt()
	{
		try
		{
			// Collect the selected statistics
			Vector<Statistic> requestList = buildList();
			AcsLogUtil.logFine("Size of request list to start with: " + requestList.size()); //$NON-NLS-1$
			Vector<Statistic> submissionList;
			// The request list is split into groups that share a partition name, and each group is
			// estimated separately. Example: partitions A, B, A give two estimateCollection calls,
			// first with both A entries and then with the B entry. The loop ends because every
			// pass removes at least element 0.
			while (requestList.size() > 0)
			{
				//First build a list based on partition
				submissionList = new Vector<Statistic>();
				String partName = requestList.get(0).getPartitionName();
				// The loop walks backwards so that removeElementAt(i) does not shift elements that
				// have not been visited yet. As a result, each submission list holds its entries
				// in reverse of their original order. A null partition name on any entry throws
				// NullPointerException when equals is called.
				for (int i = requestList.size()-1; i >= 0; i--)
				{
					AcsLogUtil.logFine("partname compare  = " +   
							requestList.get(i).getPartitionName() + " = " + partName); //$NON-NLS-1$
					if (requestList.get(i).getPartitionName().equals(partName))
					{
						submissionList.add(requestList.get(i));
						requestList.removeElementAt(i);
					}
				}
				AcsLogUtil.logFine("what is size of submission list = " + submissionList.size());
				AcsLogUtil.logFine("What is left in the working list = " + requestList.size());
				// A failed estimate for one partition is reported, and the loop then moves on to
				// the next partition instead of abandoning the rest.
				try
				{
					m_dataManager.estimateCollection(submissionList, m_utm);
				}
				catch (Exception e) {

					Utils.logException("Error estimating statistic: ", e); //$NON-NLS-1$
			        new AuimlTaskMessage(e, m_env, m_utm).display();
				}
			}
		}
		catch (IllegalUserDataException iude)
		{
	        new AuimlTaskMessage(iude, m_env, m_utm).display();
		}
	}

}
