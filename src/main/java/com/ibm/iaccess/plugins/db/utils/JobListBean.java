package com.ibm.iaccess.plugins.db.utils;

import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobList;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

@Copyright(
    "Licensed Materials - Property of IBM"
        + "\n"
        + "5733-XJ1"
        + "\n"
        + "(C) Copyright IBM Corp. 2012, 2017."
        + "\n"
        + "All Rights Reserved."
        + "\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."
        + "\n")
public class JobListBean extends AuimlDataBean implements Constants, TaskActionListener {
	private static final int AVAILABLE_COLUMN_COUNT = 23;
	public static final String AUXILIARY_IO_REQUESTS = "AUXILIARY_IO_REQUESTS";
	public static final String CPU_TIME_USED = "CPU_TIME_USED";
	public static final String CURRENT_USER = "CURRENT_USER";
	public static final String DATE_STARTED = "DATE_STARTED";
	public static final String DB_CPU_TIME_USED = "DB_CPU_TIME_USED";
	public static final String DETAILED_STATUS = "DETAILED_STATUS";
	public static final String FUNCTION = "FUNCTION";
	public static final String FUNCTION_TYPE = "FUNCTION_TYPE";
	public static final String INTERACTIVE_TRANSACTIONS = "INTERACTIVE_TRANSACTIONS";
	public static final String JOB_QUEUE_LIBRARY = "JOB_QUEUE_LIBRARY";
	public static final String JOB_QUEUE_NAME = "JOB_QUEUE_NAME";
	public static final String JOB_QUEUE_PRIORITY = "JOB_QUEUE_PRIORITY";
	public static final String JOB_SUBTYPE = "JOB_SUBTYPE";
	public static final String JOB_TYPE = "JOB_TYPE";
	public static final String NAME = "NAME";
	public static final String NUMBER = "NUMBER";
	public static final String OUTPUT_QUEUE_PRIORITY = "OUTPUT_QUEUE_PRIORITY";
	public static final String RUN_PRIORITY = "RUN_PRIORITY";
	public static final String SUBSYSTEM = "SUBSYSTEM";
	public static final String SUBSYSTEM_LIBRARY = "SUBSYSTEM_LIBRARY";
	public static final String SYSTEM_POOL_ID = "SYSTEM_POOL_ID";
	public static final String TOTAL_RESPONSE_TIME = "TOTAL_RESPONSE_TIME";
	public static final String USER = "USER";

	protected static final String FILTER_GRP = "FILTER_GRP";
	protected static final String FILTER_TOGGLE_BTN = "FILTER_TOGGLE_BTN";
	protected static final String APPLY_BTN = "APPLY_BTN";
	protected static final String COLUMNS_BTN = "COLUMNS_BTN";
	protected static final String BROWSE_BTN = "BROWSE_BTN";
	protected static final String CURRENT_USER_FILTER = "CURRENT_USER_FILTER";
	protected static final String JOB_NAME_FILTER = "JOB_NAME_FILTER";
	protected static final String JOB_USER_FILTER = "JOB_USER_FILTER";
	protected static final String JOB_NUMBER_FILTER = "JOB_NUMBER_FILTER";
	protected static final String JOB_GRID_BTN_GRP = "JOB_GRID_BTN_GRP";
	protected static final String STATUS = "STATUS";
	protected static final String REFRESH_BTN = "REFRESH_BTN";
	protected static final String JOB_LIST_GRID = "JOB_LIST_GRID";

	private String m_containerName = null;

	// Data and columns for Job Grid
	private ItemDescriptor m_idJobListGrid[][] = new ItemDescriptor[0][0];
	private ColumnDescriptor m_cdJobListGridStructure[] = new ColumnDescriptor[0];
	private int m_iJobListGridSelection[] = new int[0];
	private ColumnSortDescriptor[] m_csdJobListGrid = null;

	private JobList m_jobList = null;
	private int m_jobCount = 0;
	private Hashtable<String, ColumnDescriptor> m_columnMap = null;
	private Hashtable<String, ItemDescriptor> m_dataMap = null;

	// Job Filter Criteria
	private String m_sJobNameFilter = null;
	private String m_sJobUserFilter = null;
	private String m_sJobNumberFilter = null;
	private String m_sCurrentUserFilter = null;
	private ValueDescriptor[] m_vdJobNameFilter = null;
	private ValueDescriptor[] m_vdJobUserFilter = null;
	private ValueDescriptor[] m_vdJobNumberFilter = null;
	private ValueDescriptor[] m_vdCurrentUserFilter = null;
	private String m_sListStatus = null;

	/**
	 * Keeps track of the show/hide state of the filters panel and tracks the columns to display between sessions.
	 */
	private final JobListSettings m_settings = JobListSettings.getInstance();

	/**
	 * Constructor where the containing frame (task) does not have a name.
	 * @param env DBEnvironment object
	 */
	public JobListBean(DBEnvironment env) {
		this(env, null);
	}

	/**
	 * Constructor.
	 *
	 * @param env DBEnvironment object
	 * @param containerName Name of the containing frame (task).
	 */
	public JobListBean(DBEnvironment env, String containerName) {
		m_env = env;
		// Element names used with the task manager are this prefix plus a control name, e.g.
		// "Task1.APPLY_BTN"; with no container name the prefix is empty.
		m_containerName = (containerName == null) ? "" : containerName + "."; //$NON-NLS-1$ //$NON-NLS-2$

		// --- Initialize Job Column Map (column type 1 is numeric)
		ColumnDescriptor cd = null;
		// Column type 1 marks a numeric column; setJobListGridSortCriteria uses it to choose a
		// numeric sort key.
		m_columnMap = new Hashtable<String, ColumnDescriptor>(AVAILABLE_COLUMN_COUNT, Float.valueOf("1.0").floatValue()); //$NON-NLS-1$
		cd = null;
		m_columnMap.put(AUXILIARY_IO_REQUESTS, cd = new ColumnDescriptor(AUXILIARY_IO_REQUESTS, Utils.mri(AcsMriKeys_db.AUXILIARY_IO_REQUESTS), true, 1));
		cd.setDefaultWidth(20);
		m_columnMap.put(CPU_TIME_USED, cd = new ColumnDescriptor(CPU_TIME_USED, Utils.mri(AcsMriKeys_db.CPU_TIME_USED), true, 1));
		cd.setDefaultWidth(15);
		m_columnMap.put(CURRENT_USER, cd = new ColumnDescriptor(CURRENT_USER, Utils.mri(AcsMriKeys_db.CURRENT_USER), true));
		cd.setDefaultWidth(13);
		m_columnMap.put(DATE_STARTED, cd = new ColumnDescriptor(DATE_STARTED, Utils.mri(AcsMriKeys_db.DATE_STARTED), true));
		cd.setDefaultWidth(20);
		m_columnMap.put(DB_CPU_TIME_USED, cd = new ColumnDescriptor(DB_CPU_TIME_USED, Utils.mri(AcsMriKeys_db.DB_CPU_TIME_USED), true, 1));
		cd.setDefaultWidth(20);
		m_columnMap.put(DETAILED_STATUS, cd = new ColumnDescriptor(DETAILED_STATUS, Utils.mri(AcsMriKeys_db.DETAILED_STATUS), true));
		cd.setDefaultWidth(25);
		m_columnMap.put(FUNCTION, cd = new ColumnDescriptor(FUNCTION, Utils.mri(AcsMriKeys_db.FUNCTION), true));
		cd.setDefaultWidth(12);
		m_columnMap.put(FUNCTION_TYPE, cd = new ColumnDescriptor(FUNCTION_TYPE, Utils.mri(AcsMriKeys_db.FUNCTION_TYPE), true));
		cd.setDefaultWidth(18);
		m_columnMap.put(INTERACTIVE_TRANSACTIONS, cd = new ColumnDescriptor(INTERACTIVE_TRANSACTIONS, Utils.mri(AcsMriKeys_db.INTERACTIVE_TRANSACTIONS), true, 1));
		cd.setDefaultWidth(15);
		m_columnMap.put(JOB_QUEUE_LIBRARY, cd = new ColumnDescriptor(JOB_QUEUE_LIBRARY, Utils.mri(AcsMriKeys_db.JOB_QUEUE_LIBRARY), true));
		cd.setDefaultWidth(15);
		m_columnMap.put(JOB_QUEUE_NAME, cd = new ColumnDescriptor(JOB_QUEUE_NAME, Utils.mri(AcsMriKeys_db.JOB_QUEUE_NAME), true));
		cd.setDefaultWidth(15);
		m_columnMap.put(JOB_QUEUE_PRIORITY, cd = new ColumnDescriptor(JOB_QUEUE_PRIORITY, Utils.mri(AcsMriKeys_db.JOB_QUEUE_PRIORITY), true, 1));
		cd.setDefaultWidth(15);
		m_columnMap.put(JOB_SUBTYPE, cd = new ColumnDescriptor(JOB_SUBTYPE, Utils.mri(AcsMriKeys_db.JOB_SUBTYPE), true));
		cd.setDefaultWidth(12);
		m_columnMap.put(JOB_TYPE, cd = new ColumnDescriptor(JOB_TYPE, Utils.mri(AcsMriKeys_db.JOB_TYPE), true));
		cd.setDefaultWidth(17);
		m_columnMap.put(NAME, cd = new ColumnDescriptor(NAME, Utils.mri(AcsMriKeys_db.NAME), true));
		cd.setDefaultWidth(13);
		m_columnMap.put(NUMBER, cd = new ColumnDescriptor(NUMBER, Utils.mri(AcsMriKeys_db.NUMBER), true));
		cd.setDefaultWidth(10);
		m_columnMap.put(OUTPUT_QUEUE_PRIORITY, cd = new ColumnDescriptor(OUTPUT_QUEUE_PRIORITY, Utils.mri(AcsMriKeys_db.OUTPUT_QUEUE_PRIORITY), true, 1));
		cd.setDefaultWidth(15);
		m_columnMap.put(RUN_PRIORITY, cd = new ColumnDescriptor(RUN_PRIORITY, Utils.mri(AcsMriKeys_db.RUN_PRIORITY), true, 1));
		cd.setDefaultWidth(12);
		m_columnMap.put(SUBSYSTEM, cd = new ColumnDescriptor(SUBSYSTEM, Utils.mri(AcsMriKeys_db.SUBSYSTEM), true));
		cd.setDefaultWidth(12);
		m_columnMap.put(SUBSYSTEM_LIBRARY, cd = new ColumnDescriptor(SUBSYSTEM_LIBRARY, Utils.mri(AcsMriKeys_db.SUBSYSTEM_LIBRARY), true));
		cd.setDefaultWidth(15);
		m_columnMap.put(SYSTEM_POOL_ID, cd = new ColumnDescriptor(SYSTEM_POOL_ID, Utils.mri(AcsMriKeys_db.SYSTEM_POOL_ID), true, 1));
		cd.setDefaultWidth(15);
		m_columnMap.put(TOTAL_RESPONSE_TIME, cd = new ColumnDescriptor(TOTAL_RESPONSE_TIME, Utils.mri(AcsMriKeys_db.TOTAL_RESPONSE_TIME), true, 1));
		cd.setDefaultWidth(15);
		m_columnMap.put(USER, cd = new ColumnDescriptor(USER, Utils.mri(AcsMriKeys_db.USER), true));
		cd.setDefaultWidth(13);

		// --- Intialize Filter Data Lists
		m_vdJobNameFilter = new ValueDescriptor[] {
			new ValueDescriptor("ALL_JOB_NAMES", Utils.mri(AcsMriKeys_db.ALL_NAMES)),
			new ValueDescriptor("JOB_NAME_QDIRSRV", Utils.mri(AcsMriKeys_db.JOB_QDIRSRV)),
			new ValueDescriptor("JOB_NAME_QRWTSRVR", Utils.mri(AcsMriKeys_db.JOB_QRWTSRVR)),
			new ValueDescriptor("JOB_NAME_QSQSRVR", Utils.mri(AcsMriKeys_db.JOB_QSQSRVR)),
			new ValueDescriptor("JOB_NAME_QXDARECVR", Utils.mri(AcsMriKeys_db.JOB_QXDARECVR)),
			new ValueDescriptor("JOB_NAME_QYPSJSVR", Utils.mri(AcsMriKeys_db.JOB_QYPSJSVR)),
			new ValueDescriptor("JOB_NAME_QYPSSRV", Utils.mri(AcsMriKeys_db.JOB_QYPSSRV)),
			new ValueDescriptor("JOB_NAME_QZDASOINIT", Utils.mri(AcsMriKeys_db.JOB_QZDASOINIT))
		};
		// Each filter starts at its first entry, the all-values choice, so the first load is
		// unfiltered.
		m_sJobNameFilter = m_vdJobNameFilter[0].getTitle();

		m_vdJobUserFilter = new ValueDescriptor[] {
			new ValueDescriptor("ALL_JOB_USERS", Utils.mri(AcsMriKeys_db.ALL_USERS)),
			new ValueDescriptor("JOB_USER_SIGNED_ON", m_env.getUser())
		};
		m_sJobUserFilter = m_vdJobUserFilter[0].getTitle();

		m_vdJobNumberFilter = new ValueDescriptor[] {
			new ValueDescriptor("ALL_JOB_NUMBERS", Utils.mri(AcsMriKeys_db.ALL_NUMBERS))
		};
		m_sJobNumberFilter = m_vdJobNumberFilter[0].getTitle();

		m_vdCurrentUserFilter = new ValueDescriptor[] {
			new ValueDescriptor("ALL_CURRENT_USERS", Utils.mri(AcsMriKeys_db.ALL_USERS)),
			new ValueDescriptor("JOB_CURRENT_USER_SIGNED_ON", m_env.getUser())
		};
		m_sCurrentUserFilter = m_vdCurrentUserFilter[0].getTitle();

		// --- Initialize Status
		m_sListStatus = Utils.mri(AcsMriKeys_db.STATUS_CLICK_APPLY);

		// --- Set Initial Columns
		setColumnsToDisplay(m_settings.getColumnsToDisplay(getDefaultColumnsPreference()));
	}

	/**
	 * Set job name filter.
	 *
	 * @param sJobName Job name filter.
	 * @throws IllegalUserDataException
	 */
	public void setJobNameFilter (String sJobName) throws IllegalUserDataException {
		// A blank value, or one equal to the all-names text ignoring case and surrounding spaces,
		// clears the name filter.
		boolean bFilter = isFilterProvided(sJobName, Utils.mri(AcsMriKeys_db.ALL_NAMES));
		if (bFilter) {
			// One of the predefined server job entries is kept as its display text;
			// getJobsFromHost maps it to the actual job name prefix later.
			if (sJobName.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QDIRSRV)) ||
				sJobName.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QRWTSRVR)) ||
				sJobName.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QSQSRVR)) ||
				sJobName.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QXDARECVR)) ||
				sJobName.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QYPSJSVR)) ||
				sJobName.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QYPSSRV)) ||
				sJobName.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QZDASOINIT))) {
				m_sJobNameFilter = sJobName;
				return;
			}
			// Names are cut to ten characters before the wildcard check, so asterisks beyond the
			// tenth character are dropped rather than counted.
			if (sJobName.length() > 10) {
				sJobName = sJobName.substring(0, 10);
			}
			verifyWildCardCount(sJobName);
		}
		m_sJobNameFilter = (bFilter) ? sJobName.toUpperCase(Locale.ENGLISH) : Utils.mri(AcsMriKeys_db.ALL_NAMES);
	}

	/**
	 * Get job name filter.
	 *
	 * @return String Job name.
	 */
	public String getJobNameFilter() {
		return m_sJobNameFilter;
	}

	/**
	 * Get job name filter list.
	 *
	 * @return ValueDescriptor[] Job name filter list.
	 */
	public ValueDescriptor[] getJobNameFilterList() {
		return m_vdJobNameFilter;
	}

	/**
	 * Set job user filter.
	 *
	 * @param sJobUser Job user filter.
	 * @throws IllegalUserDataException
	 */
	public void setJobUserFilter (String sJobUser) throws IllegalUserDataException {
		boolean bFilter = isFilterProvided(sJobUser, Utils.mri(AcsMriKeys_db.ALL_USERS));
		if (bFilter) {
			if (sJobUser.length() > 10) {
				sJobUser = sJobUser.substring(0, 10);
			}
			verifyWildCardCount(sJobUser);
		}
		m_sJobUserFilter = (bFilter) ? sJobUser.toUpperCase(Locale.ENGLISH) : Utils.mri(AcsMriKeys_db.ALL_USERS);
	}

	/**
	 * Get job user filter.
	 *
	 * @return String Job user filter.
	 */
	public String getJobUserFilter() {
		return m_sJobUserFilter;
	}

	/*
	 * Get job user filter list.
	 *
	 * @return ValueDescriptor[] Job user filter list.
	 */
	public ValueDescriptor[] getJobUserFilterList() {
		return m_vdJobUserFilter;
	}

	/**
	 * Set job number filter.
	 *
	 * @param sJobNumber Job number filter.
	 * @throws IllegalUserDataException
	 */
	public void setJobNumberFilter (String sJobNumber) throws IllegalUserDataException {
		boolean bFilter = isFilterProvided(sJobNumber, Utils.mri(AcsMriKeys_db.ALL_NUMBERS));

		if (bFilter) {
			// Only digits and asterisks are accepted; any other character rejects the whole value
			// and leaves the previous filter in place.
			for (int i = 0; i < sJobNumber.length(); i++) {
				if (!Character.isDigit(sJobNumber.charAt(i))) {
					if (sJobNumber.charAt(i) != '*') {
						throw new IllegalUserDataException(Utils.mri(AcsMriKeys_db.JOB_NUMBER_FILTER_NUMERIC));
					}
				}
			}

			int iWildCardCount =  verifyWildCardCount(sJobNumber);
			// Pad job number with 0's if wildcard is NOT used
			if (iWildCardCount == 0) {
				int iJobLength = sJobNumber.length();
				if (iJobLength < 6) {
					for (int i = iJobLength; i < 6; i++) {
						sJobNumber = "0" + sJobNumber; //$NON-NLS-1$
					}
				} else if (iJobLength > 6) {
					sJobNumber = sJobNumber.substring(0, 6);
				}
			}
		}
		m_sJobNumberFilter = (bFilter) ? sJobNumber : Utils.mri(AcsMriKeys_db.ALL_NUMBERS);
	}

	/**
	 * Get job number filter.
	 *
	 * @return String Job number filter.
	 */
	public String getJobNumberFilter() {
		return m_sJobNumberFilter;
	}

	/*
	 * Get job number filter list.
	 *
	 * @return ValueDescriptor[] Job number filter list.
	 */
	public ValueDescriptor[] getJobNumberFilterList() {
		return m_vdJobNumberFilter;
	}

	/**
	 * Set current user filter.
	 *
	 * @param sCurrentUser Current user filter.
	 * @throws IllegalUserDataException
	 */
	public void setCurrentUserFilter (String sCurrentUser) throws IllegalUserDataException {
		boolean bFilter = isFilterProvided(sCurrentUser, Utils.mri(AcsMriKeys_db.ALL_USERS));
		if (bFilter) {
			if (sCurrentUser.length() > 10) {
				sCurrentUser = sCurrentUser.substring(0, 10);
			}
			verifyWildCardCount(sCurrentUser);
		}
		m_sCurrentUserFilter = (bFilter) ? sCurrentUser.toUpperCase(Locale.ENGLISH) : Utils.mri(AcsMriKeys_db.ALL_USERS);
	}

	/**
	 * Get current user filter.
	 *
	 * @return String Current user filter.
	 */
	public String getCurrentUserFilter() {
		return m_sCurrentUserFilter;
	}

	/*
	 * Get current user filter list.
	 *
	 * @return ValueDescriptor[] Current user filter list.
	 */
	public ValueDescriptor[] getCurrentUserFilterList() {
		return m_vdCurrentUserFilter;
	}

	/**
	 * A null default is treated as empty, so only a non-empty value that differs from the default
	 * counts as a filter.
	 */
	private boolean isFilterProvided(String filterValue, String defaultFilterValue) {
		if (defaultFilterValue == null) {
			defaultFilterValue = ""; //$NON-NLS-1$
		}
		return AcsStringUtil.isValidNonEmptyString(filterValue) && !(filterValue.trim().equalsIgnoreCase(defaultFilterValue));
	}

	/**
	 * Counts asterisks anywhere in the value and rejects more than two, since the matching in
	 * getJobsFromHost only handles begins, contains and ends-with parts.
	 */
	private int verifyWildCardCount(String filter) throws IllegalUserDataException {
		int iWildCardCount = 0;
		int startPos = 0;
		while ((startPos < filter.length()) && (filter.indexOf("*", startPos) > -1)) { //$NON-NLS-1$
			startPos = filter.indexOf("*", startPos) + 1; //$NON-NLS-1$
			iWildCardCount++;
		}
		if (iWildCardCount > 2) {
			throw new IllegalUserDataException(Utils.mri(AcsMriKeys_db.FILTER_WILDCARD_LIMIT));
		}
		return iWildCardCount;
	}

	/**
	 * Set the status of the Job List
	 */
	public void setListStatus(String status) {
		m_sListStatus = status;
	}

	/**
	 * Get the status of the Job List
	 */
	public String getListStatus() {
		return m_sListStatus;
	}

	/**
	 * Set the user task manager.
	 */
	@Override
	public void setUTM(UserTaskManager utm) {
		// The listener must be registered and the filter panel set to its saved state before any
		// action arrives.
		m_utm = utm;
		m_utm.addTaskActionListener(this);
		initializeControls();
	}

	private void initializeControls() {
		m_utm.setShown(m_containerName + FILTER_GRP, m_settings.getFiltersShown());
		m_utm.setCaptionText(m_containerName + FILTER_TOGGLE_BTN, m_settings.getFiltersShown() ? Utils.mri(AcsMriKeys_db.HIDE_FILTERS) : Utils.mri(AcsMriKeys_db.SHOW_FILTERS));
	}

	/**
	 * Process incoming action events.
	 *
	 * @param action Action.
	 */
	@Override
	public void actionPerformed(TaskActionEvent action) {
		String s = action.getActionCommand();
		if (s.equals(m_containerName + REFRESH_BTN) || s.equals(m_containerName + APPLY_BTN)) {
			refreshList(null);
		} else if (s.equals(m_containerName + COLUMNS_BTN)) {
			// The column chooser opens only if the current filter fields are stored successfully,
			// so an invalid filter entry blocks it.
			if (storeFilters()) {
				selectColumns();
			}
		} else if (s.equals(m_containerName + BROWSE_BTN)) {
			BrowseUserDialog dlg = new BrowseUserDialog(getSwingContainer(), m_env);
			dlg.setSingleSelection();
			dlg.setVisible(true);
			if (dlg.didUserClickOk()) {
				// The selected user is stored directly, without the length and wildcard checks of
				// setCurrentUserFilter.
				m_sCurrentUserFilter = dlg.getSelectedUsersAsString();
				m_utm.refreshElement(m_containerName + CURRENT_USER_FILTER);
			}
			dlg.close();
		} else if (s.equals(m_containerName + FILTER_TOGGLE_BTN)) {
			// An invalid filter value stops the toggle, so the panel is not hidden while holding
			// an entry that was not stored.
			if (!storeFilters()) {
				return;
			}
			boolean shown = !m_utm.isShown(m_containerName + FILTER_GRP);
			m_utm.setShown(m_containerName + FILTER_GRP, shown);
			m_utm.setCaptionText(m_containerName + FILTER_TOGGLE_BTN, shown ? Utils.mri(AcsMriKeys_db.HIDE_FILTERS) : Utils.mri(AcsMriKeys_db.SHOW_FILTERS));
			m_settings.setFiltersShown(shown);
			m_settings.save();
		}
	}

	/**
	 * Storing pushes each filter field through its setter, which may throw for invalid input;
	 * refreshing then shows the normalized value, such as an uppercased or zero-padded number.
	 * Returns false after logging if any field fails.
	 */
	private boolean storeFilters() {
		try {
			m_utm.storeElement(m_containerName + JOB_NAME_FILTER);
			m_utm.storeElement(m_containerName + JOB_USER_FILTER);
			m_utm.storeElement(m_containerName + JOB_NUMBER_FILTER);
			m_utm.storeElement(m_containerName + CURRENT_USER_FILTER);
			m_utm.refreshElement(m_containerName + JOB_NAME_FILTER);
			m_utm.refreshElement(m_containerName + JOB_USER_FILTER);
			m_utm.refreshElement(m_containerName + JOB_NUMBER_FILTER);
			m_utm.refreshElement(m_containerName + CURRENT_USER_FILTER);
			return true;
		} catch (Exception e) {
			Utils.logException("Invalid filter value provided", e); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * Entry point for the Apply and Refresh buttons; nothing is reloaded when a filter entry is
	 * invalid.
	 */
	public void refreshList (String dummy) {
		if (!storeFilters()) {
			return;
		}
		refreshList(true);
	}

	/**
	 * Refresh the data, either reloading it from the system or only
	 * rebuilding the grid from the data already retrieved.
	 */
	public void refreshData(boolean loadData) {
		if (loadData) {
            load();
        } else {
        	fillGrid();
        }
	}

	/**
	 * Refresh the Job List
	 */
	private void refreshList(boolean loadData) {
		// Grid buttons stay disabled while data is being loaded or rebuilt, so the user cannot act
		// on a grid that is changing.
		m_utm.setEnabled(m_containerName + JOB_GRID_BTN_GRP, false);
        refreshData(loadData);

        // The stored sort criteria are cleared first so setJobListGridSortCriteria does not treat
        // them as unchanged and return early; the new rows are then sorted the same way as before.
        ColumnSortDescriptor[] csds = m_csdJobListGrid;
        m_csdJobListGrid = null;
		setJobListGridSortCriteria(csds);

		// Row indexes from before the refresh no longer refer to the same jobs, so the selection
		// is cleared.
		m_iJobListGridSelection = new int[0];
		m_utm.refreshElement(m_containerName + JOB_LIST_GRID);
		m_utm.setEnabled(m_containerName + JOB_GRID_BTN_GRP, true);
	}

	/**
	 * Show the column chooser and update the job list with the selected columns.
	 */
	private void selectColumns() {
		ColumnDescriptor allColumns[] = new ColumnDescriptor[m_columnMap.size()];
		Enumeration colsEnum = m_columnMap.elements();
		int iIndex = 0;
		while (colsEnum.hasMoreElements()) {
			allColumns[iIndex++] = (ColumnDescriptor)colsEnum.nextElement();
		}

		AuimlColumnChooser columnChooser = new AuimlColumnChooser(m_env, m_utm, allColumns, m_cdJobListGridStructure, true);
		ColumnDescriptor[] columns = columnChooser.show();
		// A null result means the chooser was cancelled. Columns are compared by reference, which
		// works because every descriptor comes from m_columnMap.
		if (areColumnsDifferent(columns)) {
			savePreferences(columns);
			m_cdJobListGridStructure = columns;
			// Only the grid is rebuilt from the cached values, without a new request to the
			// system.
			refreshList(false);
		}
	}

	/**
	 * Save the current column settings and use them for the job list.
	 */
	public void saveColumnChoices(ColumnDescriptor[] columns) {
		savePreferences(columns);
		m_cdJobListGridStructure = columns;
	}

	// Check if column list is different than previous selection
	private boolean areColumnsDifferent(ColumnDescriptor[] columns) {
		// Cancel pressed
		if (columns == null) {
			return false;
		}
		// Check column array length
		if (columns.length != m_cdJobListGridStructure.length) {
			return true;
		}
		// Loop through columns and check references to determine if arrays are the same
		for (int i = 0; i < columns.length; i++) {
            if (columns[i] != m_cdJobListGridStructure[i]) {
                return true;
            }
        }
		return false;
	}

	private void fillGrid() {
		// Rows come from m_dataMap using keys of the form column name, underscore and row index,
		// e.g. "USER_3", so load must have filled an entry for every available column for every
		// row or the setImageSrc call fails on a null.
		m_idJobListGrid = new ItemDescriptor[m_jobCount][m_cdJobListGridStructure.length];
		String prefix = null;
		for (int col = 0; col < m_cdJobListGridStructure.length; col++) {
			prefix = m_cdJobListGridStructure[col].getName() + "_"; //$NON-NLS-1$
			for (int row = 0; row < m_jobCount; row++) {
				m_idJobListGrid[row][col] = m_dataMap.get(prefix + String.valueOf(row));
				// Only the first displayed column gets the job icon, whichever column the user
				// placed first.
				m_idJobListGrid[row][col].setImageSrc((col == 0) ? "mrm_resources/icons/job16.gif" : null); //$NON-NLS-1$
			}
		}
	}

	@Override
	public void load() {
		// Any failure is logged and leaves the grid as it was before; m_jobCount may already hold
		// the new count at that point.
		try {
			ArrayList<Job> arrayList = getJobsFromHost();
			m_jobCount = arrayList.size();
			if (m_dataMap == null) {
                // The table is sized for every job times every available column, since all 23
                // values are stored for each job whatever columns are shown; e.g. 40 jobs give
                // room for 920 entries.
                m_dataMap = new Hashtable<String, ItemDescriptor>(m_jobCount * AVAILABLE_COLUMN_COUNT, Float.valueOf("1.0").floatValue()); //$NON-NLS-1$
            } else {
	            m_dataMap.clear();
            }

			Job curJob = null;
			// Add the Job values to the collection
			for (int i = 0; i < m_jobCount; i++) {
				curJob = arrayList.get(i);
				String suffix = "_" + String.valueOf(i);

				addDataToMap(AUXILIARY_IO_REQUESTS + suffix, formatAuxiliaryIORequests(curJob), curJob);
				addDataToMap(CPU_TIME_USED + suffix, String.valueOf(curJob.getCPUUsed()), curJob);
				addDataToMap(CURRENT_USER + suffix, (String) curJob.getValue(305), curJob); // current user
				addDataToMap(DATE_STARTED + suffix, formatStartDate(curJob), curJob);
				addDataToMap(DB_CPU_TIME_USED + suffix, ((Long)curJob.getValue(313)).toString(), curJob); // database CPU time
				addDataToMap(DETAILED_STATUS + suffix, formatDetailedStatus(curJob, m_env), curJob);
				addDataToMap(FUNCTION + suffix, curJob.getFunctionName(), curJob);
				addDataToMap(FUNCTION_TYPE + suffix, formatFunctionType(curJob, m_env), curJob);

				addDataToMap(INTERACTIVE_TRANSACTIONS + suffix, String.valueOf(curJob.getInteractiveTransactions()), curJob);
				addDataToMap(JOB_QUEUE_LIBRARY + suffix, formatJobQueueLibrary(curJob), curJob);
				addDataToMap(JOB_QUEUE_NAME + suffix, formatJobQueueName(curJob), curJob);
				addDataToMap(JOB_QUEUE_PRIORITY + suffix, formatJobQueuePriority(curJob), curJob);
				addDataToMap(JOB_SUBTYPE + suffix, formatSubType(curJob, m_env), curJob);
				addDataToMap(JOB_TYPE + suffix, formatType(curJob, m_env), curJob);
				addDataToMap(NAME + suffix, curJob.getName(), curJob);
				addDataToMap(NUMBER + suffix, curJob.getNumber(), curJob);
				addDataToMap(OUTPUT_QUEUE_PRIORITY + suffix, String.valueOf(curJob.getOutputQueuePriority()), curJob);
				addDataToMap(RUN_PRIORITY + suffix, String.valueOf(curJob.getRunPriority()), curJob);
				addDataToMap(SUBSYSTEM + suffix, formatSubSystemName(curJob), curJob);
				addDataToMap(SUBSYSTEM_LIBRARY + suffix, formatSubSystemLibrary(curJob), curJob);
				addDataToMap(SYSTEM_POOL_ID + suffix, String.valueOf(curJob.getPoolIdentifier()), curJob);
				addDataToMap(TOTAL_RESPONSE_TIME + suffix, String.valueOf(curJob.getTotalResponseTime()), curJob);
				addDataToMap(USER + suffix, curJob.getUser(), curJob);
			}
			fillGrid();
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
		}
	}

	private void addDataToMap(String key, String value, Job curJob) {
		ItemDescriptor itemD = new ItemDescriptor(key, value);
		itemD.setUserObject(curJob);
		m_dataMap.put(key, itemD);
	}

	public static String formatAuxiliaryIORequests(Job curJob) {
		try {
			// A value of -1 falls back to attribute 1406 read through getValue.
			if (curJob.getAuxiliaryIORequests() == -1) {
                return String.valueOf(curJob.getValue(1406));
            } else {
                return String.valueOf(curJob.getAuxiliaryIORequests());
            }
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			return ""; //$NON-NLS-1$
		}
	}

	public static String formatDetailedStatus(Job curJob, DBEnvironment env) {
		try {
			String status = (String) curJob.getValue(101);
			// Status codes are four characters, with shorter codes padded by trailing spaces, so
			// "RUN " includes the space. Unknown codes are returned unchanged, and a failure gives
			// the unknown text.
			if (status.equals("    ")) { // In transition //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_IN_TRANSITION);
			} else if (status.equals("BSCA") || status.equals("BSCW")) { // Wait for binary synchronous I/O //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_BINARY_SYNCH_IO);
			} else if (status.equals("CMNA") || status.equals("CMNW")) { // Wait for communication I/O //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_COMMUNICATION_IO);
			} else if (status.equals("CMTW")) { // Wait for save while active //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_WHILE_ACTIVE);
			} else if (status.equals("CNDW")) { // Wait for condition //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_CONDITION);
			} else if (status.equals("CPCW")) { // Wait for CPI communications call //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_CPI_COMMUNICATIONS_CALL);
			} else if (status.equals("DEQA") || status.equals("DEQW")) { // Wait for dequeue //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_DEQUEUE);
			} else if (status.equals("DKTA") || status.equals("DKTW")) { // Wait for diskette I/O //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_DISKETTE_IO);
			} else if (status.equals("DSC ")) { // Disconnected job //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_DISCONNECTED);
			} else if (status.equals("DSPA") || status.equals("DSPW")) { // Wait for workstation I/O //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_WORKSTATION_IO);
			} else if (status.equals("END ")) { // Ended //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.ENDED);
			} else if (status.equals("INEL")) { // Ineligible //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_INELIGIBLE);
			} else if (status.equals("EOFA") || status.equals("EOFW")) { //Wait for end of file //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_END_OF_FILE);
			} else if (status.equals("EOJ ")) { // Ending //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_ENDING);
			} else if (status.equals("EVTW")) { // Wait for event //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_EVENT);
			} else if (status.equals("GRP ")) { // Signal-suspended //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_SUSPENDED);
			} else if (status.equals("SRQ ")) { // Suspended with system request //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_SUSPENDED_SYSTEM_REQUEST);
			} else if (status.equals("LCKW")) { // Wait for lock //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_LOCK);
			} else if (status.equals("HLD ")) { // Held while running //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_HELD_WHILE_RUNNING);
			} else if (status.equals("HLDT")) { // Initial thread held //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_INITIAL_THREAD_HELD);
			} else if (status.equals("ICFA") || status.equals("ICFW")) { // Wait for intersystem communications I/O //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_INTERSYSTEM_COMMUNICATION_IO);
			} else if (status.equals("JVAA") || status.equals("JVAW")) { // Wait for Java program //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_JAVA_PROGRAM);
			} else if (status.equals("MLTA") || status.equals("MLTW")) { // Wait for multiple file I/O //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_MULTIPLE_FILE_IO);
			} else if (status.equals("MSGW")) { // In a message wait //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_MESSAGE_WAITING);
			} else if (status.equals("MTXW")) { // Wait for mutex //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_MUTEX);
			} else if (status.equals("MXDW")) { // Wait for mixed file I/O //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_MIXED_FILE_IO);
			} else if (status.equals("OPTA") || status.equals("OPTW")) { // Wait for optical device I/O //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_OPTICAL_IO);
			} else if (status.equals("OSIW")) { // Wait for OSI communications subsystem //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_OSI_COMMUNICATIONS_SUBSYSTEM);
			} else if (status.equals("PRTA") || status.equals("PRTW")) { // Wait for printer I/O //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_PRINTER_IO);
			} else if (status.equals("PSRW")) { // Wait for request //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_REQUEST);
			} else if (status.equals("RUN ")) { // Running //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_RUNNING);
			} else if (status.equals("SELW")) { // Wait for selection //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_SELECTION);
			} else if (status.equals("SEMW")) { // Wait for semaphore //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_SEMAPHORE);
			} else if (status.equals("SIGS")) { // Signal-stopped //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_STOPPED_SIGNAL);
			} else if (status.equals("SIGW")) { // Wait for signal //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_SIGNAL);
			} else if (status.equals("SVFA") || status.equals("SVFW")) { // Wait for save file //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_FILE);
			} else if (status.equals("TAPA") || status.equals("TAPW")) { // Wait for tape I/O //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_TAPE_IO);
			} else if (status.equals("THDW")) { // Wait for thread //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_THREAD);
			} else if (status.equals("TIMA") || status.equals("TIMW")) { // Wait for time interval //$NON-NLS-1$ //$NON-NLS-2$
				return Utils.mri(AcsMriKeys_db.JOB_STATUS_WAIT_TIME_INTERVAL);
			} else if (status.equals("DLYW") || status.equals("DLYW")) { // Wait for date and time to be reached //$NON-NLS-1$ //$NON-NLS-2$
				try {
					// For a delayed job the function name is shown in the message; a value with a
					// colon is shown as a time to wait until, and one without a colon as a number
					// of seconds.
					if (curJob.getFunctionType().equals("D")) { //$NON-NLS-1$
						String function = curJob.getFunctionName();
						if (function.indexOf(":") == -1) { //$NON-NLS-1$
							return Utils.mri(AcsMriKeys_db.JOB_STATUS_DELAYED_SECONDS, function);
						} else {
							return Utils.mri(AcsMriKeys_db.JOB_STATUS_DELAYED_UNTIL, function);
						}
					}
				} catch (Exception e) {
					AcsLogUtil.logSevere(e);
					return status;
				}
			}
			return status;
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			return Utils.mri(AcsMriKeys_db.UNKNOWN);
		}
	}

	public static String formatFunctionType(Job curJob, DBEnvironment env) {
		try {
			String type = curJob.getFunctionType();
			if (type.equals("")) { //$NON-NLS-1$
				return ""; //$NON-NLS-1$
			} if (type.equals("C")) { // Command //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.COMMAND);
			} else if (type.equals("D")) { // Delay job //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.DELAY_JOB);
			} else if (type.equals("G")) { // Transfer group job //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.TRANSFER_GROUP_JOB);
			} else if (type.equals("I")) { // Rebuilding index //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.REBUILDING_INDEX);
			} else if (type.equals("O")) { // Workstation I/O //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.WORKSTATION_IO);
			} else if (type.equals("L")) { // Log //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.LOG);
			} else if (type.equals("N")) { // System menu //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.SYSTEM_MENU);
			} else if (type.equals("M")) { // Multiple requester terminal //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.MULTIPLE_REQUESTER_TERMINAL);
			} else if (type.equals("R")) { // Procedure //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.PROCEDURE);
			} else if (type.equals("P")) { // Program //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.PROGRAM);
			} else if (type.equals("*")) { // Special //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.SPECIAL);
			}
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
		}
		return ""; //$NON-NLS-1$
	}

	public static String formatJobQueueLibrary(Job curJob) {
		try {
			String jobQueue = curJob.getQueue();
			if (AcsStringUtil.isNullOrEmptyString(jobQueue)) {
                return ""; //$NON-NLS-1$
            }
			// A qualified path gives the text between the last ".LIB" and the slash before it,
			// or from the first slash up to the next slash, e.g. "/QSYS.LIB/QGPL.LIB/QBATCH.JOBQ"
			// gives "QGPL". A value with no slash is returned whole.
			int indexStart = jobQueue.indexOf("/"); //$NON-NLS-1$
			if (indexStart == -1) {
                return jobQueue;
            }
			int indexEnd = jobQueue.lastIndexOf(".LIB"); //$NON-NLS-1$
			if (indexEnd == -1) {
                indexEnd = jobQueue.indexOf("/", indexStart + 1); //$NON-NLS-1$
            } else {
                indexStart = jobQueue.lastIndexOf("/", indexEnd); //$NON-NLS-1$
            }
			if (indexEnd == -1) {
                return jobQueue.substring(indexStart + 1);
            } else {
                return jobQueue.substring(indexStart + 1, indexEnd);
            }
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			return ""; //$NON-NLS-1$
		}
	}

	public static String formatJobQueueName(Job curJob) {
		try {
			String jobQueue = curJob.getQueue();
			if (AcsStringUtil.isNullOrEmptyString(jobQueue)) {
                return ""; //$NON-NLS-1$
            }
			// The name is the text after the last slash with ".JOBQ" removed, e.g.
			// "/QSYS.LIB/QGPL.LIB/QBATCH.JOBQ" gives "QBATCH".
			int indexStart = jobQueue.lastIndexOf("/"); //$NON-NLS-1$
			if (indexStart == -1) {
                return jobQueue;
            }
			int indexEnd = jobQueue.lastIndexOf(".JOBQ"); //$NON-NLS-1$
			if (indexEnd == -1) {
                return jobQueue.substring(indexStart + 1);
            } else {
                return jobQueue.substring(indexStart + 1, indexEnd);
            }
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			return ""; //$NON-NLS-1$
		}
	}

	public static String formatJobQueuePriority(Job curJob) {
		try {
			// A priority of -1 is shown as an empty cell.
			if (curJob.getQueuePriority() == -1) {
                return ""; //$NON-NLS-1$
            } else {
                return String.valueOf(curJob.getQueuePriority());
            }
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			return ""; //$NON-NLS-1$
		}
	}

	public static String formatStartDate(Job curJob) {
		try {
            // A new formatter is made for each call because SimpleDateFormat is not thread-safe
            // and these methods are static and public.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); //$NON-NLS-1$
			return simpleDateFormat.format(curJob.getJobActiveDate());
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
		}
		return ""; //$NON-NLS-1$
	}

	public static String formatSubSystemLibrary(Job curJob) {
		try {
			String subSystem = curJob.getSubsystem();
			if (AcsStringUtil.isNullOrEmptyString(subSystem)) {
                return ""; //$NON-NLS-1$
            }
			// Same parsing as formatJobQueueLibrary, applied to the subsystem path.
			int indexStart = subSystem.indexOf("/"); //$NON-NLS-1$
			if (indexStart == -1) {
                return subSystem;
            }
			int indexEnd = subSystem.lastIndexOf(".LIB"); //$NON-NLS-1$
			if (indexEnd == -1) {
                indexEnd = subSystem.indexOf("/", indexStart + 1); //$NON-NLS-1$
            } else {
                indexStart = subSystem.lastIndexOf("/", indexEnd); //$NON-NLS-1$
            }
			if (indexEnd == -1) {
                return subSystem.substring(indexStart + 1);
            } else {
                return subSystem.substring(indexStart + 1, indexEnd);
            }
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			return ""; //$NON-NLS-1$
		}
	}

	public static String formatSubSystemName(Job curJob) {
		try {
			String subSystem = curJob.getSubsystem();
			if (AcsStringUtil.isNullOrEmptyString(subSystem)) {
                return ""; //$NON-NLS-1$
            }

			// Same parsing as formatJobQueueName, with ".SBSD" removed instead.
			int indexStart = subSystem.lastIndexOf("/"); //$NON-NLS-1$
			if (indexStart == -1) {
                return subSystem;
            }
			int indexEnd = subSystem.lastIndexOf(".SBSD"); //$NON-NLS-1$
			if (indexEnd == -1) {
                return subSystem.substring(indexStart + 1);
            } else {
                return subSystem.substring(indexStart + 1, indexEnd);
            }
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			return ""; //$NON-NLS-1$
		}
	}

	public static String formatSubType(Job curJob, DBEnvironment env) {
		try {
			String subType = curJob.getSubtype();
			if (subType.equals("")) { //$NON-NLS-1$
				return ""; //$NON-NLS-1$
			} else if (subType.equals("D")) { // Immediate //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.IMMEDIATE);
			} else if (subType.equals("E")) { // Procedure start request //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.PROCEDURE_START_REQUEST);
			} else if (subType.equals("F")) { // Machine server //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.MACHINE_SERVER);
			} else if (subType.equals("J")) { // Prestart //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.PRESTART);
			} else if (subType.equals("P")) { // Print driver //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.PRINT_DRIVER);
			} else if (subType.equals("T")) { // Multiple requester terminal //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.MULTIPLE_REQUESTER_TERMINAL);
			} else if (subType.equals("U")) { // Alternate spool user //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.ALTERNATE_SPOOL_USER);
			}
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
		}
		return ""; //$NON-NLS-1$
	}

	public static String formatType(Job curJob, DBEnvironment env) {
		try {
			String type = curJob.getType();
			if (type.equals("A")) { // Autostart //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.AUTOSTART);
			} else if (type.equals("B")) { // Batch //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.BATCH);
			} else if (type.equals("I")) { // Interactive //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.INTERACTIVE);
			} else if (type.equals("S")) { // System //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.SYSTEM);
			} else if (type.equals("M")) { // Subsystem monitor //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.SUBSYSTEM_MONITOR);
			} else if (type.equals("R")) { // Spooled reader //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.SPOOLED_READER);
			} else if (type.equals("W")) { // Spooled writer //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.SPOOLED_WRITER);
			} else if (type.equals("X")) { // SCPF //$NON-NLS-1$
				return Utils.mri(AcsMriKeys_db.SYSTEM_SCPF);
			}
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
		}
		return ""; //$NON-NLS-1$
	}

	private ArrayList<Job> getJobsFromHost() {
		ArrayList<Job> jobList = new ArrayList<Job>();
		boolean isFiltered = false;
		try {
			m_sListStatus = Utils.mri(AcsMriKeys_db.RETRIEVING_LIST_FROM_SYSTEM);
			if (null != m_utm) {
                m_utm.refreshElement(m_containerName + STATUS);
            }

			// The JobList is reused across refreshes, so earlier selection, attribute and sort
			// settings must be cleared before new ones are added or criteria would pile up.
			if (m_jobList == null) {
                m_jobList = new JobList(m_env.getAS400());
            } else {
            	m_jobList.clearJobSelectionCriteria();
            	m_jobList.clearJobAttributesToRetrieve();
            	m_jobList.clearJobAttributesToSortOn();
            }

			// Only active jobs
			m_jobList.addJobSelectionCriteria(5, Boolean.TRUE);
			m_jobList.addJobSelectionCriteria(6, Boolean.FALSE);
			m_jobList.addJobSelectionCriteria(7, Boolean.FALSE);

			// Set Active Job Name Selection Criteria
			String sNameBegins = null;
			String sNameContains = null;
			String sNameEndsWith = null;
			int iNameWildCardStartPos = -1;
			int iNameWildCardEndPos = -1;

			if (m_sJobNameFilter != null && !m_sJobNameFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.ALL_NAMES))) {
                isFiltered = true;
				if (m_sJobNameFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QDIRSRV))) {
					sNameBegins = "QDIRSRV"; //$NON-NLS-1$
				} else if (m_sJobNameFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QRWTSRVR))) {
					sNameBegins = "QRWTSRVR"; //$NON-NLS-1$
				} else if (m_sJobNameFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QSQSRVR))) {
					sNameBegins = "QSQSRVR"; //$NON-NLS-1$
				} else if (m_sJobNameFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QXDARECVR))) {
					sNameBegins = "QXDARECVR"; //$NON-NLS-1$
				} else if (m_sJobNameFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QYPSJSVR))) {
					sNameBegins = "QYPSJSVR"; //$NON-NLS-1$
				} else if (m_sJobNameFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QYPSSRV))) {
					sNameBegins = "QYPSSRV"; //$NON-NLS-1$
				} else if (m_sJobNameFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.JOB_QZDASOINIT))) {
					sNameBegins = "QZDASOINIT"; //$NON-NLS-1$
				} else {
					iNameWildCardStartPos = m_sJobNameFilter.indexOf("*"); //$NON-NLS-1$
					iNameWildCardEndPos = m_sJobNameFilter.lastIndexOf("*"); //$NON-NLS-1$
					// With exactly one asterisk indexOf and lastIndexOf agree, so the end position
					// is reset to -1 to mean a single wildcard; verifyWildCardCount has already
					// capped the count at two.
					if (iNameWildCardEndPos == iNameWildCardStartPos) {
                        iNameWildCardEndPos = -1;
                    }
					if (iNameWildCardStartPos >= 0) { // Wild cards were used
						if (iNameWildCardStartPos == 0) {
                            sNameBegins = "*ALL"; //$NON-NLS-1$
                        } else {
                            // Unlike the number and current-user branches, the begins value keeps
                            // the trailing asterisk, e.g. "QZDA*SO" gives "QZDA*", which the
                            // server treats as a generic prefix; here the begins part is not
                            // rechecked on the client.
                            sNameBegins = m_sJobNameFilter.substring(0, iNameWildCardStartPos + 1);
                        }

						if (iNameWildCardEndPos >= 0) { // Two wildcards
							// Two wildcards split the filter into begins, contains and an optional
							// ends-with part, e.g. "AB*CD*EF" gives begins "AB*", contains "CD"
							// and ends "EF"; "*CD*" gives begins *ALL, contains "CD" and no ends
							// part.
							sNameContains = m_sJobNameFilter.substring(iNameWildCardStartPos + 1, iNameWildCardEndPos);
							if (iNameWildCardEndPos != m_sJobNameFilter.length() - 1) {
                                sNameEndsWith = m_sJobNameFilter.substring(iNameWildCardEndPos + 1);
                            }
						} else {
							if (iNameWildCardStartPos == 0) { // Wildcard at beginning
								// A single leading wildcard leaves only an ends-with test, e.g.
								// "*SRV" matches names ending in "SRV".
								sNameEndsWith = m_sJobNameFilter.substring(1);
							} else if (iNameWildCardStartPos < m_sJobNameFilter.length() - 1)
							{
                                sNameEndsWith = m_sJobNameFilter.substring(iNameWildCardStartPos + 1);
                            }
						}

					} else { // No Wild Card
						sNameBegins = m_sJobNameFilter;
					}
				}
				AcsLogUtil.logFine("Name Begins Filter    = " + sNameBegins); //$NON-NLS-1$
				AcsLogUtil.logFine("Name Contains Filter  = " + sNameContains); //$NON-NLS-1$
				AcsLogUtil.logFine("Name Ends With Filter = " + sNameEndsWith); //$NON-NLS-1$
				m_jobList.addJobSelectionCriteria(1, sNameBegins);
			}

			// Set Job User Name Selection Criteria
			String sUserBegins = null;
			String sUserContains = null;
			String sUserEndsWith = null;
			int iUserWildCardStartPos = -1;
			int iUserWildCardEndPos = -1;
			if (m_sJobUserFilter != null && !m_sJobUserFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.ALL_USERS))) {
				isFiltered = true;
				iUserWildCardStartPos = m_sJobUserFilter.indexOf("*"); //$NON-NLS-1$
				iUserWildCardEndPos = m_sJobUserFilter.lastIndexOf("*"); //$NON-NLS-1$
				if (iUserWildCardEndPos == iUserWildCardStartPos) {
                    iUserWildCardEndPos = -1;
                }
				if (iUserWildCardStartPos >= 0) { // Wild cards were used
					if (iUserWildCardStartPos == 0) {
                        sUserBegins = "*ALL"; //$NON-NLS-1$
                    } else {
                        sUserBegins = m_sJobUserFilter.substring(0, iUserWildCardStartPos + 1);
                    }

					if (iUserWildCardEndPos >= 0) { // Two wildcards
						sUserContains = m_sJobUserFilter.substring(iUserWildCardStartPos + 1, iUserWildCardEndPos);
						if (iUserWildCardEndPos != m_sJobUserFilter.length() - 1) {
                            sUserEndsWith = m_sJobUserFilter.substring(iUserWildCardEndPos + 1);
                        }
					} else {
						if (iUserWildCardStartPos == 0) { // Wildcard at beginning
							sUserEndsWith = m_sJobUserFilter.substring(1);
						} else if (iUserWildCardStartPos < m_sJobUserFilter.length() - 1)
						{
                            sUserEndsWith = m_sJobUserFilter.substring(iUserWildCardStartPos + 1);
                        }
					}
				} else { // No Wild Card
					sUserBegins = m_sJobUserFilter;
				}
				AcsLogUtil.logFine("User Begins Filter    = " + sUserBegins); //$NON-NLS-1$
				AcsLogUtil.logFine("User Contains Filter  = " + sUserContains); //$NON-NLS-1$
				AcsLogUtil.logFine("User Ends With Filter = " + sUserEndsWith); //$NON-NLS-1$
				m_jobList.addJobSelectionCriteria(2, sUserBegins);
			}

			// Set Active Job Number Selection Criteria
			String sNumberBegins = null;
			String sNumberContains = null;
			String sNumberEndsWith = null;
			int sNumberWildCardStartPos = -1;
			int sNumberWildCardEndPos = -1;
			if (m_sJobNumberFilter != null && !(m_sJobNumberFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.ALL_NUMBERS)))) {
				isFiltered = true;
				sNumberWildCardStartPos = m_sJobNumberFilter.indexOf("*"); //$NON-NLS-1$
				sNumberWildCardEndPos = m_sJobNumberFilter.lastIndexOf("*"); //$NON-NLS-1$
				if (sNumberWildCardEndPos == sNumberWildCardStartPos) {
                    sNumberWildCardEndPos = -1;
                }
				if (sNumberWildCardStartPos >= 0) { // Wild cards were used
					if (sNumberWildCardStartPos == 0) {
                        sNumberBegins = "*ALL"; //$NON-NLS-1$
                    } else {
                        // The asterisk is dropped here because this begins value is only used for
                        // a client-side startsWith test, e.g. "12*9" gives "12".
                        sNumberBegins = m_sJobNumberFilter.substring(0, sNumberWildCardStartPos);
                    }

					if (sNumberWildCardEndPos >= 0) { // Two wildcards
						sNumberContains = m_sJobNumberFilter.substring(sNumberWildCardStartPos + 1, sNumberWildCardEndPos);
						if (sNumberWildCardEndPos != m_sJobNumberFilter.length() - 1) {
                            sNumberEndsWith = m_sJobNumberFilter.substring(sNumberWildCardEndPos + 1);
                        }
					} else {
						if (sNumberWildCardStartPos == 0) { // Wildcard at beginning
							sNumberEndsWith = m_sJobNumberFilter.substring(1);
						}
						else if (sNumberWildCardStartPos < m_sJobNumberFilter.length() - 1)
						{
                            sNumberEndsWith = m_sJobNumberFilter.substring(sNumberWildCardStartPos + 1);
                        }
					}
				}
				// else No Wild Card
				AcsLogUtil.logFine("Number Begins Filter    = " + ((sNumberWildCardStartPos > -1) ? sNumberBegins : m_sJobNumberFilter)); //$NON-NLS-1$
				AcsLogUtil.logFine("Number Contains Filter  = " + sNumberContains); //$NON-NLS-1$
				AcsLogUtil.logFine("Number Ends With Filter = " + sNumberEndsWith); //$NON-NLS-1$
				// A wildcard number filter is sent as *ALL and matched entirely on the client
				// below; a filter with no wildcard was zero-padded to six digits by
				// setJobNumberFilter, so it can be matched exactly by the server.
				m_jobList.addJobSelectionCriteria(3, (sNumberWildCardStartPos > -1) ? "*ALL" : m_sJobNumberFilter); //$NON-NLS-1$
			}

			// Set Current User Name Selection Criteria
			String sCurrentUserBegins = null;
			String sCurrentUserContains = null;
			String sCurrentUserEndsWith = null;
			int iCurrentUserWildCardStartPos = -1;
			int iCurrentUserWildCardEndPos = -1;

			if (m_sCurrentUserFilter != null && !m_sCurrentUserFilter.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.ALL_USERS))) {
				isFiltered = true;
				iCurrentUserWildCardStartPos = m_sCurrentUserFilter.indexOf("*"); //$NON-NLS-1$
				iCurrentUserWildCardEndPos = m_sCurrentUserFilter.lastIndexOf("*"); //$NON-NLS-1$
				if (iCurrentUserWildCardEndPos == iCurrentUserWildCardStartPos) {
                    iCurrentUserWildCardEndPos = -1;
                }
				if (iCurrentUserWildCardStartPos >= 0) { // Wild cards were used
					if (iCurrentUserWildCardStartPos == 0) {
                        sCurrentUserBegins = "*ALL"; //$NON-NLS-1$
                    } else {
                        // As with the job number, the current-user begins value has no asterisk
                        // because it is only matched on the client with startsWith.
                        sCurrentUserBegins = m_sCurrentUserFilter.substring(0, iCurrentUserWildCardStartPos);
                    }

					if (iCurrentUserWildCardEndPos >= 0) { // Two wildcards
						sCurrentUserContains = m_sCurrentUserFilter.substring(iCurrentUserWildCardStartPos + 1, iCurrentUserWildCardEndPos);
						if (iCurrentUserWildCardEndPos != m_sCurrentUserFilter.length() - 1) {
                            sCurrentUserEndsWith = m_sCurrentUserFilter.substring(iCurrentUserWildCardEndPos + 1);
                        }
					} else {
						if (iCurrentUserWildCardStartPos == 0) { // Wildcard at beginning
							sCurrentUserEndsWith = m_sCurrentUserFilter.substring(1);
						}
						else if (iCurrentUserWildCardStartPos < m_sCurrentUserFilter.length() - 1)
						{
                            sCurrentUserEndsWith = m_sCurrentUserFilter.substring(iCurrentUserWildCardStartPos + 1);
                        }
					}
				} else { // No Wild Card
					sCurrentUserBegins = m_sCurrentUserFilter;
				}
				AcsLogUtil.logFine("Current User Begins Filter    = " + sCurrentUserBegins); //$NON-NLS-1$
				AcsLogUtil.logFine("Current User Contains Filter  = " + sCurrentUserContains); //$NON-NLS-1$
				AcsLogUtil.logFine("Current User Ends With Filter = " + sCurrentUserEndsWith); //$NON-NLS-1$
			}

			// Set Active Job Attributes
			m_jobList.addJobAttributeToRetrieve(101);
			m_jobList.addJobAttributeToRetrieve(1401);
			m_jobList.addJobAttributeToRetrieve(304);
			m_jobList.addJobAttributeToRetrieve(313);
			m_jobList.addJobAttributeToRetrieve(305);
			m_jobList.addJobAttributeToRetrieve(401);
			m_jobList.addJobAttributeToRetrieve(601);
			m_jobList.addJobAttributeToRetrieve(602);
			m_jobList.addJobAttributeToRetrieve(1402);
			m_jobList.addJobAttributeToRetrieve(11001);
			m_jobList.addJobAttributeToRetrieve(11002);
			m_jobList.addJobAttributeToRetrieve(1004);
			m_jobList.addJobAttributeToRetrieve(1005);
			m_jobList.addJobAttributeToRetrieve(11004);
			m_jobList.addJobAttributeToRetrieve(11005);
			m_jobList.addJobAttributeToRetrieve(1502);
			m_jobList.addJobAttributeToRetrieve(1802);
			m_jobList.addJobAttributeToRetrieve(1906);
			m_jobList.addJobAttributeToRetrieve(1907);
			m_jobList.addJobAttributeToRetrieve(1801);
			m_jobList.addJobAttributeToRetrieve(11006);
			// Retrieved attributes must include everything load() reads through getValue and the
			// getters, or those columns come back empty or throw while the rows are built.
			m_jobList.addJobAttributeToSortOn(11001, true);

			// Retrieve List of Jobs
			AcsLogUtil.logFine("Calling the server for list of jobs..."); //$NON-NLS-1$
			m_jobList.load();

			String sCurrentJobName = null;
			String sCurrentJobUser = null;
			String sCurrentJobNumber = null;
			String sCurrentCurrentJobUser = null;

			Job curJob = null;

			// The server selects only by name prefix, user prefix and exact number, so contains
			// and ends-with parts of each filter, and the whole current-user filter, are applied
			// here on each returned job; a job that fails any test is skipped with continue.
			for (Enumeration<?> list = m_jobList.getJobs(); list.hasMoreElements();) {
				curJob = (Job)list.nextElement();

				if (isFiltered) {
					sCurrentJobName = curJob.getName();
					sCurrentJobUser = curJob.getUser();
					sCurrentJobNumber = curJob.getNumber();
					// The current user value is trimmed before matching, while name, user and
					// number are compared as returned.
					sCurrentCurrentJobUser = ((String) curJob.getValue(305)).trim();

					// Check for Job Name
					if (sNameEndsWith != null && !sCurrentJobName.endsWith(sNameEndsWith))
					{
                        continue;
                    }
					if (sNameContains != null) {
						int iPos = sCurrentJobName.indexOf(sNameContains);
						// The contains part must sit at or after the first wildcard position and
						// must finish before the last occurrence of the ends-with part, so that
						// the three parts appear in order.
						if (iPos == -1 ||
								iPos < iNameWildCardStartPos ||
								(sNameEndsWith != null && iPos + sNameContains.length() > sCurrentJobName.lastIndexOf(sNameEndsWith)))
						{
                            continue;
                        }
					}

					// Check for Job User
					if (sUserEndsWith != null && !sCurrentJobUser.endsWith(sUserEndsWith))
					{
                        continue;
                    }
					if (sUserContains != null) {
						int iPos = sCurrentJobUser.indexOf(sUserContains);
						if (iPos == -1 ||
								iPos < iUserWildCardStartPos ||
								(sUserEndsWith != null && iPos + sUserContains.length() > sCurrentJobUser.lastIndexOf(sUserEndsWith)))
						{
                            continue;
                        }
					}

					// Check for Job Number
					if ((sNumberBegins != null && !sNumberBegins.equals("*ALL") && !sCurrentJobNumber.startsWith(sNumberBegins)) || //$NON-NLS-1$
							(sNumberEndsWith != null && !sCurrentJobNumber.endsWith(sNumberEndsWith))) {
                        continue;
                    }
					if (sNumberContains != null) {
						int iPos = sCurrentJobNumber.indexOf(sNumberContains);
						if (iPos == -1 ||
								iPos < sNumberWildCardStartPos ||
								(sNumberEndsWith != null && iPos + sNumberContains.length() > sCurrentJobNumber.lastIndexOf(sNumberEndsWith)))
						{
                            continue;
                        }
					}

					// Check for Current User
					if ((sCurrentUserBegins != null && !sCurrentUserBegins.equals("*ALL") && !sCurrentCurrentJobUser.startsWith(sCurrentUserBegins)) || //$NON-NLS-1$
							(sCurrentUserEndsWith != null && !sCurrentCurrentJobUser.endsWith(sCurrentUserEndsWith))) {
                        continue;
                    }
					if (sCurrentUserContains != null) {
						int iPos = sCurrentCurrentJobUser.indexOf(sCurrentUserContains);
						if (iPos == -1 ||
								iPos < iCurrentUserWildCardStartPos ||
								(sCurrentUserEndsWith != null && iPos + sCurrentUserContains.length() > sCurrentCurrentJobUser.lastIndexOf(sCurrentUserEndsWith)))
						{
                            continue;
                        }
					}
				}
				jobList.add(curJob);
			}

			// The status distinguishes an empty result from a filtered or complete one; any
			// exception while retrieving sets an error status and returns the jobs gathered so
			// far, which may be none.
			if (jobList.size() == 0) {
				m_sListStatus = Utils.mri(AcsMriKeys_db.COMPLETE_NO_RESULTS);
			} else if (isFiltered) {
				m_sListStatus = Utils.mri(AcsMriKeys_db.COMPLETE_FILTERED);
			} else {
				m_sListStatus = Utils.mri(AcsMriKeys_db.COMPLETE);
			}
			m_jobList.close();
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			m_sListStatus = Utils.mri(AcsMriKeys_db.ERROR);
		}
		// The status element is refreshed after both success and failure; m_utm may still be null
		// when load runs before setUTM.
		if (null != m_utm) {
            m_utm.refreshElement(m_containerName + STATUS);
        }
		return jobList;
	}

	private String getDefaultColumnsPreference() {
		StringBuilder columns = new StringBuilder(250);
		ArrayList<String> defaultColumns = getDefaultColumns();
		for (String columnName : defaultColumns) {
			if (columns.length() > 0) {
				columns.append(",");
			}
			columns.append(columnName);
		}
		return columns.toString();
	}

	public static ArrayList<String> getDefaultColumns() {
		ArrayList<String> defaultColumns = new ArrayList<String>();
		defaultColumns.add(NAME);
		defaultColumns.add(USER);
		defaultColumns.add(NUMBER);
		defaultColumns.add(SUBSYSTEM);
		defaultColumns.add(CURRENT_USER);
		defaultColumns.add(JOB_TYPE);
		defaultColumns.add(DETAILED_STATUS);
		return defaultColumns;
	}

	/**
	 * Set the columns to display based on a comma-delimited string of column names.
	 *
	 * @param displayColumns The string of delimited column names.  Invalid column names are ignored.
	 */
	private void setColumnsToDisplay(String displayColumns) {
		// With a limit of -1, split keeps empty pieces, which the map lookup then ignores as
		// unknown names.
		String[] columns = displayColumns.split(",", -1);
		ArrayList<ColumnDescriptor> newCdList = new ArrayList<ColumnDescriptor>();
		for (String columnName : columns) {
			ColumnDescriptor cd = m_columnMap.get(columnName);
			if (cd == null) {
				AcsLogUtil.logFine("Invalid column preference.  Ignoring unknown column name: " + columnName);
			} else {
				newCdList.add(cd);
			}
		}
		m_cdJobListGridStructure = newCdList.toArray(new ColumnDescriptor[newCdList.size()]);
	}

	/**
	 * Set the columns to display based on an array of column names.
	 *
	 * @param columns An array of column names.  Invalid column names are ignored.
	 */
	public void setColumnsToDisplay(String[] columns) {
		ArrayList<ColumnDescriptor> newCdList = new ArrayList<ColumnDescriptor>();
		for (String columnName : columns) {
			ColumnDescriptor cd = m_columnMap.get(columnName);
			if (cd == null) {
				AcsLogUtil.logFine("Invalid column preference.  Ignoring unknown column name: " + columnName);
			} else {
				newCdList.add(cd);
			}
		}
		m_cdJobListGridStructure = newCdList.toArray(new ColumnDescriptor[newCdList.size()]);
	}

	/**
	 * Save the column list preferences into the registry for future sessions.
	 *
	 * @param columns the columns and the order in which they will appear in the data list.
	 *
	 * @return The string that was saved.
	 */
	private String savePreferences(ColumnDescriptor[] columns) {
		StringBuilder colString = new StringBuilder(250);
		// Nothing selected saves the default column list instead of an empty value.
		if (columns == null || columns.length == 0) {
			AcsLogUtil.logFine("Creating default columns value for registry");
			colString.append(getDefaultColumnsPreference());
		} else {
			for (int i = 0; i < columns.length; i++) {
				colString.append(columns[i].getName());
				if ((i + 1) < columns.length) {
					colString.append(",");
				}
			}
		}
		AcsLogUtil.logFine("Columns value being saved to the registry: " + colString.toString());
		m_settings.setColumnsToDisplay(colString.toString());
		m_settings.save();
		return colString.toString();
	}

	/**
	 * Set the sort criteria.
	 *
	 * @param csds One or more sort descriptors listed in order of precedence.
	 */
	public void setJobListGridSortCriteria(ColumnSortDescriptor[] csds) {
		// An unchanged sort request leaves rows and selection as they are.
		if (doColumnSortDescriptorArraysMatch(m_csdJobListGrid, csds)) {
            return;
        }
		m_csdJobListGrid = csds;

		if (m_csdJobListGrid == null || m_csdJobListGrid.length == 0) {
            return; // There is no sort info so leave ordering as is
        }

		// Clear the selection
		m_iJobListGridSelection = new int[0];

		ArrayList<ItemDescriptor[]> list = new ArrayList<ItemDescriptor[]>();
		for (ItemDescriptor[] curRow : m_idJobListGrid) {
			list.add(curRow);
		}

		// Sort the ArrayList and fill the m_idJobListGrid array (column type 1 is numeric)
		for (int i = 0; i < m_cdJobListGridStructure.length; i++) {
			if (m_cdJobListGridStructure[i].getName().equals(m_csdJobListGrid[0].getColumnName())) {
				SortUtility.Order order = m_csdJobListGrid[0].isAscending() ? SortUtility.Order.ASCENDING : SortUtility.Order.DESCENDING;
				SortUtility.sort(list, SortUtility.makeCollationKey(list, i, m_cdJobListGridStructure[i].getType() == 1), order);
			}
		}
		// Row positions change here, which is why the selection was cleared above.
		m_idJobListGrid = list.toArray(new ItemDescriptor[list.size()][m_cdJobListGridStructure.length]);
	}

	/**
	 * Get the current sort criteria.
	 *
	 * @return The sort criteria.
	 */
	public ColumnSortDescriptor[] getJobListGridSortCriteria() {
		return m_csdJobListGrid;
	}

	/**
	 * Specify the range of rows to be retrieved.
	 *
	 * @param firstRowNumber The index of the first row to be retrieved.
	 * @param numberOfRows The number of rows to retrieve.
	 */
	public void setJobListGridRowsToBeRetrieved(int firstRowNumber, int numberOfRows) {
		// Do Nothing
	}

	/**
	 * Select the rows in the grid.
	 *
	 * @param selectedRows The list of rows to select.
	 */
	public void setJobListGridSelection(int[] selectedRows) throws IllegalUserDataException {
		m_iJobListGridSelection = selectedRows;
	}

	/**
	 * Get the selected rows in the grid.
	 *
	 * @return The selected rows.
	 */
	public int[] getJobListGridSelection() {
		return m_iJobListGridSelection;
	}

	/**
	 * Set the data of a row in the grid.
	 *
	 * @param row The number of the row to set.
	 * @param rowData The new data of the row.
	 */
	public void setJobListGridRowAt(int row, ItemDescriptor rowData[]) throws IllegalUserDataException {
		// Replaces the row at that index with no bounds check; an index outside the grid throws.
		m_idJobListGrid[row] = rowData;
	}

	/**
	 * Get the row of data from the grid.
	 *
	 * @param row The number of the row to get.
	 * @return The row of data.
	 */
	public ItemDescriptor[] getJobListGridRowAt(int row) {
		return m_idJobListGrid[row];
	}

	/**
	 * Get the number of rows in the grid.
	 *
	 * @return The number of rows.
	 */
	public int getJobListGridRowCount() {
		return m_idJobListGrid.length;
	}

	/**
	 * Get the status of rows in the grid.
	 *
	 * @return The row status.
	 */
	public int getJobListGridRowStatus() {
		// The same row status is returned for every grid, whatever it holds.
		return 3;
	}

	/**
	 * Get a description of all of the columns in the grid.
	 *
	 * @return An array of ColumnDescriptors describing the columns in the grid.
	 */
	public ColumnDescriptor[] getJobListGridRowStructure() {
		return m_cdJobListGridStructure;
	}

	/**
	 * Get the names of the displayed columns.
	 *
	 * @return The preferred column names, AND in the order they should appear in the grid.
	 */
	public String[] getPreferredColumnsNames() {
		ColumnDescriptor[] colDescList = getJobListGridRowStructure();
		String[] colPrefs= new String[colDescList.length];
		for(int i=0; i < colDescList.length; i++) {
			colPrefs[i]=colDescList[i].getName();
		}
		return colPrefs;
	}

	/**
	 * Get all of the data in the grid as an array of ItemDescriptors.
	 *
	 * @return An array of all rows.
	 */
	public ItemDescriptor[][] getJobListGridRowAll() {
		return m_idJobListGrid;
	}

	/**
	 * Return a description of all of the columns available in the job list.
	 *
	 * @return All of the column descriptors.
	 */
	public Hashtable<String, ColumnDescriptor> getAllColumns() {
		return m_columnMap;
	}
}
