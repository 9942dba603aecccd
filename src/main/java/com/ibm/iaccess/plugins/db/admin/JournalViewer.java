package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.utils.AuimlColumnChooser;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.BrowseUserDialog;
import com.ibm.iaccess.plugins.db.utils.JournalEntrySPCaller;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.SortUtility;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * The Journal Viewer user task.
 * Retrieves journal entries for a journal and displays them in a filterable results grid.
 */
public class JournalViewer extends AuimlDataBean implements
	TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
	/** Journal viewer dialog name */
	private static final String DIALOG_NAME = "JournalViewerDialog";

	/** Journal code/entry type description for unknown types */
	private static final String UNKNOWN_ENTRY_TYPE = "UE";

	/** Result set column name prefix used to associate report column descriptor names with result set columns */
	private static final String COLUMN_NAME_PREFIX = "COL_";
	
	/** Minimum column width */
	private static final int MIN_COLUMN_WIDTH = 8;
	
	/** Maximum column width */
	private static final int MAX_COLUMN_WIDTH = 50;
	
	//**************************************** Begin control names ********************************/

	/** Filters pane container */
	private static final String FILTERS = "FILTERS";

	/** Results pane container */
	private static final String RESULTS = "RESULTS";

	/** Ending receiver to apply filter */
	private static final String ENDING_RECEIVER = FILTERS + ".ENDING_RECEIVER";

	/** Ending sequence number check box */
	private static final String ENDING_SEQUENCE_NUMBER_CHK = FILTERS + ".ENDING_SEQUENCE_NUMBER_CHK";

	/** Ending sequence number */
	private static final String ENDING_SEQUENCE_NUMBER = FILTERS + ".ENDING_SEQUENCE_NUMBER";

	/** Entry end date time check box */
	private static final String ENTRY_END_DATETIME_CHK = FILTERS + ".ENTRY_END_DATETIME_CHK";

	/** Entry end date to apply filter */
	private static final String ENTRY_END_DATE = FILTERS + ".ENTRY_END_DATE";

	/** Entry end time to apply filter */
	private static final String ENTRY_END_TIME = FILTERS + ".ENTRY_END_TIME";

	/** Job name list */
	private static final String JOB_NAME = FILTERS + ".JOB_NAME";

	/** Job user list */
	private static final String JOB_USER = FILTERS + ".JOB_USER";

	/** Job number list */
	private static final String JOB_NUMBER = FILTERS + ".JOB_NUMBER";

	/** Journal codes list */
	private static final String JOURNAL_CODES_COMBO = FILTERS + ".JOURNAL_CODES";
	
	/** Journal code browser button */
	private static final String BROWSE_JOURNAL_CODES_BTN = FILTERS + ".BROWSE_JOURNAL_CODES_BTN";
	
	/** Entry types list */
	private static final String ENTRY_TYPES_COMBO = FILTERS + ".ENTRY_TYPES";

	/** Entry type browser button */
	private static final String BROWSE_ENTRY_TYPES_BTN = FILTERS + ".BROWSE_ENTRY_TYPES_BTN";
	
	/** Object types list */
	private static final String OBJECT_TYPE_COMBO = FILTERS + ".OBJECT_TYPE";

	/** Object system schema list */
	private static final String OBJECT_SYSTEM_SCHEMA = FILTERS + ".OBJECT_SYSTEM_SCHEMA";

	/** Object system name list */
	private static final String OBJECT_SYSTEM_NAME = FILTERS + ".OBJECT_SYSTEM_NAME";

	/** Object member name list */
	private static final String OBJECT_MEMBER_NAME = FILTERS + ".OBJECT_MEMBER_NAME";

	/** Journal entry user list */
	private static final String USER_COMBO = FILTERS + ".USER";

	/** Browse user button */
	private static final String BROWSE_USERS_BTN = FILTERS + ".BROWSE_USER_BTN";
	
	/** Program list */
	private static final String PROGRAM_COMBO = FILTERS + ".PROGRAM";

	/** Additional filters text area */
	private static final String ADDITIONAL_FILTERS = FILTERS + ".ADDITIONAL_FILTERS";

	/** Browse columns button */
	private static final String BROWSE_COLUMNS_BTN = FILTERS + ".BROWSE_COLUMNS_BTN";
	
	/** Reset button */
	private static final String RESET_BTN = FILTERS + ".RESET_BTN";

	/** Filter button */
	private static final String FILTER_BTN = FILTERS + ".APPLY_BTN";

	/** Results list of journal entries */
	private static final String ENTRY_LIST = RESULTS + ".JOURNAL_ENTRIES_LIST";

	/** Results list status label */
	private static final String LIST_STATUS_LABEL = RESULTS + ".STATUS";

	/** Results list Save results button */
	private static final String SAVE_RESULTS_BTN = RESULTS + ".SAVE_RESULTS_BTN";

	/** Results list Columns chooser button */
	private static final String COLUMNS_BTN = RESULTS + ".COLUMNS_BTN";

	/** Results list refresh button */
	private static final String REFRESH_BTN = RESULTS + ".REFRESH_BTN";

	/** Results list context menu */
	private static final String CONTEXT_MENU = RESULTS + ".ListContextMenu";

	/** Help button */
	private static final String HELP_BTN = "HELP_BTN";
	
	/** Journal entry data viewer context menu action identifier */
	private static final String VIEW_DATA_MENU_ITEM = CONTEXT_MENU + ".VIEW_ENTRY_DATA_MENU_ITEM";
	
	/** Journal entry data detail viewer context menu action identifier */
	private static final String VIEW_DATA_DETAILS_MENU_ITEM = CONTEXT_MENU + ".VIEW_ENTRY_DATA_DETAILS_MENU_ITEM";
	
	//****************************************** End control names ********************************/

	/** Fetch size used for the retrieved result sets */
	private static final int RESULT_SET_BLOCK_SIZE = 100;
	
	/** Journal viewer dialog title */
	private String m_sPanelTitle = null;
	
	/** Currently selected receiver to begin filtering journal entries */
	private String m_startingReceiver = null;

	/** List of receivers an entry can be chosen from to start journal retrieval */
	private ValueDescriptor[] m_vdStartingReceiver = null;
	
	/** Currently selected receiver to end filtering journal entries */
	private String m_endingReceiver = null;

	/** List of receivers an entry can be chosen from to end journal retrieval */
	private ValueDescriptor[] m_vdEndingReceiver = null;

	/** Indicates whether starting sequence number filter is set */
	private boolean m_bFilterBySequenceNumber = false;

	/** Starting sequence number filter value */
	private double m_dStartingSequenceNumber = 1d;

	/** Indicates whether ending sequence number filter is set */
	private boolean m_bFilterBySequenceNumberEnd = false;

	/** Ending sequence number filter value */
	private double m_dEndingSequenceNumber = 1d;

	/** Entry data byte limit */
	private double m_dEntryDataByteLimit;
	
	/** Indicates whether starting date time filter is set */
	private boolean m_bFilterByEntryDateTime = false;

	/** Starting date filter value */
	private Calendar m_cEntryDate = null;

	/** Starting time filter */
	private Calendar m_cEntryTime = null;

	/** Indicates whether ending date time filter is set */
	private boolean m_bFilterByEntryEndDateTime = false;

	/** Ending date filter value */
	private Calendar m_cEntryEndDate = null;

	/** Ending time filter */
	private Calendar m_cEntryEndTime = null;

	/** Journal code filter user selection */
	private String m_sJournalCodes = null;
	
	/** List of journal code filter values */
	private ValueDescriptor[] m_vdJournalCodes = null;
	
	/** Entry type filter user selection */
	private String m_sEntryTypes = null;

	/** List of entry type filter values */
	private ValueDescriptor[] m_vdEntryTypes = null;
	
	/** Indicates whether object filters are set */
	private boolean m_bObject = false;

	/** Currently selected object type filter value */
	private String m_sObjectType = null;

	/** List of object type filter values */
	private ValueDescriptor[] m_vdObjectType = null;

	/** Currently selected schema filter value */
	private String m_sObjectSystemSchema = null;

	/** List of schemas journal entries can be filtered against */
	private ValueDescriptor[] m_vdObjectSystemSchema = null;

	/** Currently selected filter object */
	private String m_sObjectSystemName = null;

	/** List of object names journal entries can be filtered against */
	private ValueDescriptor[] m_vdObjectSystemName = null;

	/** Currently selected filter object member */
	private String m_sObjectMember = null;

	/** List of object members journal entries can be filtered against */
	private ValueDescriptor[] m_vdObjectMember = null;

	/** Currently selected user */
	private String m_sUser = null;

	/** List of users used to filter journal entries */
	private ValueDescriptor[] m_vdUser = null;
	
	/** Indicates whether a specific job filter is applied 
	 * when refreshing journal entries */
	private boolean m_bSpecificJob = false;
	
	/** Currently selected filter job name */
	private String m_sJobName = null;

	/** Currently selected filter job user */
	private String m_sJobUser = null;

	/** Currently selected filter job number */
	private String m_sJobNumber = null;
	
	/** Currently selected filter program name */
	private String m_sProgramName = null;

	/** Program filters */
	private ValueDescriptor[] m_vdProgram = null;
	
	/** Additional WHERE clause filters */
	private String m_sAdditionalFilters = null;

	/** All column descriptors found in the result set */
	private ColumnDescriptor[] m_cdAllEntriesColumns = null;
	
	/** Default columns to display in the result grid */
	private ColumnDescriptor[] m_cdDefaultEntriesColumns = null;
	
	/** Column selection to be used in building the structure of the journal entry retrieval grid */
	private ColumnDescriptor[] m_cdResultsGridStructure = null;

	/** Currently selected rows in the results grid */
	private int[] m_iResultsGridSelection = new int[0];

	/** Currently selected column sort criteria */
	private ColumnSortDescriptor[] m_csdResultsGrid = null;
	
	/** Current status message displayed above the journal entry retrieval grid */
	private String m_sListStatus = null;

	/** A cache of result data that has been retrieved against the journal entry
	 * retrieval grid from result set */
	private final Map<String, ItemDescriptor[]> m_rowsMap;
	
	/** Total number of records known to JDBC after having been retrieved from the result set
	 * during a particular journal entry retrieval request */
	private int m_knownRowCount = 0;

	/** Retrieval status which indicates the state of data retrieval from <code>m_resultSet</code> */
	private int m_listStatus = 3;

	/** A map of column display names accessed by a given result set column name */
	private final Hashtable<String, String> m_columnHeadingsMap = new Hashtable<String, String>();
	
	/** A map of column descriptors accessed by a given column heading */
	private final Hashtable<String, ColumnDescriptor> m_columnsMap = new Hashtable<String, ColumnDescriptor>();

	/** A map of journal codes and descriptions used to populate the journal code browser dialog and
	 * to display journal code hint text in cases when individual codes are selected from the retrieval
	 * grid.
	 */
	private final Hashtable<String, JournalCode> m_journalCodeMap = new Hashtable<String, JournalCode>();

	/** A map of journal entry types and descriptions used to populate the entry type browser dialog and
	 * to display entry type hint text in cases when individual entry type are selected from the retrieval
	 * grid.
	 */
	private final Hashtable<String, JournalEntryType> m_journalEntryTypeMap =
		new Hashtable<String, JournalEntryType>();
	
	/** The journal to view journal entries */
	private Journal m_journal = null;

	/** Stored procedure caller which abstracts the journal entry retrieval logic from
	 * this class to simplify its use and cleanly separate responsibilities */
	private JournalEntrySPCaller m_spCaller = null;
	
	/** Indicates whether ending filters are available */
	private boolean m_bEndingFiltersAvailable = false;
	
	/** Journal entry result set */
	private ResultSet m_resultSet = null;
	
	/** Result set meta data */
	private ResultSetMetaData m_resultSetMetaData = null;

	/** Browse users dialog for selecting users to include in the result set */ 
	private BrowseUserDialog m_browseUsers = null;

	/** Journal viewer settings */
	private final JournalViewerSettings m_settings = JournalViewerSettings.getInstance();

	/** Browse columns dialog column headings and values */
	private ItemDescriptor[][] m_idBrowseColumnsList = null;
	
	/** Browse journal codes dialog journal codes and descriptions */
	private ItemDescriptor[][] m_idBrowseJournalCodesList = null;
	
	/** The parent component */
	private final Component m_parent;

	/**
	 * Initializes journal viewer class state and prepares the stored procedure caller
	 * to retrieve journal entries
	 * 
	 * @param journal The journal to view entries for
	 * @param env The environment connection to use
	 * @param parent The parent component
	 */
	public JournalViewer(Journal journal, DBEnvironment env, Component parent) {
		
		m_journal = journal;
		m_env = env;
		m_parent = parent;
		
		// The caller is built with the original environment before the connection override below,
		// so entry retrieval does not use the overridden properties.
		m_spCaller = new JournalEntrySPCaller(m_journal, true, m_env, parent);
		
		m_bEndingFiltersAvailable = m_spCaller.areEndingFiltersAvailable();
		
		m_rowsMap = new Hashtable<String, ItemDescriptor[]>();
		
		// Turn on extended meta data and disable block size
		try {
			
			// Extended metadata and a block size of 0 are requested on a new connection; if that
			// fails the original environment is kept, so column headings may come from a
			// connection without these properties.
			Properties props = DBEnvironment.getDefaultConnectionProperties(
					m_env.getAS400(), m_env.getDatabaseName());
			props.setProperty("extended metadata", TRUE_STR);
			props.setProperty("block size", "0");
			
			m_env = DBEnvironment.newInstance(m_env.getSystemConfig(),
					m_env.getDatabaseName(), props, m_env.getClientRegisters(), m_parent);
			
		} catch (Exception e) {
			
			Utils.logException("Unable to override properties for connection", e);
			m_env = env;
		}

		// Setup the panel title
		setPanelTitle();
	}
	
	/**
	 * Loads the filter values and displays the journal viewer dialog
	 */
	public void show() {
		
		try {
			
			// Load all values for filters
			load();

			// Create the journal viewer dialog
			m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2",
				null, DIALOG_NAME, new DataBean[]{this}, null, null,
				this.getClass().getClassLoader());
			
			// Set the dialog title
			m_utm.setCaptionText(DIALOG_NAME, m_sPanelTitle);
			m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath("JOURNAL", m_journal));

			// Notify completes after editing for enablement
			m_utm.setNotifyComplete(OBJECT_TYPE_COMBO, true);
			
			// Add listeners
			m_utm.addTaskNotifyCompleteListener(this, OBJECT_TYPE_COMBO);
			m_utm.addTaskSelectionListener(this, ENTRY_LIST);
			m_utm.addTaskActionListener(this);
			m_utm.addCommitListener(this);
			m_utm.addCancelListener(this);

			initializeControls();
			
			// Create and display the journal viewer dialog
			m_utm.invoke();
			
		} catch (Exception e) {
			
			Utils.logException("Error showing Journal Viewer", e);
			AcsMsgUtil.msg(m_parent, e);
		}
	}
	
	/** Sets the journal viewer dialog title */
	private void setPanelTitle() {
	
		m_sPanelTitle = MessageFormat.format(Utils.mri(m_journal.isAuditJournal() ?
			"PANEL_TITLE_AUDIT_JOURNAL_VIEWER" : "PANEL_TITLE_JOURNAL_VIEWER"),
			new Object[] {m_journal.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle()});
		
		if (m_utm != null) m_utm.setCaptionText(DIALOG_NAME, m_sPanelTitle);
	}
	
	/** @see JournalViewer#m_sPanelTitle */
	public String getPanelTitle() {
		
		return m_sPanelTitle;
	}
	
	/**
	 * Initializes control states.  Controls are disabled until
	 * journal entry data has been retrieved and received.
	 */
	private void initializeControls() {
		
		// Disable results grid controls until after a journal scan is
		// successfully performed
		m_utm.setEnabled(COLUMNS_BTN, false);
		m_utm.setEnabled(SAVE_RESULTS_BTN, false);
		m_utm.setEnabled(VIEW_DATA_MENU_ITEM, false);
		m_utm.setEnabled(VIEW_DATA_DETAILS_MENU_ITEM, false);
		
		// Hide the ending filters when they are not available
		if (m_bEndingFiltersAvailable == false) {
			
			m_utm.setShown(ENDING_RECEIVER, false);

			m_utm.setShown(ENDING_SEQUENCE_NUMBER_CHK, false);
			m_utm.setShown(ENDING_SEQUENCE_NUMBER, false);

			m_utm.setShown(ENTRY_END_DATETIME_CHK, false);
			m_utm.setShown(ENTRY_END_DATE, false);
			m_utm.setShown(ENTRY_END_TIME, false);
		}

		// Allow multiple selection of journal entries
		m_utm.setAttribute(ENTRY_LIST, 16, "MULTIPLE");
		
		// Hide or disable filters that are not supported for audit journal retrievals
		if (m_journal.isAuditJournal()) {
			
			// No specific member to filter against
			m_utm.setShown(OBJECT_MEMBER_NAME, false);
			// Audit journals also make the object type combo editable so types beyond the list can
			// be typed.
			m_utm.setReadOnly(OBJECT_TYPE_COMBO, false);
		}
		
		// Hide buttons that are not implemented
		m_utm.setShown(HELP_BTN, false);
		m_utm.setShown(SAVE_RESULTS_BTN, false);
	}
	
	/**
	 * Handles the dialog's button, menu and completion actions.
	 */
	public void actionPerformed(TaskActionEvent event) {

		DBEnvironment env = m_env;
		
		try {

			String sActionCommand = event.getActionCommand();

			// COMPLETE refreshes the list and then throws IllegalUserDataException, which is
			// rethrown below so the dialog does not close.
			if (sActionCommand.equals("COMPLETE")) {
			
				env = m_spCaller.getEnvironment();
				refreshEntryList();
				m_utm.refreshElement(ENTRY_LIST);
				throw new IllegalUserDataException();
				
			} else if (sActionCommand.equals(FILTER_BTN) || sActionCommand.equals(REFRESH_BTN)) {

				// A failing storeContainer means a control holds invalid input, so retrieval is
				// abandoned without saving filters.
				try {
				
					m_utm.storeContainer(FILTERS);
					
				} catch (Exception e) {
					
					AcsLogUtil.logFine("One or more filter settings is invalid... aborting journal entry retrieval");
					return;
				}
				
		    	// verifyChanges will throw an IllegalUserData exception if one
		    	// of the filters is not configured properly.  So don't allow the
		    	// refresh action to occur if verifyChanges detects an invalid condition
		    	try {
		    		
		    		verifyChanges();
		    		
		    	} catch (IllegalUserDataException e) {

		    		AcsLogUtil.logFine("One or more filter settings is invalid... aborting journal entry retrieval");
		    		new AuimlTaskMessage(e, 1, null, 0, m_env, m_utm).display();
		    		return;
		    	}

				// Save uncommitted settings
				save();

				env = m_spCaller.getEnvironment();
				refreshEntryList();

				// Refresh so the results grid recognizes its new backing data
				m_utm.refreshElement(ENTRY_LIST);

			} else if (sActionCommand.equals(BROWSE_JOURNAL_CODES_BTN)) {
				
				browseJournalCodes();
				
			} else if (sActionCommand.equals(BROWSE_ENTRY_TYPES_BTN)) {
				
				browseEntryTypes();
				
			} else if (sActionCommand.equals(BROWSE_USERS_BTN)) {

				if (m_browseUsers == null) {
					
					m_browseUsers = new BrowseUserDialog(getSwingContainer(), m_env);
				}
				
				m_browseUsers.setVisible(true);
				
				String sSelectedUsers = m_browseUsers.getSelectedUsersAsString();
				
				if (AcsStringUtil.isValidNonEmptyString(sSelectedUsers)) {

					setUser(sSelectedUsers);
					m_utm.refreshElement(USER_COMBO);
				}

			} else if (sActionCommand.equals(BROWSE_COLUMNS_BTN)) {

				browseColumns();
				
			} else if (sActionCommand.equals(RESET_BTN)) {

				resetFilters();
				m_utm.refreshAllElements();

			} else if (sActionCommand.equals(SAVE_RESULTS_BTN)) {

				// Saving results is not supported

			} else if (sActionCommand.equals(COLUMNS_BTN)) {

				selectColumns();
				
			} else if (sActionCommand.equals("CANCEL")) {
				
				cleanUpResults();
				
			} else {

				processRowAction(sActionCommand);
			}

		} catch (IllegalUserDataException e) {

			// IllegalUserDataException is rethrown so the framework can keep the dialog open and
			// mark fields; every other failure is reported in a message.
			throw e;

		} catch (Exception e) {
			
			new AuimlTaskMessage(e, env, m_utm).display();
		}
	}
	
	/**
	 * Launches a dialog allowing users to pick a column name to append
	 * to the additional filters
	 */
	private void browseColumns() {

		try {

			// The browse lists are built once and reused; the column list needs headings loaded by
			// a successful retrieval first.
			if (m_idBrowseColumnsList == null) {
		
				if (m_columnHeadingsMap.size() == 0) {
			
					new AuimlTaskMessage(Utils.mri("JOURNAL_VIEWER_DISPLAY_COLUMNS_WARNING"),
				        m_env, m_utm).display();	
					return;
				}
				
				Enumeration e = m_columnHeadingsMap.keys();

				ArrayList<ItemDescriptor[]> colDescList = new ArrayList<ItemDescriptor[]>();
				ArrayList<String> columnHeadingsList = new ArrayList<String>();

				while (e.hasMoreElements()) {

					String sColumnName = (String)e.nextElement();
					String sColumnHeading = m_columnHeadingsMap.get(sColumnName);

					colDescList.add(new ItemDescriptor[] {
							
							new ItemDescriptor(newDescriptorName(), sColumnHeading),
							new ItemDescriptor(newDescriptorName(), sColumnName)
						});
					
					columnHeadingsList.add(sColumnHeading);
				}

				SortUtility.sort(colDescList, SortUtility.makeCollationKey(columnHeadingsList),
					SortUtility.Order.ASCENDING);
				
				m_idBrowseColumnsList = new
					ItemDescriptor[colDescList.size()][2];
				
				m_idBrowseColumnsList = colDescList.toArray(m_idBrowseColumnsList);
			}
			
			ColumnDescriptor[] cdList = new ColumnDescriptor[]{
				(new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_NAME"),
					true)),
				(new ColumnDescriptor(newDescriptorName(), Utils.mri("JOURNAL_VIEWER_COLUMN_NAME"),
					true))};
			
			cdList[0].setDefaultWidth(30);
			cdList[1].setDefaultWidth(30);
			
			ObjectLister objLister = new ObjectLister(m_env, m_utm,
					MessageFormat.format(Utils.mri("PANEL_TITLE_BROWSE_COLUMNS"),
							new Object[] {"QSYS2" + m_env.getSeparator() + "DISPLAY_JOURNAL"}),
					MessageFormat.format(Utils.mri("MAKE_SELECTION_AND_CLICK"),
							new Object[] { Utils.mri("AUIML_OK_BUTTON") }), true,
					"SINGLE", cdList, m_idBrowseColumnsList);
			
			objLister.show();
			
			int[] iSelectedColumns = objLister.getObjectListSelection();
			
			if ((iSelectedColumns != null) && (iSelectedColumns.length > 0)) {
				
				String sColumnName = m_idBrowseColumnsList[iSelectedColumns[0]][1].getTitle();
				
				m_utm.storeElement(ADDITIONAL_FILTERS);
				
				if (AcsStringUtil.isNullOrEmptyString(m_sAdditionalFilters)) {
					
					m_sAdditionalFilters = sColumnName;
					
				} else {
					
					// Append the column name to existing additional filters
					m_sAdditionalFilters = m_sAdditionalFilters + "\r\n" + sColumnName;
				}
				
				m_utm.refreshElement(ADDITIONAL_FILTERS);
			}
			
		} catch (Exception e) {
			
			new AuimlTaskMessage(e, m_env, m_utm).display();
		}
	}
	
	/**
	 * Launches a dialog allowing users to browse and select journal codes
	 * to filter journal data on
	 */
	private void browseJournalCodes() {
		
		try {
			
			if (m_idBrowseJournalCodesList == null) {
				
				Enumeration e = m_journalCodeMap.elements();
				
				ArrayList<JournalCode> jrnlCodeList = new ArrayList<JournalCode>();
				for (; e.hasMoreElements();) jrnlCodeList.add((JournalCode)e.nextElement());
				
				ArrayList<String> journalCodes = new ArrayList<String>();
				for (JournalCode code : jrnlCodeList) journalCodes.add(code.getCode());
				
				SortUtility.sort(jrnlCodeList, SortUtility.makeCollationKey(journalCodes),
					SortUtility.Order.ASCENDING);
				
				m_idBrowseJournalCodesList = new ItemDescriptor[jrnlCodeList.size()][2];
				
				for (int iIndex = 0; iIndex < jrnlCodeList.size(); iIndex++) {
					
					JournalCode code = jrnlCodeList.get(iIndex);
					
					m_idBrowseJournalCodesList[iIndex] = new ItemDescriptor[]{
							
							new ItemDescriptor(newDescriptorName(), code.getCode()),
							new ItemDescriptor(newDescriptorName(), code.getDescription())
					};
				}
			}
			
			ColumnDescriptor[] cdList = new ColumnDescriptor[]{
				(new ColumnDescriptor(newDescriptorName(), Utils.mri("JOURNAL_CODE"),
					true)),
				(new ColumnDescriptor(newDescriptorName(), Utils.mri("DESCRIPTION"),
					true))
			};
			
			cdList[0].setDefaultWidth(15);
			cdList[1].setDefaultWidth(45);
			
			ObjectLister objLister = new ObjectLister(m_env, m_utm,
					Utils.mri("PANEL_TITLE_JOURNAL_CODES"),
					MessageFormat.format(Utils.mri("MAKE_MULTIPLE_SELECTIONS_AND_CLICK"),
							new Object[] { Utils.mri("AUIML_OK_BUTTON") }), true,
					"MULTIPLE", cdList, m_idBrowseJournalCodesList);
			
			objLister.show();

			int[] iSelectedCodes = objLister.getObjectListSelection();
			
			if ((iSelectedCodes != null) && (iSelectedCodes.length > 0)) {
				
				StringBuilder jrnlCodesSB = new StringBuilder(25);
				
				for (int iIndex = 0; iIndex < iSelectedCodes.length; iIndex++) {
					
					// Comma delimiter between entries
					if (iIndex > 0) jrnlCodesSB.append(", ");

					jrnlCodesSB.append(m_idBrowseJournalCodesList[iSelectedCodes[iIndex]][0].getTitle());
				}
				
				setJournalCodes(jrnlCodesSB.toString());
				m_utm.refreshElement(JOURNAL_CODES_COMBO);
			}
			
		} catch (Exception e) {
			
			new AuimlTaskMessage(e, m_env, m_utm).display();
		}
	}
	
	/**
	 * Load journal codes and descriptions to be used later on
	 *  
	 * @throws Exception Upon failure to load journal codes and descriptions
	 */
	private void loadJournalCodeAndEntryTypeMaps() throws Exception {
	
		ArrayList<String[]> arJournalCodes = m_spCaller.getValidJournalCodeList();
		
		ArrayList<JournalCode> jrnlCodeList = new ArrayList<JournalCode>();
		
		for (String[] sJournalInfo : arJournalCodes) {
			
			JournalCode code = new JournalCode(sJournalInfo[0], sJournalInfo[1]);

			m_journalCodeMap.put(code.getCode(), code);
			jrnlCodeList.add(code);
		}

		addJournalCodesToList(jrnlCodeList);
		
		ArrayList<String[]> arEntryTypes = m_spCaller.getValidJournalEntryTypesList();
		
		for (String[] sEntryTypeInfo : arEntryTypes) {

			JournalEntryType entryType = new JournalEntryType(sEntryTypeInfo[0],
				sEntryTypeInfo[1], sEntryTypeInfo[2]);
			
			m_journalEntryTypeMap.put(entryType.getEntryType(), entryType);
		}
	}
	
	/**
	 * Return hint text to display for the given journal code
	 * 
	 * @param sJournalCode The journal code
	 * @return Journal code hint text, or an empty string if the code is unknown
	 */
	private String getJournalCodeHintText(String sJournalCode) {
		
		return m_journalCodeMap.containsKey(sJournalCode) ?
			m_journalCodeMap.get(sJournalCode).getHintText() : "";
	}
	
	/**
	 * Return hint text to display for the given journal entry type
	 * 
	 * @param sEntryType The journal entry type
	 * @return Journal entry type hint text, or an empty string if no
	 * description is available
	 */
	private String getEntryTypeHintText(String sEntryType) {
		
		JournalEntryType entryType = m_journalEntryTypeMap.get(sEntryType);
		String sHintText = "";
		
		if (entryType != null) {

			sHintText = entryType.getHintText();
			
		} else {

			// Fall back to the description of the unknown entry type
			entryType = m_journalEntryTypeMap.get(UNKNOWN_ENTRY_TYPE);

			if (entryType != null) {
			
				sHintText = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
					new Object[] { sEntryType, entryType.getDescription()});
			}
		}
		
		return sHintText;
	}
	
	/**
	 * Launch a dialog displaying journal entry types applicable to the
	 * currently selected journal code
	 */
	private void browseEntryTypes() {
		
		try {
			
			m_utm.storeElement(JOURNAL_CODES_COMBO);
			m_utm.refreshElement(JOURNAL_CODES_COMBO);
			
			Object sJournalCode = getUserObjectFromDescriptorList(m_vdJournalCodes, m_sJournalCodes);
			String sCode = null;
			
			if (sJournalCode == null) {
				
				// Use the journal codes as entered
				sCode = m_sJournalCodes;
				
			} else if (sJournalCode instanceof String) {
					
				sCode = (String)sJournalCode;
				
			} else if (sJournalCode instanceof JournalCode) {
				
				sCode = ((JournalCode)sJournalCode).getCode();
			}
			
			m_spCaller.setJournalCodes(sCode);
			
			ArrayList<String[]> arEntryTypes = m_spCaller.getValidJournalEntryTypesList();
			
			ArrayList<ItemDescriptor[]> descs = new ArrayList<ItemDescriptor[]>();
			
			for (String[] sEntryTypes : arEntryTypes) {
				
				// Filter out unknown entry types from Browse Entry Types dialog
				if (sEntryTypes[1].equals(UNKNOWN_ENTRY_TYPE)) continue;
				
				descs.add(new ItemDescriptor[] {
						
						new ItemDescriptor(newDescriptorName(), sEntryTypes[0]),
						new ItemDescriptor(newDescriptorName(), sEntryTypes[1]),
						new ItemDescriptor(newDescriptorName(), sEntryTypes[2])
					});
			}
			
			ItemDescriptor[][] idList = new ItemDescriptor[descs.size()][3];
			
			idList = descs.toArray(idList);

			ColumnDescriptor[] cdList = new ColumnDescriptor[]{
					
					new ColumnDescriptor(newDescriptorName(), Utils.mri("JOURNAL_CODE"),
								true),
					new ColumnDescriptor(newDescriptorName(), Utils.mri("JOURNAL_ENTRY_TYPE"),
								true),
					new ColumnDescriptor(newDescriptorName(), Utils.mri("DESCRIPTION"),
				                true)
			};
			
			cdList[0].setDefaultWidth(15);
			cdList[1].setDefaultWidth(15);
			cdList[2].setDefaultWidth(45);
						
			ObjectLister objLister = new ObjectLister(m_env, m_utm,
					Utils.mri("PANEL_TITLE_JOURNAL_ENTRY_TYPES"),
					MessageFormat.format(Utils.mri("MAKE_MULTIPLE_SELECTIONS_AND_CLICK"),
							new Object[] { Utils.mri("AUIML_OK_BUTTON") }), true,
					"MULTIPLE", cdList, idList);

			objLister.setAllowSearch(true);
			objLister.show();
			
			int[] iSelectedEntryTypes = objLister.getObjectListSelection();
			
			if ((iSelectedEntryTypes != null) && (iSelectedEntryTypes.length > 0)) {
				
				StringBuilder sbEntryTypes = new StringBuilder(25);
				
				for (int iIndex = 0; iIndex < iSelectedEntryTypes.length; iIndex++) {
					
					// Comma delimiter between entries
					if (iIndex > 0) sbEntryTypes.append(", ");

					sbEntryTypes.append(idList[iSelectedEntryTypes[iIndex]][1].getTitle());					
				}
				
				setEntryTypes(sbEntryTypes.toString());
				m_utm.refreshElement(ENTRY_TYPES_COMBO);
			}
			
		} catch (Exception e) {
			
			new AuimlTaskMessage(e, m_spCaller.getEnvironment(), m_utm).display();
		}
	}
	
	/**
	 * Opens the entry data viewer or the entry data details for each selected journal entry
	 * 
	 * @param sActionCommand The action command identifying the context menu item.
	 * @throws Exception Upon selection or result set error
	 */
	private void processRowAction(String sActionCommand) throws Exception {

		if (m_resultSet != null) {

			if ((m_iResultsGridSelection == null) ||
				(m_iResultsGridSelection.length == 0)) return;
			
			for (int iSelection : m_iResultsGridSelection) {

				// Each selected grid row is converted to its 1-based result set row before the
				// cursor is moved.
				positionResultSet(iSelection + 1);
				
				if (sActionCommand.endsWith(VIEW_DATA_MENU_ITEM)) {
					
					// Open the entry data viewer
					new JournalEntryDataViewer(m_journal, getReceiverForSelection(),
						m_resultSet.getLong("SEQUENCE_NUMBER"), m_env, this).show();
					
				} else if (sActionCommand.endsWith(VIEW_DATA_DETAILS_MENU_ITEM)) {
	
					viewEntryDataDetails();
				}
			}

		} else {
			
			return;
		}
	}
	
	/**
	 * Return the current journal receiver for the selection
	 * 
	 * @return The receiver associated with the selected journal entry
	 * @throws Exception Upon name creation failure
	 */
	private JournalReceiver getReceiverForSelection() throws Exception {
		
		return DbObjectFactory.createJournalReceiver(
				NameFactory.createSystemIdentifier(m_resultSet.getString("RECEIVER_NAME"),
						NameOrigin.QSYS2_DISPLAY_JOURNAL.JOURNAL_RECEIVER_SYSTEM_NAME),
				NameFactory.createSystemIdentifier(m_resultSet.getString("RECEIVER_LIBRARY"),
						NameOrigin.QSYS2_DISPLAY_JOURNAL.JOURNAL_RECEIVER_SYSTEM_SCHEMA));
	}


	/**
	 * Displays the column names and values of the selected journal entry's data
	 * in a non-modal list dialog.
	 * 
	 * @throws Exception If the entry details cannot be retrieved or displayed.
	 */
	private void viewEntryDataDetails() throws Exception {
		
		JournalEntrySPCaller spcDetailsCaller = new JournalEntrySPCaller(m_journal, false, m_env, getSwingContainer());

		ResultSet rsEntryData = null;
		try {

			// Set the journal receiver
			spcDetailsCaller.setStartingReceiver(getReceiverForSelection());
			
			// Journal entry sequence number limit
			long lEndingSequence = m_resultSet.getLong("SEQUENCE_NUMBER");
			
			// Limit journal entries to the selected sequence number
			spcDetailsCaller.setStartingSequenceFilter(lEndingSequence);

			// Use only the journal code for the selected entry
			spcDetailsCaller.setJournalCodes(m_resultSet.getString("JOURNAL_CODE"));

			// Include all entry data
			spcDetailsCaller.setLimitEntryData(false);

			// Parse the journal object with its schema and member
			SystemIdentifier sysName = NameFactory.createSystemIdentifier(m_resultSet.getString("OBJECT"),
					NameOrigin.QSYS2_DISPLAY_JOURNAL.OBJECT_SYSTEM_NAME);
			SystemIdentifier sysSchema = NameFactory.createSystemIdentifier(m_resultSet.getString("OBJECT_SCHEMA"),
					NameOrigin.QSYS2_DISPLAY_JOURNAL.OBJECT_SYSTEM_SCHEMA);
			TablePartition journalObject = DbObjectFactory.createTablePartition(
					NameFactory.createSystemIdentifier(m_resultSet.getString("MEMBER"),
					NameOrigin.QSYS2_DISPLAY_JOURNAL.OBJECT_MEMBER), "");
			journalObject.setTableObject(DbObjectFactory.createTable(sysName, sysSchema));
			
			// Column name and value columns
			ColumnDescriptor[] cdList = new ColumnDescriptor[2];
			cdList[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_NAME"), true);
			cdList[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING"), true);

			// Retrieve entry data details
			rsEntryData = spcDetailsCaller.getJournalEntryDetails();

			ResultSetMetaData rsmd = rsEntryData.getMetaData();
			
			ArrayList<ItemDescriptor[]> entryDataList = new ArrayList<ItemDescriptor[]>();
			
			// Only the first row represents the selected journal entry
			if (rsEntryData.next()) {

				for (int iColumn = 1; iColumn <= rsmd.getColumnCount(); iColumn++) {

					String sColumnName = rsmd.getColumnName(iColumn);
					String sValue = rsEntryData.getString(iColumn);

					entryDataList.add(new ItemDescriptor[] {
							new ItemDescriptor(newDescriptorName(), sColumnName),
							new ItemDescriptor(newDescriptorName(), sValue)
						});
				}
			}

			ItemDescriptor[][] idList = entryDataList.toArray(new ItemDescriptor[entryDataList.size()][2]);

			ObjectLister obl = new ObjectLister(m_env, m_utm,
				MessageFormat.format(Utils.mri("PANEL_TITLE_JOURNAL_ENTRY_DATA_DETAILS"),
				new Object[] {getReceiverForSelection().getQualifiedDisplayName(m_env), String.valueOf(lEndingSequence)}),
				journalObject.getQualifiedDisplayName(m_env),
				false, "MULTIPLE", cdList, idList);

			// Close the dialog
			obl.overrideOKButtonCaption(Utils.mri("CLOSE_BUTTON"));
			
			// Set to non-modal so the caller can continue to select records and view data details
			obl.setModal(false);

			// Show the journal icon on the window
			obl.setIconPath(DbObject.getIconPath("JOURNAL", m_journal));
			
			obl.show();

		} catch (SQLException se) {

			Utils.logException("Error attempting to view data details", se);
			new AuimlTaskMessage(se, spcDetailsCaller.getEnvironment(), m_utm).display();
			return;

		} finally {
			
			// The detail result set and its statement are closed whether or not display succeeded.
			Utils.closeRSandStmt(rsEntryData);
		}
	}
	
	/**
	 * Adjust visual properties on the panel as the object type selection is changed.
	 */
	public void taskCompleted(TaskNotifyCompleteEvent event) {

		String sElementName = event.getElementName();
		String sValue = event.getValue();

		if (sElementName.equals(OBJECT_TYPE_COMBO)) {
			
			// Object name is enabled for any type but ALL, and always for audit journals; member
			// is only enabled for FILE.
			boolean bMemberAndName = (!sValue.equals(Utils.mri("ALL")) || m_journal.isAuditJournal()) ? true : false;
			boolean bMember = bMemberAndName && sValue.equals(Utils.mri("FILE"));
			
			m_utm.setEnabled(OBJECT_SYSTEM_NAME, bMemberAndName);
			m_utm.setEnabled(OBJECT_MEMBER_NAME, bMember);
		}
	}
	
	/**
	 * Enables or disables the View Entry Data pop-up menu actions based on whether one
	 * or more rows are selected in the journal entry retrieval grid.
	 */
	public void selectionChanged(TaskSelectionEvent event) {
		
		String sListName = event.getElementName();
		
		if (sListName.equals(ENTRY_LIST)) {
			
			// Store the current selection
			m_utm.storeElement(ENTRY_LIST);
			
		} else {
			
			return;
		}
		
		// Check to see if there are any rows selected
		if ((m_iResultsGridSelection == null) ||
			(m_iResultsGridSelection.length == 0)) {
			
			m_utm.setEnabled(VIEW_DATA_MENU_ITEM, false);
			m_utm.setEnabled(VIEW_DATA_DETAILS_MENU_ITEM, false);
			
		} else {
		
			// Enable the View Entry Data pop-up menu item
			m_utm.setEnabled(VIEW_DATA_MENU_ITEM, true);
			
			boolean bAllowDetails = true;
			
			for (int iSelection : m_iResultsGridSelection) {

				int iRow = iSelection + 1;
				
				try {

					positionResultSet(iRow);
					
					// Details are only offered when every selected row has journal code R and
					// entry type other than IL; the first row that fails disables it. A row that
					// cannot be read leaves the previous result in place.
					bAllowDetails = ((m_resultSet.getString("JOURNAL_CODE").equalsIgnoreCase("R") == true)
						&& (m_resultSet.getString("JOURNAL_ENTRY_TYPE").equalsIgnoreCase("IL")
						== false)) ? true : false;
					
					if (bAllowDetails == false) break;
					
				} catch (Exception e) {

					Utils.logException("Unable to determine journal code for selected entry", e);
				}
			}

			// Details are only available for record entries
			m_utm.setEnabled(VIEW_DATA_DETAILS_MENU_ITEM, bAllowDetails);
		}
	}
	
	
	/**
	 * Applies the sort criteria, checks the additional filters and retrieves
	 * the journal entries into the results grid.
	 * 
	 * @throws Exception Upon result set creation failure
	 */
	private void refreshEntryList() throws Exception {

		try {
			
			// Verify that panel components are initialized
			m_utm.refreshElement(OBJECT_SYSTEM_SCHEMA);
			m_utm.refreshElement(OBJECT_SYSTEM_NAME);
			m_utm.refreshElement(OBJECT_MEMBER_NAME);
			m_utm.refreshElement(JOURNAL_CODES_COMBO);
			m_utm.refreshElement(ENTRY_TYPES_COMBO);
			m_utm.refreshElement(JOB_NAME);
			m_utm.refreshElement(JOB_USER);
			m_utm.refreshElement(PROGRAM_COMBO);
			
		} catch (Exception e) {

			// Fail immediately if the panel isn't loaded
			return;
		}
		
		// Respect column sort criteria if available 
		if ((m_cdResultsGridStructure != null) && (m_cdResultsGridStructure.length > 0) && 
			(m_csdResultsGrid != null) && (m_csdResultsGrid.length > 0)) {

			// Sort the results by column name
			StringBuilder sbOrderByClause = new StringBuilder(250);
			
			// Sort descriptors whose column is not in the current grid structure are skipped, and
			// each one found adds one "NAME ASC|DESC" key, joined by commas in sort priority
			// order.
			OUTERMOST: for (ColumnSortDescriptor csd : m_csdResultsGrid) {

				for (ColumnDescriptor cd : m_cdResultsGridStructure) {

					if (cd.getName().equals(csd.getColumnName())) {

						AcsLogUtil.logFine("Sorting data in column: " + cd.getTitle() + " , Order " +
							((csd.isAscending() == true) ? "Ascending" : "Descending"));
						
						if (sbOrderByClause.length() > 0) sbOrderByClause.append(", ");

						// The ORDER BY uses the result set metadata of the previous retrieval, so
						// sorting is only possible after one successful retrieval;
						// setResultsGridSortCriteria only refreshes when a result set exists.
						sbOrderByClause.append(m_resultSetMetaData.getColumnName(
							getResultSetColumnForReportColumn(cd)) + " ");
						sbOrderByClause.append(csd.isAscending() ? "ASC" : "DESC");
						
						// Continue with the next sort element
						continue OUTERMOST;
					}
				}
			}
			
			m_spCaller.setOrderByClauseKeys(sbOrderByClause.toString());
		}
		
		// Test the syntax of the additional WHERE clause expressions
		if (AcsStringUtil.isValidNonEmptyString(m_sAdditionalFilters)) {
		
			try {
				
				m_spCaller.checkStatementSyntax();
				
			} catch (Exception e) {
				
				// Throw a nicer error message
				throw new Exception(Utils.mri("JOURNAL_VIEWER_ADDITIONAL_FILTER_ERROR"));
			}
		}

		setListStatus(Utils.mri("RETRIEVING_LIST_FROM_SYSTEM"));
		m_utm.refreshElement(LIST_STATUS_LABEL);
		
		// Reset entry list status
		resetEntryList();

		// Disable the entry list while rows are retrieved
		m_utm.setEnabled(ENTRY_LIST, false);
		m_utm.refreshElement(ENTRY_LIST);

		// Track whether an error occurs during retrieval
		Exception exception = null;
		
		try {
		
			// Errors are held until the list status and controls are updated, so the grid is
			// re-enabled and shows ERROR before the exception propagates to the caller.
			m_resultSet = m_spCaller.getJournalEntries();
			m_resultSet.beforeFirst();
			
		} catch (Exception e) {
			
			exception = e;
		}

		if (m_resultSet != null) {
			
			// Status 2 marks rows as still retrievable; 3 means retrieval has ended and 1 is set
			// when a row fetch fails.
			m_listStatus = 2;
			m_resultSetMetaData = m_resultSet.getMetaData();
		
			m_resultSet.setFetchSize(RESULT_SET_BLOCK_SIZE);
		
			// Initialize columns 
			if (m_cdResultsGridStructure == null) {
				
				initializeColumns();
			}
		}
		
		// Enable the entry list for viewing
		m_utm.setEnabled(ENTRY_LIST, true);
		updateListStatus(true);
		
		if (exception != null) {
			
			// Report the retrieval error
			throw exception;
		}
		
		// Enable results grid controls
		m_utm.setEnabled(COLUMNS_BTN, true);
		m_utm.setEnabled(SAVE_RESULTS_BTN, true);
	}

	
	/** Cleans up resources associated with the entry list */
	private void resetEntryList() {
		
		// Reset entry list status
		m_listStatus = 3;

		cleanUpResults();
		
		m_knownRowCount = 0;
		m_rowsMap.clear();
		m_iResultsGridSelection = new int[0];
	}
	
	/**
	 * Refreshes the entry list status message to indicate
	 * a completed retrieval state.
	 * 
	 * @param bRefreshElement Refresh element to update the list status
	 */
	private void updateListStatus(boolean bRefreshElement) {
		
		SQLWarning warn = null;
		String sHintText = null;
		String sStatus;
		
		if (m_resultSet == null) {
			
			sStatus = Utils.mri("ERROR");
			
		} else {

			if (resultContainsRows() == false) {
				
				sStatus = Utils.mri("COMPLETE_NO_RESULTS");
				
			} else if (m_spCaller.areAnyFiltersSet()) {
				
				sStatus = Utils.mri("COMPLETE_FILTERED");
				
			} else {
			
				sStatus = Utils.mri("COMPLETE");
			}

			// Check statement warnings
			try {

				warn = (m_resultSet == null) ? null : m_resultSet.getStatement().getWarnings();
				
				if (warn != null) {
				
					sStatus = MessageFormat.format(Utils.mri("WITH_WARNINGS"), new Object[]{sStatus});
					sHintText = Utils.formatExceptionMessage(warn, true, m_env);
					AcsLogUtil.logFine("Statement WARNING: " + sHintText);
				}
				      
			} catch (SQLException se) {

				Utils.logException("Failed to retrieve warnings", se);
			}
		}
		
		setListStatus(sStatus);
		
		if (bRefreshElement) m_utm.refreshElement(LIST_STATUS_LABEL);
		
		if (m_utm != null) m_utm.setHintText(LIST_STATUS_LABEL, sHintText);
	}

	
	/**
	 * Cleanly close the result set, if non-null.
	 */
	private void cleanUpResults() {
		
		Utils.closeRSandStmt(m_resultSet);
		m_resultSet = null;
	}
	
	/**
	 * Return true if the current result set contains rows.
	 */
	private boolean resultContainsRows() {
		
		try {
			
			// getRow() is 0 when the cursor is before the first row or after the last, so first()
			// is tried then; first() moves the cursor, and later reads position it explicitly
			// again.
			return ((m_resultSet != null) && ((m_resultSet.getRow() > 0) || (m_resultSet.first())));
			
		} catch (Exception e) {
			
			return false;
		}
	}
	
	
	/**
	 * Builds the column descriptors for the result set columns, using the
	 * journal outfile column headings where available, and determines
	 * the default columns to display.
	 * 
	 * @throws Exception If column meta data cannot be retrieved
	 */
	private void initializeColumns() throws Exception {

		// QSYS and QSYS2 are fallbacks used whenever the catalog lookups find no table or fail.
		String sOutfileSchema = "QSYS";
		String sMRISchema = "QSYS2";
		
		Statement stmt = null;

		try {
			
			stmt = m_env.getConnection().createStatement();
			
			// Get outfile schema
			AcsLogUtil.logFine("Retrieving journal model outfile schema --> CALL SYSIBM.SQLTABLES('', '*LIBL', 'QADSPJR5', '', 'DATATYPE = ''I5CLI''')");
			ResultSet rs = stmt.executeQuery("CALL SYSIBM.SQLTABLES('', '*LIBL', 'QADSPJR5', '', 'DATATYPE = ''I5CLI''')"); 

			if (rs.next()) {
				
				sOutfileSchema = rs.getString(2);
			}
			
		} catch (Exception e) {
			
			Utils.logException("Failed to determine the journal model outfile schema, defaulting to " +
				sOutfileSchema, e);
			
		} finally {
			
			Utils.closeStmt(stmt);
		}

		AcsLogUtil.logFine("Journal model outfile schema: " + sOutfileSchema);
		
		// Get message file schema
		if (m_env.atVRMOrHigher(V7R2M0)) {
		
			try {
				
				stmt = m_env.getConnection().createStatement();
				
				AcsLogUtil.logFine("Retrieving QSQPDMRI schema --> CALL SYSIBM.SQLTABLES('', '*LIBL', 'QSQPDMRI', '', 'DATATYPE = ''I5CLI''')");
				ResultSet rs = stmt.executeQuery("CALL SYSIBM.SQLTABLES('', '*LIBL', 'QSQPDMRI', '', 'DATATYPE = ''I5CLI''')"); 

				if (rs.next()) {
					
					sMRISchema = rs.getString(2);
				}
				
			} catch (Exception e) {
				
				Utils.logException("Failed to determine the QSQPDMRI schema, defaulting to " +
					sMRISchema, e);
				
			} finally {
				
				Utils.closeStmt(stmt);
			}

			AcsLogUtil.logFine("QSQPDRMI schema: " + sMRISchema);
		}

		// Retrieve column headings for the journal entry columns
		try {

			StringBuilder sbSQL = new StringBuilder(250);

			// Create a 2-column table mapping query column names to journal outfile column names
			sbSQL.append("WITH X (COLUMN_NAME, JO_COLUMN_NAME) AS ");

			sbSQL.append("(VALUES ");
			sbSQL.append("('ENTRY_TIMESTAMP', 'OWTSTP'), ");
			sbSQL.append("('SEQUENCE_NUMBER', 'OWSEQN'), ");
			sbSQL.append("('JOURNAL_CODE', 'OWCODE'), ");
			sbSQL.append("('JOURNAL_ENTRY_TYPE', 'OWENTT'), ");
			sbSQL.append("('COUNT_OR_RRN', 'JOCTRR'), ");
			sbSQL.append("('ENTRY_DATA', 'JOESD'), ");
			sbSQL.append("('NULL_VALUE_INDICATORS', 'JONVI'), ");
			sbSQL.append("('OBJECT', 'OWONAM'), ");
			sbSQL.append("('OBJECT_SCHEMA', 'OWOLIB'), ");
			sbSQL.append("('MEMBER', 'QJOOMB'), ");
			sbSQL.append("('OBJECT_TYPE', 'OWOTYP'), ");
			sbSQL.append("('OBJECT_TYPE_INDICATOR', 'JOOBJIND'), ");
			sbSQL.append("('FILE_TYPE_INDICATOR', 'QJOFILETYP'), ");
			sbSQL.append("('JOURNAL_IDENTIFIER', 'JOJID'), ");
			sbSQL.append("('CURRENT_USER', 'OWUSPF'), ");
			sbSQL.append("('JOB_NAME', 'OWJOB'), ");
			sbSQL.append("('JOB_USER', 'OWUSER'), ");
			sbSQL.append("('JOB_NUMBER', 'OWNBR'), ");
			sbSQL.append("('THREAD', 'OWTHREAD'), ");
			sbSQL.append("('PROGRAM_NAME', 'OWPGM'), ");
			sbSQL.append("('PROGRAM_LIBRARY', 'OWPGMLIB'), ");
			sbSQL.append("('PROGRAM_LIBRARY_ASP_DEVICE', 'OWPGMDEV'), ");
			sbSQL.append("('PROGRAM_LIBRARY_ASP_NUMBER', 'OWPGMASP'), ");
			sbSQL.append("('COMMIT_CYCLE', 'JOCCID'), ");
			sbSQL.append("('NESTED_COMMIT_LEVEL', 'JOCMTLVL'), ");
			sbSQL.append("('XID', 'JOXID'), ");
			sbSQL.append("('LUW', 'JOLUW'), ");
			sbSQL.append("('REMOTE_PORT', 'OWRPORT'), ");
			sbSQL.append("('REMOTE_ADDRESS', 'OWRADR'), ");
			sbSQL.append("('SYSTEM_NAME', 'OWSYNM'), ");
			sbSQL.append("('SYSTEM_SEQUENCE_NUMBER', 'OWSYSSEQ'), ");
			sbSQL.append("('REFERENTIAL_CONSTRAINT', 'JORCST'), ");
			sbSQL.append("('TRIGGER', 'JOTGR'), ");
			sbSQL.append("('IGNORE_ON_APPLY', 'JOIGNAPY'), ");
			sbSQL.append("('MINIMIZED_ENTRY_DATA', 'JOMINESD'), ");
			sbSQL.append("('MINIMIZED_ON_FIELD_BOUNDARY', 'JOMINESD'), ");
			sbSQL.append("('INDICATOR_FLAG', 'JOFLAG'), ");
			sbSQL.append("('RECEIVER_NAME', 'OWRCV'), ");
			sbSQL.append("('RECEIVER_LIBRARY', 'OWRCVLIB'), ");
			sbSQL.append("('RECEIVER_ASP_DEVICE', 'OWRCVDEV'), ");
			sbSQL.append("('RECEIVER_ASP_NUMBER', 'OWRCVASP'), ");
			sbSQL.append("('ARM_NUMBER', 'OWARM'), ");
			sbSQL.append("('PARENT_FILE_ID', 'OWPFID'), ");
			sbSQL.append("('OBJECT_FILE_ID', 'OWOFID'), ");
			sbSQL.append("('OBJECT_FIlE_NAME', 'OWOBJN'), ");
			sbSQL.append("('OBJECT_ASP_DEVICE', 'OWASP'), ");
			sbSQL.append("('OBJECT_ASP_NUMBER', 'OWASPN'), ");
			sbSQL.append("('RELATIVE_DIRECTORY_FILE_ID', 'OWRPFI'), ");
			sbSQL.append("('PATH_NAME', 'OWPNM'), ");
			sbSQL.append("('DLO_NAME', 'OWODLO'), ");
			sbSQL.append("('FOLDER_PATH', 'OWOFLR') ");
			sbSQL.append(") ");

			// On V7R2M0 and above, also use the QSQPDMRI text
			if (m_env.atVRMOrHigher(V7R2M0) && (isFarEastCountry() == false)) {

				// Join the mapping table against the outfile columns and the MRI table to get column headings
				sbSQL.append("SELECT COLUMN_NAME, COLUMN_HEADING FROM X, LATERAL");
				sbSQL.append("(SELECT COLUMN_HEADING FROM ");
				sbSQL.append("QSYS2");
				sbSQL.append(m_env.getSeparator()).append("SYSCOLUMNS WHERE TABLE_SCHEMA = '");
				sbSQL.append(sOutfileSchema);
				sbSQL.append("' AND TABLE_NAME IN(");

				sbSQL.append("'QAJRNCHG', 'QASYOWJ5', 'QAWRKJRNA'");

				sbSQL.append(") AND SYSTEM_COLUMN_NAME = X.JO_COLUMN_NAME UNION ALL ");

				// Include the MRI catalog
				sbSQL.append("SELECT MRI_TEXT AS COLUMN_HEADING FROM ");
				sbSQL.append(sMRISchema);
				sbSQL.append(m_env.getSeparator());

				sbSQL.append("QSQPDMRI WHERE X.COLUMN_NAME = MRI_NAME ");
				sbSQL.append("AND MRI_NAME <> 'PROGRAM_LIBRARY'");

				sbSQL.append(") AS Y");
				
			} else {

				// Join the mapping table against the outfile columns to get column headings
				sbSQL.append("SELECT COLUMN_NAME, ");
				
				// Use the translated name for the minimized on field boundary column
				sbSQL.append("CASE COLUMN_NAME WHEN 'MINIMIZED_ON_FIELD_BOUNDARY' THEN ");
				// Single quotes in the translated text are doubled so the CASE literal stays valid
				// SQL.
				sbSQL.append("'").append(Utils.mri("MINIMIZED_ON_FIELD_BOUNDARY").toUpperCase().replace("'", "''")).append("' ");
				
				// Otherwise continue to retrieve its column heading
				sbSQL.append("ELSE COLUMN_HEADING END AS COLUMN_HEADING FROM X, LATERAL");

				sbSQL.append("(SELECT COLUMN_HEADING FROM ");
				sbSQL.append("QSYS2");
				sbSQL.append(m_env.getSeparator()).append("SYSCOLUMNS WHERE TABLE_SCHEMA = '");
				sbSQL.append(sOutfileSchema);
				sbSQL.append("' AND TABLE_NAME IN(");

				sbSQL.append("'QAJRNCHG', 'QASYOWJ5', 'QAWRKJRNA', ");

				sbSQL.append("'QADSPJR5'");

				sbSQL.append(") AND SYSTEM_COLUMN_NAME = X.JO_COLUMN_NAME) AS Y");
			}
			
			// Execute the column heading query
			stmt = m_env.getConnection().createStatement();
			
			AcsLogUtil.logFine("Retrieving journal outfile column headings --> " + sbSQL.toString());
			ResultSet rs = stmt.executeQuery(sbSQL.toString());

			rs.setFetchSize(RESULT_SET_BLOCK_SIZE);

			// Load up the map with column name/heading pairs
			while (rs.next()) {

				String sColumnName = rs.getString(1);
				String sColumnHeading = rs.getString(2);

				StringBuilder sbColumnHeading = new StringBuilder(60);

				if (AcsStringUtil.isNullOrEmptyString(sColumnHeading)) {
					sbColumnHeading.append(sColumnName);

				} else {
					// Headings are made of 20-character segments; join them into a single line
					int iHeadingLength = sColumnHeading.trim().length();

					String sPart1 = (iHeadingLength >= 20) ?
						sColumnHeading.substring(0, 20) :
							sColumnHeading.trim();
						String sPart2 = (iHeadingLength <= 20) ? "" :
							(iHeadingLength > 40) ? sColumnHeading.substring(20, 40) :
								sColumnHeading.substring(20).trim();
						String sPart3 = (iHeadingLength <= 40) ? "" :
							sColumnHeading.substring(40).trim();

						// Keep a single space between the segments
						sbColumnHeading.append(sPart1.endsWith(" ") ? sPart1.trim() + " " : sPart1);
						sbColumnHeading.append(sPart2.endsWith(" ") ? sPart2.trim() + " " : sPart2);
						sbColumnHeading.append(sPart3);
				}

				m_columnHeadingsMap.put(sColumnName, sbColumnHeading.toString().trim());
			}
			
		} catch (Exception e) {
			
			Utils.logException("Failed to determine the journal model outfile column headings", e);
			
		} finally {

			Utils.closeStmt(stmt);
		}
		
		int iTotalColumns = m_resultSetMetaData.getColumnCount();
		m_cdAllEntriesColumns = new ColumnDescriptor[iTotalColumns];

		int iColumnIndex;
		
		for (int iColumn = 0; iColumn < iTotalColumns; iColumn++) {
			
			iColumnIndex = iColumn + 1;
			
			String sColumnName = m_resultSetMetaData.getColumnName(iColumnIndex);
			
			// Make sure the column heading map contains the column name
			if (m_columnHeadingsMap.containsKey(sColumnName) == false) {
				
				// Use column name if a heading could not be found 
				m_columnHeadingsMap.put(sColumnName, sColumnName);
			}
			
			// Parse default column widths from the column heading and meta data col/type
			String sColumnHeading = m_columnHeadingsMap.get(sColumnName);
			
			int iType = m_resultSetMetaData.getColumnType(iColumnIndex);
			int iColumnSize = m_resultSetMetaData.getColumnDisplaySize(iColumnIndex);
			// Two extra characters of padding are added to the heading width; VARCHAR columns take
			// the heading width instead of their display size, and the result is clamped to 8..50,
			// so a 3-character heading gets width 8 and a 200-character column gets 50.
			int iHeadingWidth = sColumnHeading.length() + 2;
			
			// Create column descriptor and set name, heading and maximum size
			m_cdAllEntriesColumns[iColumn] = new ColumnDescriptor(COLUMN_NAME_PREFIX + iColumnIndex,
				sColumnHeading,
				true);

			// VARCHAR columns are sized by their heading
			if (iType == java.sql.Types.VARCHAR) {

				iColumnSize = iHeadingWidth;
			}

			// Compare column display size to heading and select higher value
			int iColumnWidth = iColumnSize > iHeadingWidth ? iColumnSize : iHeadingWidth;
			
			// Pass column width, minimum and maximum values
			iColumnWidth = (iColumnWidth < MIN_COLUMN_WIDTH) ? MIN_COLUMN_WIDTH :
				((iColumnWidth > MAX_COLUMN_WIDTH) ? MAX_COLUMN_WIDTH : iColumnWidth);
			
			m_cdAllEntriesColumns[iColumn].setDefaultWidth(iColumnWidth);
			
			// Add column to searchable list
			m_columnsMap.put(sColumnHeading, m_cdAllEntriesColumns[iColumn]);
		}
		
		// Construct default columns
		ArrayList<ColumnDescriptor> colList = new ArrayList<ColumnDescriptor>();

		if (m_journal.isAuditJournal()) {

			// Headings are resolved through the name-to-heading map and then the
			// heading-to-descriptor map; a name absent from the result set yields a null entry in
			// the default list.
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("ENTRY_TIMESTAMP")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("SEQUENCE_NUMBER")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOURNAL_CODE")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOURNAL_ENTRY_TYPE")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("ENTRY_DATA")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("OBJECT")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("OBJECT_SCHEMA")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("MEMBER")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("OBJECT_TYPE")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("OBJECT_ASP_DEVICE")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("OBJECT_FILE_ID")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("PATH_NAME")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("CURRENT_USER")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOB_NAME")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOB_USER")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOB_NUMBER")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("PROGRAM_NAME")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("PROGRAM_LIBRARY")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("PROGRAM_LIBRARY_ASP_DEVICE")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("REMOTE_PORT")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("REMOTE_ADDRESS")));

		} else {

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("ENTRY_TIMESTAMP")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("SEQUENCE_NUMBER")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOURNAL_CODE")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOURNAL_ENTRY_TYPE")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("COUNT_OR_RRN")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("ENTRY_DATA")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("NULL_VALUE_INDICATORS")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("INDICATOR_FLAG")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("OBJECT")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("OBJECT_SCHEMA")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("MEMBER")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("OBJECT_TYPE")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("FILE_TYPE_INDICATOR")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOURNAL_IDENTIFIER")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("OBJECT_FILE_ID")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("PATH_NAME")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("CURRENT_USER")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOB_NAME")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOB_USER")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("JOB_NUMBER")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("PROGRAM_NAME")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("PROGRAM_LIBRARY")));

			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("PROGRAM_LIBRARY_ASP_DEVICE")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("REMOTE_PORT")));
			colList.add(m_columnsMap.get(m_columnHeadingsMap.get("REMOTE_ADDRESS")));
		}

		// Set default entry columns
		m_cdDefaultEntriesColumns = new ColumnDescriptor[colList.size()];
		m_cdDefaultEntriesColumns = colList.toArray(m_cdDefaultEntriesColumns);
		
		/* Now that the column descriptors have been initialized for the
		 * viewer grid, retrieve the column preferences from the
		 * journal viewer settings.  These preferences include:
		 * - Columns to display (columnsToDisplay)
		 * - Columns to hide (columnsToHide)
		 */
		
		retrieveColumnPreferences();
	}
	

	/**
	 * Return true if the country ID is for a FarEast country
	 */
	private boolean isFarEastCountry() {

		String sCountryId = "";
		
		try {

			sCountryId = m_env.getServerJob().toIAccessJob(m_env).getCountryID();

		} catch (Exception e) {

			AcsLogUtil.logFine("Failed to determine job country ID");
		}

		AcsLogUtil.logFine("Country ID: " + sCountryId);
		
		// Return true for far east countries
		if (sCountryId.equals("CN") ||
			sCountryId.equals("HK") ||
			sCountryId.equals("MO") ||
			sCountryId.equals("JP") ||
			sCountryId.equals("KP") ||
			sCountryId.equals("KR")) {
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Launches a dialog allowing users to select columns to display
	 * or hide in the journal viewer's entry retrieval grid.  If columns
	 * are selected upon confirmation of the user's selections, then they
	 * will be built via <code>buildDisplayRow</code> in real-time.
	 * 
	 * <p/>If the dialog is cancelled, the current columns are kept.
	 */
	private void selectColumns() {

		AuimlColumnChooser acc = new AuimlColumnChooser(m_env, m_utm, 
				m_cdAllEntriesColumns, m_cdResultsGridStructure,
				m_cdDefaultEntriesColumns, true);
		
		ColumnDescriptor[] cdSelected = acc.show();
		
		if ((cdSelected == null) || (cdSelected.length == 0)) return;
		
		// The row cache is cleared because cached rows hold values for the previous column layout.
		m_rowsMap.clear();
		
		saveColumnPreferences(cdSelected, acc.getUnSelectedColumns());
		
		// Store the new column set and begin viewing the result set
		// using alternate columns
		m_cdResultsGridStructure = cdSelected;
		
		AcsLogUtil.logFine("Apply the new column preferences...");
		m_utm.refreshElement(ENTRY_LIST);
	}
	
	/*****************
	 * SETTER/GETTERS
	 *****************/

	/** Returns the journal whose entries are viewed */
	public Journal getJournal() {
		return m_journal;
	}
	
	/** @see JournalViewer#m_vdStartingReceiver */
	public ValueDescriptor[] getStartingReceiverList() {
		return m_vdStartingReceiver;
	}

	/** @see JournalViewer#m_startingReceiver */
	public void setStartingReceiver(String sReceiver) throws IllegalUserDataException {
		m_startingReceiver = sReceiver;
	}

	/** @see JournalViewer#m_startingReceiver */
	public String getStartingReceiver() {
		return m_startingReceiver;
	}

	/** @see JournalViewer#m_vdEndingReceiver */
	public ValueDescriptor[] getEndingReceiverList() {
		return m_vdEndingReceiver;
	}

	/** @see JournalViewer#m_endingReceiver */
	public void setEndingReceiver(String sReceiver) throws IllegalUserDataException {
		m_endingReceiver = sReceiver;
	}

	/** @see JournalViewer#m_endingReceiver */
	public String getEndingReceiver() {
		return m_endingReceiver;
	}
	
	/** @see JournalViewer#m_dEntryDataByteLimit */
	public void setEntryDataByteLimit(double dLimit) throws IllegalUserDataException {
		m_dEntryDataByteLimit = dLimit;
	}
	
	/** @see JournalViewer#m_dEntryDataByteLimit */
	public double getEntryDataByteLimit() {
		return m_dEntryDataByteLimit;
	}

	/** @see JournalViewer#m_bFilterBySequenceNumber */
	public void setFilterBySequenceNumber(boolean bFilterBySeq) throws IllegalUserDataException {
		m_bFilterBySequenceNumber = bFilterBySeq;
	}

	/** @see JournalViewer#m_bFilterBySequenceNumber */
	public boolean isFilterBySequenceNumber() {
		return m_bFilterBySequenceNumber;
	}

	/** @see JournalViewer#m_dStartingSequenceNumber */
	public void setStartingSequenceNumber(double dSequenceNumber) throws IllegalUserDataException {
		m_dStartingSequenceNumber = dSequenceNumber;
	}

	/** @see JournalViewer#m_dStartingSequenceNumber */
	public double getStartingSequenceNumber() {
		return m_dStartingSequenceNumber;
	}

	/** @see JournalViewer#m_bFilterBySequenceNumberEnd */
	public void setFilterBySequenceNumberEnd(boolean bFilterBySeq) throws IllegalUserDataException {
		m_bFilterBySequenceNumberEnd = bFilterBySeq;
	}

	/** @see JournalViewer#m_bFilterBySequenceNumberEnd */
	public boolean isFilterBySequenceNumberEnd() {
		return m_bFilterBySequenceNumberEnd;
	}

	/** @see JournalViewer#m_dEndingSequenceNumber */
	public void setEndingSequenceNumber(double dSequenceNumber) throws IllegalUserDataException {
		m_dEndingSequenceNumber = dSequenceNumber;
	}

	/** @see JournalViewer#m_dEndingSequenceNumber */
	public double getEndingSequenceNumber() {
		return m_dEndingSequenceNumber;
	}

	/** @see JournalViewer#m_bFilterByEntryDateTime */
	public void setFilterByEntryDateTime(boolean bEntryDateTime) throws IllegalUserDataException {
		m_bFilterByEntryDateTime = bEntryDateTime;
	}

	/** @see JournalViewer#m_bFilterByEntryDateTime */
	public boolean isFilterByEntryDateTime() {
		return m_bFilterByEntryDateTime;
	}

	/** @see JournalViewer#m_cEntryDate */
	public void setEntryDate(Calendar cDate) throws IllegalUserDataException {
		m_cEntryDate = cDate;
	}

	/** @see JournalViewer#m_cEntryDate */
	public Calendar getEntryDate() {
		return m_cEntryDate;
	}

	/** @see JournalViewer#m_cEntryTime */
	public void setEntryTime(Calendar cTime) throws IllegalUserDataException {
		m_cEntryTime = cTime;
	}

	/** @see JournalViewer#m_cEntryTime */
	public Calendar getEntryTime() {
		return m_cEntryTime;
	}

	/** @see JournalViewer#m_bFilterByEntryEndDateTime */
	public void setFilterByEntryEndDateTime(boolean bEntryDateTime) throws IllegalUserDataException {
		m_bFilterByEntryEndDateTime = bEntryDateTime;
	}

	/** @see JournalViewer#m_bFilterByEntryEndDateTime */
	public boolean isFilterByEntryEndDateTime() {
		return m_bFilterByEntryEndDateTime;
	}

	/** @see JournalViewer#m_cEntryEndDate */
	public void setEntryEndDate(Calendar cDate) throws IllegalUserDataException {
		m_cEntryEndDate = cDate;
	}

	/** @see JournalViewer#m_cEntryEndDate */
	public Calendar getEntryEndDate() {
		return m_cEntryEndDate;
	}

	/** @see JournalViewer#m_cEntryEndTime */
	public void setEntryEndTime(Calendar cTime) throws IllegalUserDataException {
		m_cEntryEndTime = cTime;
	}

	/** @see JournalViewer#m_cEntryEndTime */
	public Calendar getEntryEndTime() {
		return m_cEntryEndTime;
	}

	/** @see JournalViewer#m_vdJournalCodes */
	public ValueDescriptor[] getJournalCodesList() {
		return m_vdJournalCodes;
	}

	/***
	 * Adds a journal code to the existing list of value descriptors
	 * after the special values and the known journal codes.
	 * 
	 * @param sJournalCode The journal code to add
	 */
	private void addJournalCodeToList(String sJournalCode) {
		
		ArrayList<ValueDescriptor> jrnlCodeList = new ArrayList<ValueDescriptor>();
		
		for (ValueDescriptor journalCode : m_vdJournalCodes) {

			jrnlCodeList.add(journalCode);
			
			// Don't add duplicates
			if (journalCode.getTitle().equals(sJournalCode)) return;
		}

		// Add the journal code after the *ALL and *CTL entries and the known journal codes
		jrnlCodeList.add(2 + (m_journalCodeMap == null ? 0 : m_journalCodeMap.size()),
			newValueDescriptor(sJournalCode));
		
		m_vdJournalCodes = jrnlCodeList.toArray(m_vdJournalCodes);
	}
	
	/***
	 * Adds journal codes to the existing list of value descriptors
	 * starting at the third index.
	 * 
	 * @param journalCodeList List of JournalCode objects to add after *ALL and *CTL special values
	 */
	private void addJournalCodesToList(ArrayList<JournalCode> journalCodeList) {
		
		if ((journalCodeList == null) || (journalCodeList.size() == 0)) return;
		
		ArrayList<ValueDescriptor> jrnlCodeList = new ArrayList<ValueDescriptor>();
		
		for (ValueDescriptor journalCode : m_vdJournalCodes) {

			jrnlCodeList.add(journalCode);
		}

		int iOffset = 2;
		
		for (int iIndex = 0; iIndex < journalCodeList.size(); iIndex++) {
			
			JournalCode jrnlCode = journalCodeList.get(iIndex);
			ValueDescriptor jrnlCodeVD = newValueDescriptor(jrnlCode.getCode());
			jrnlCodeVD.setUserObject(jrnlCode);
			
			// Remove if the original list contains the journal code
			for (ValueDescriptor vd : jrnlCodeList) {
				
				if (vd.getTitle().equals(jrnlCodeVD.getTitle())) {
					
					jrnlCodeList.remove(vd);
					break;
				}
			}
			
			// Add the journal code after the *ALL and *CTL entries
			jrnlCodeList.add(iOffset++, jrnlCodeVD);
		}
		
		m_vdJournalCodes = jrnlCodeList.toArray(m_vdJournalCodes);
	}
	
	/**
	 * Sets the journal code filter.  Values typed by the user are upper cased
	 * and added to the journal code list value descriptors.
	 * 
	 * @param sJournalCode The journal code to use
	 * @throws IllegalUserDataException Upon invalid journal code input 
	 */
	public void setJournalCodes(String sJournalCode) throws IllegalUserDataException {

		if (AcsStringUtil.isNullOrEmptyString(sJournalCode)) {

			m_sJournalCodes = m_vdJournalCodes[0].getTitle();
			
		} else {
			
			// Determine if the user selected an item from the list or typed in their filter
			boolean bListItem = getUserObjectFromDescriptorList(
					m_vdJournalCodes, sJournalCode) != null ? true : false;
			
			// A title matching a list item is kept as is; typed text is trimmed and upper-cased in
			// the client locale.
			m_sJournalCodes = bListItem ? sJournalCode :
				sJournalCode.trim().toUpperCase(AcsEnvironment.getEnvironment().getLocale());
			
			addJournalCodeToList(m_sJournalCodes);
		}
	}

	/** @see JournalViewer#m_sJournalCodes */
	public String getJournalCodes() {
		return m_sJournalCodes;
	}

	/** @see JournalViewer#m_vdEntryTypes */
	public ValueDescriptor[] getEntryTypesList() {
		return m_vdEntryTypes;
	}

	/** @see JournalViewer#m_sEntryTypes */
	public void setEntryTypes(String sEntryTypes) throws IllegalUserDataException {
		
		if (AcsStringUtil.isNullOrEmptyString(sEntryTypes)) {

			m_sEntryTypes = m_vdEntryTypes[0].getTitle();
			
		} else {
			
			// Determine if the user selected an item from the list or typed in their filter
			boolean bListItem = getUserObjectFromDescriptorList(
					m_vdEntryTypes, sEntryTypes) != null ? true : false;
			
			m_sEntryTypes = bListItem ? sEntryTypes :
				sEntryTypes.trim().toUpperCase(AcsEnvironment.getEnvironment().getLocale());
		}
	}

	/** @see JournalViewer#m_sEntryTypes */
	public String getEntryTypes() {
		return m_sEntryTypes;
	}

	/** @see JournalViewer#m_vdUser */
	public ValueDescriptor[] getUserList() {
		return m_vdUser;
	}

	/***
	 * Adds a user to the existing list of value descriptors
	 * at the second index.
	 * 
	 * @param sUser The user to add
	 */
	private void addUserToList(String sUser) {
		
		ArrayList<ValueDescriptor> userList = new ArrayList<ValueDescriptor>();
		
		for (ValueDescriptor user : m_vdUser) {

			userList.add(user);
			
			// Don't add duplicates
			if (user.getTitle().equals(sUser)) return;
		}

		// Add the user after the *ALL entry
		userList.add(1, newValueDescriptor(sUser));
		
		m_vdUser = userList.toArray(m_vdUser);
	}
	
	
	/** @see JournalViewer#m_sUser */
	public void setUser(String sUser) throws IllegalUserDataException {
		
		m_sUser = sUser;
		
		// If the user is not in the combo box list, then add it
		addUserToList(m_sUser);
	}

	/** @see JournalViewer#m_sUser */
	public String getUser() {
		return m_sUser;
	}

	/** @see JournalViewer#m_bSpecificJob */
	public void setSpecificJob(boolean bSpecificJob) throws IllegalUserDataException {
		m_bSpecificJob = bSpecificJob;
	}

	/** @see JournalViewer#m_bSpecificJob */
	public boolean isSpecificJob() {
		return m_bSpecificJob;
	}
	
	public String[] getJobNameSuggestionList(String sString) {
		return null;
	}
	
	public void setJobName(String sName) throws IllegalUserDataException {
		m_sJobName = AcsStringUtil.isNullOrEmptyString(sName) ? "" :
			sName.trim().toUpperCase(AcsEnvironment.getEnvironment().getLocale());
	}

	public String getJobName() {
		return m_sJobName;
	}

	public String[] getJobUserSuggestionList(String sString) {
		return null;
	}
	
	public void setJobUser(String sUser) throws IllegalUserDataException {
		m_sJobUser = AcsStringUtil.isNullOrEmptyString(sUser) ? "" :
			sUser.trim().toUpperCase(AcsEnvironment.getEnvironment().getLocale());
	}

	public String getJobUser() {
		return m_sJobUser;
	}

	public String[] getJobNumberSuggestionList(String sString) {
		return null;
	}

	public String getJobNumber() {
		return m_sJobNumber;
	}

	/**
	 * Validate whether the job number is an integer.  If it is not, an
	 * invalid user data exception will be thrown.  If the string is null
	 * or empty, the job number value will be cleared.
	 */
	public void setJobNumber(String sNumber) throws IllegalUserDataException {
		
		try {
			
			if (AcsStringUtil.isNullOrEmptyString(sNumber)) {
				
				m_sJobNumber = "";
				
			} else {
				
				// Throws if the job number is not an integer
				new Integer(sNumber).toString();
				
				m_sJobNumber = sNumber.trim();
			}
			
		} catch (Exception e) {
			
			Utils.logException("Job number is invalid", e);
			throw new IllegalUserDataException(MessageFormat.format(Utils.mri("INVALID_NUMBER"),
					new Object[] { sNumber }));
		}
	}
	
	/** @see JournalViewer#m_vdProgram */
	public ValueDescriptor[] getProgramList() {
		return m_vdProgram;
	}

	/** @see JournalViewer#m_sProgramName */
	public void setProgram(String sProgram) throws IllegalUserDataException {
		
		if (AcsStringUtil.isNullOrEmptyString(sProgram)) {

			m_sProgramName = Utils.mri("ALL");
			
		} else if (sProgram.equals(Utils.mri("ALL"))) {

			m_sProgramName = sProgram;
			
		} else {
			
			try {
				
				m_sProgramName = NameFactory.createSystemIdentifier(sProgram,
					NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER).toDisplay();
				
			} catch (NameException ne) {

				/*
				 * Throw an illegal user data exception so this field is
				 * marked with validation error color palettes
				 */
				throw ne.toIllegalUserDataException();
			}
		}
	}

	/** @see JournalViewer#m_sProgramName */
	public String getProgram() {
		return m_sProgramName;
	}

	/** @see JournalViewer#m_sAdditionalFilters */
	public void setAdditionalFilters(String sFilters) throws IllegalUserDataException {
		m_sAdditionalFilters = sFilters;
	}

	/** @see JournalViewer#m_sAdditionalFilters */
	public String getAdditionalFilters() {
		return m_sAdditionalFilters;
	}

	
	/** @see JournalViewer#m_bObject */
	public void setObject(boolean bObject) throws IllegalUserDataException {
		m_bObject = bObject;
	}

	/** @see JournalViewer#m_bObject */
	public boolean isObject() {
		return m_bObject;
	}

	/** @see JournalViewer#m_vdObjectType */
	public ValueDescriptor[] getObjectTypeList() {
		return m_vdObjectType;
	}

	/** @see JournalViewer#m_sObjectType */
	public void setObjectType(String sType) throws IllegalUserDataException {

		m_sObjectType = AcsStringUtil.isNullOrEmptyString(sType) ? Utils.mri("ALL") : sType;
	}

	/** @see JournalViewer#m_sObjectType */
	public String getObjectType() {
		return m_sObjectType;
	}

	/** @see JournalViewer#m_vdObjectSystemSchema */
	public ValueDescriptor[] getObjectSystemSchemaList() {
		return m_vdObjectSystemSchema;
	}

	/**
	 * Sets the object system schema filter and adds a new schema to the list of schemas <code>m_vdObjectSystemSchema</code>.
	 * 
	 * @throws IllegalUserDataException If the schema is not a valid schema
	 * for the system it is being connected to.
	 */
	public void setObjectSystemSchema(String sSchemaName) throws IllegalUserDataException {

		if (AcsStringUtil.isNullOrEmptyString(sSchemaName)) {

			// This field refers to a system schema name and is not required
			m_sObjectSystemSchema = "";			

		} else {

			if ((sSchemaName.trim().equals(Utils.mri("USE_LIBL_OF_SERVER_JOB")) ||
				(sSchemaName.trim().equals(Utils.mri("USE_CURRENT_LIBRARY_OF_SERVER_JOB"))))) {
				
				m_sObjectSystemSchema = sSchemaName;

			} else {

				
				// Wildcards in the schema name are only accepted for the audit journal; a wildcard
				// name that fails parsing falls through to normal schema validation, which then
				// reports the error.
				if (m_journal.isAuditJournal() && 
					((sSchemaName.indexOf("*") > -1) || (sSchemaName.indexOf("%") > -1))) {

					// Allow the generic wild-card
					try {
					
						m_sObjectSystemSchema = NameFactory.createSystemIdentifier(
							sSchemaName, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER_WITH_WILDCARD)
							.toDisplay(2);
						
						return;

					} catch (NameException ne) {
						
						// Ignore this exception and let the standard validation handler catch the error
					}
				} 

				Schema schema = NameTools.validateUserEnteredSchema(sSchemaName, m_vdObjectSystemSchema, false, m_env);

				// Persist the new schema in the list of valid schemas
				m_vdObjectSystemSchema = addDbObjectToValueDescriptors(schema, m_vdObjectSystemSchema);
				m_sObjectSystemSchema = schema.getDisplayName();
			}
		}
	}

	/** @see JournalViewer#m_sObjectSystemSchema */
	public String getObjectSystemSchema() {
		return m_sObjectSystemSchema;
	}

	/** @see JournalViewer#m_vdObjectSystemName */
	public ValueDescriptor[] getObjectSystemNameList() {
		return m_vdObjectSystemName;
	}

	/** 
	 * Sets the system name for filtering journal entries
	 * 
	 * @throws IllegalUserDataException Upon invalid system name
	 */
	public void setObjectSystemName(String sSystemName) throws IllegalUserDataException {
		
		if (AcsStringUtil.isNullOrEmptyString(sSystemName)) {

			m_sObjectSystemName = "";
			
		} else if (sSystemName.equals(Utils.mri("ALL"))) {

			m_sObjectSystemName = sSystemName;
			
		} else {
			
			try {
				
				m_sObjectSystemName = NameFactory.createSystemIdentifier(sSystemName,
					NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER).toDisplay();

			} catch (NameException ne) {

				/*
				 * Throw an illegal user data exception so this field is
				 * marked with validation error color palettes
				 */
				throw ne.toIllegalUserDataException();
			}
		}
	}

	/** @see JournalViewer#m_sObjectSystemName */
	public String getObjectSystemName() {
		return m_sObjectSystemName;
	}

	/** @see JournalViewer#m_vdObjectMember */
	public ValueDescriptor[] getObjectMemberList() {
		return m_vdObjectMember;
	}

	/**
	 * Sets the member name for filtering journal entries
	 * 
	 * @throws IllegalUserDataException Upon invalid member name entry
	 */
	public void setObjectMember(String sMemberName) throws IllegalUserDataException {
		
		if (AcsStringUtil.isNullOrEmptyString(sMemberName)) {

			m_sObjectMember = "";
			
		} else if (sMemberName.equals(Utils.mri("ALL")) ||
			sMemberName.equals(Utils.mri("FIRST")) ||
			sMemberName.equals(Utils.mri("NONE"))) {

			// Pass special member values without validation
			m_sObjectMember = sMemberName;
			
		} else {

			try {
				
				m_sObjectMember = NameFactory.createSystemIdentifier(sMemberName,
					NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER).toDisplay();

			} catch (NameException ne) {

				/* Throw an IllegalUserDataException so the field is marked
				 * upon invalid user-entered data.
				 */
				throw ne.toIllegalUserDataException();
			}
		}
	}

	/** @see JournalViewer#m_sObjectMember */
	public String getObjectMember() {
		return m_sObjectMember;
	}

	/** @see JournalViewer#m_csdResultsGrid */
	public void setResultsGridSortCriteria(ColumnSortDescriptor[] sortCriteria) {
		
		if (doColumnSortDescriptorArraysMatch(m_csdResultsGrid, sortCriteria)) return;
		
		m_csdResultsGrid = sortCriteria;

		// If the criteria is not null and differs from the
		// existing sort criteria, refresh the entry list
		if ((m_csdResultsGrid != null) && (m_resultSet != null)) {

			try {
				
				refreshEntryList();
				
			} catch (Exception e) {
				
				Utils.logException("Error retrieving entry list after applying sort criteria", e);
			}
		}
	}

	/** @see JournalViewer#m_csdResultsGrid */
	public ColumnSortDescriptor[] getResultsGridSortCriteria() {
		return m_csdResultsGrid;
	}

	/** @see JournalViewer#m_iResultsGridSelection */
	public void setResultsGridSelection(int[] iSelection) throws IllegalUserDataException {
		m_iResultsGridSelection = iSelection;
	}

	/** @see JournalViewer#m_iResultsGridSelection */
	public int[] getResultsGridSelection() {
		return m_iResultsGridSelection;
	}

	/**
	 * @see JournalViewer#m_rowsMap
	 */
	public void setResultsGridRowAt(int iRow, ItemDescriptor[] id) throws IllegalUserDataException {
		
	}

	/**
	 * @see JournalViewer#m_rowsMap
	 */
	public ItemDescriptor[] getResultsGridRowAt(int iRow) {

		// increment by 1 because m_resultSet starts at 1
		iRow++;

		ItemDescriptor[] rows = null;

		try {
			
			rows = m_rowsMap.get(String.valueOf(iRow));
			
			if ((rows == null) && (m_resultSet != null)) {

				// Position the result to cursor to the requested row and build display row
				positionResultSet(iRow);
				rows = buildDisplayRow(iRow);
			}

		} catch (Exception e) {

			new AuimlTaskMessage(e, m_env, m_utm).display();

			m_listStatus = 1;
			
			return null;
		}

		return rows;
	}

	/** @see JournalViewer#m_knownRowCount */
	public int getResultsGridRowCount() {
		return m_knownRowCount;
	}

	/** @see JournalViewer#m_listStatus */
	public int getResultsGridRowStatus() {
		return m_listStatus;
	}

	/** @see JournalViewer#m_cdResultsGridStructure */
	public ColumnDescriptor[] getResultsGridRowStructure() {
		
		return m_cdResultsGridStructure == null ? new ColumnDescriptor[0]
		                               : m_cdResultsGridStructure;

	}

	/**
	 * @see JournalViewer#m_rowsMap
	 * @see AuimlTaskMessage
	 */
	public void setResultsGridRowsToBeRetrieved(int iRow, int iCount) {
		
		// Nothing is fetched when retrieval has ended (status 3), when nothing is requested, or
		// when rows beyond the requested window are already known; for example with 500 rows
		// known, a request for row 400 and 50 rows returns at once.
		if ((m_listStatus == 3) ||
			(iCount == 0) ||
			(m_knownRowCount > (iRow + iCount))) return;

		try {

			// Track whether the end of the result set was reached
			boolean bEndOfResultSet = false;
			
			/* Construct rows in blocks of 3 * the requested count to avoid
			 * requesting new rows too frequently while scrolling
			 */
			int iTotalRetrieve = iCount * 3;

			// Start/end cursor moves to correlate with row values
			int iResultSetBegin =  iRow + 1;
			
			// End result set
			for (int iResultSet = iResultSetBegin;
				iResultSet < (iResultSetBegin + iTotalRetrieve); iResultSet++) {
				
				if (positionResultSet(iResultSet) == false) {

					// Change the status to indicate that no more rows
					// can be retrieved from this result set
					m_listStatus = 3;
					bEndOfResultSet = true;
					break;
					
				} else {
					
					// Adjust the known number of rows
					m_knownRowCount = iResultSet;
				}
				
				// Map this row under the current result set index
				buildDisplayRow(iResultSet);
			}
			
			AcsLogUtil.logFine("Total known rows: " + String.valueOf(m_knownRowCount));
			AcsLogUtil.logFine("End of result set reached: " + bEndOfResultSet);
			
		} catch (Exception e) {
			
			new AuimlTaskMessage(e, m_spCaller.getEnvironment(), m_utm).display();

			m_listStatus = 1;
			return;
		}
	}

	/**
	 * Return item descriptors from the result set for the given row.
	 * 
	 * @param iRow The row to build display data for
	 * @return Item descriptors associated with the row
	 */
	private ItemDescriptor[] buildDisplayRow(int iRow) throws Exception {

		String sIndex = String.valueOf(iRow);
		
		if (m_rowsMap.containsKey(sIndex)) return m_rowsMap.get(sIndex);

		ItemDescriptor[] rows = null;

		// Columns structure must first be created
		if (m_cdResultsGridStructure == null) return null;
		
		// Create item descriptors per column in the result set
		rows = new ItemDescriptor[m_cdResultsGridStructure.length];
	
		// The JOURNAL_CODE column must exist in the row; a null value throws here and the row is
		// not built.
		m_resultSet.getString("JOURNAL_CODE").equals("R");
		
		// Place the value in the ID and hint text in the description column
		String sValue;
		int iResultSetColumn;
		
		for (int iColumn = 0; iColumn < m_cdResultsGridStructure.length; iColumn++) {

			ColumnDescriptor cdResultsGrid = m_cdResultsGridStructure[iColumn];
			
			// Get the result set column for this grid's column descriptor
			iResultSetColumn = getResultSetColumnForReportColumn(cdResultsGrid);
				
			String sHintText = null;
			
			sValue = m_resultSet.getString(iResultSetColumn);
			
			rows[iColumn] = new ItemDescriptor(newDescriptorName(), sValue);
				
			// Journal code and entry type info will be added as hint text
			if (cdResultsGrid.getTitle().equals(m_columnHeadingsMap.get("JOURNAL_CODE"))) {
				
				sHintText = getJournalCodeHintText(sValue);
				rows[iColumn].setHintText(sHintText);
				
			} else if (cdResultsGrid.getTitle().equals(m_columnHeadingsMap.get("JOURNAL_ENTRY_TYPE"))) {
					
				sHintText = getEntryTypeHintText(sValue);
				rows[iColumn].setHintText(sHintText);
			}
		}

		m_rowsMap.put(sIndex, rows);
		
		return rows;
	}
	
	/**
	 * Positions the result set cursor at the provided index.  This method
	 * will optimize the traversal by trying a single cursor move if advantageous.
	 * 
	 * @param iIndex Index to move the cursor
	 * @return True if the move was made successfully
	 */
	private boolean positionResultSet(int iIndex) throws Exception {
		
		// The previous and next checks rely on getRow() of the current cursor, so sequential
		// scrolling uses relative moves and only jumps fall back to absolute(); row 1 always uses
		// first() so a cursor left before the first row is handled.
		if (iIndex == 1) {
		
			// Move to the first row in the result set
			return m_resultSet.first();
			
		} else if (iIndex == (m_resultSet.getRow() - 1)) {

			// Move to the previous row
			return m_resultSet.previous();
			
		} else if (iIndex == (m_resultSet.getRow() + 1)) {

			// Move to the next row
			return m_resultSet.next();
		}
		
		// Otherwise move to the provided absolute position
		return m_resultSet.absolute(iIndex);
	}
	
	/**
	 * Return the result set column from which data for the given grid column is retrieved.
	 * 
	 * @param cd The report column used to index the result set
	 * @return The column from the result set that will yield the value associated with a report column
	 */
	private int getResultSetColumnForReportColumn(ColumnDescriptor cd) {
		
		// Grid column names are COL_ plus the 1-based result set column index, so stripping the
		// prefix yields the JDBC column number; for example "COL_7" maps to column 7. Renaming
		// descriptors without this prefix breaks every value lookup and the ORDER BY clause.
		return new Integer(cd.getName().substring(COLUMN_NAME_PREFIX.length()));
	}
	
	/** @see JournalViewer#m_sListStatus */
	public void setListStatus(String sStatus) throws IllegalUserDataException {
		m_sListStatus = sStatus;
	}
	
	public String getListStatus() {
		return m_sListStatus;
	}

	/** Reset the filters to their default values */
	private void resetFilters() {
		
		// Set receiver to the first item, the current journal receiver
		m_startingReceiver = m_vdStartingReceiver[0].getTitle();
		
		if (m_bEndingFiltersAvailable) {
		
			m_endingReceiver = m_vdEndingReceiver[0].getTitle();
		}
		
		m_dEntryDataByteLimit = 100;
		
		m_bFilterBySequenceNumber = false;
		m_dStartingSequenceNumber = 1;
		
		m_bFilterBySequenceNumberEnd = false;
		m_dEndingSequenceNumber = 1;
		
		Calendar cNow = Calendar.getInstance();
		
		m_bFilterByEntryDateTime = false;
		m_cEntryDate = cNow;
		m_cEntryTime = cNow;

		m_bFilterByEntryEndDateTime = false;
		m_cEntryEndDate = cNow;
		m_cEntryEndTime = cNow;
		
		// The audit journal defaults to journal code T; other journals default to the first list
		// entry.
		m_sJournalCodes = m_journal.isAuditJournal() ? "T" : m_vdJournalCodes[0].getTitle();
		m_sEntryTypes = m_vdEntryTypes[0].getTitle();
		
		m_bObject = false;
		m_sObjectType = m_vdObjectType[0].getTitle();

		// First try to use the default schema for the environment connection job
		Schema defaultSchema = m_env.getDefaultSchema();
		String sSchema = defaultSchema == null ? "" : defaultSchema.getDisplayName();

		// The default schema of the connection is preferred; without one the first schema entry is
		// used.
		m_sObjectSystemSchema = !sSchema.equals("") ? sSchema : m_vdObjectSystemSchema[0].getTitle();
		
		m_sObjectSystemName = m_vdObjectSystemName[0].getTitle();
		m_sObjectMember = m_vdObjectMember[0].getTitle();
		
		// Show everyone by default
		m_sUser = m_vdUser[0].getTitle();
		
		m_bSpecificJob = false;
		m_sJobName = "";
		m_sJobUser = "";
		m_sJobNumber = "";
		m_sProgramName = m_vdProgram[0].getTitle();

		m_sAdditionalFilters = "";
	}
	
	/***
	 * Returns an array of ValueDescriptors from a list of JournalReceivers
	 * 
	 * @param receivers Journal receiver list to add value descriptors
	 * @return An array of ValueDescriptors
	 */
	private ValueDescriptor[] buildReceiverList(DbObjectList receivers) {

		// Add the special values followed by the receivers
		ArrayList<ValueDescriptor> receiverList = new ArrayList<ValueDescriptor>();
		
		ValueDescriptor vd = newValueDescriptor(Utils.mri("CURRENT"));
		vd.setUserObject("*CURRENT");
		receiverList.add(vd);

		vd = newValueDescriptor(Utils.mri("CURRENT_CHAIN"));
		vd.setUserObject("*CURCHAIN");
		receiverList.add(vd);
		
		vd = newValueDescriptor(Utils.mri("CURRENT_AVAILABLE_CHAIN"));
		vd.setUserObject("*CURAVLCHN");
		receiverList.add(vd);
		
		for (DbObject jrnlReceiver : receivers) {
			
			vd = newValueDescriptor(jrnlReceiver.getQualifiedDisplayName(m_env));
			vd.setUserObject(jrnlReceiver);
			vd.setImageSrc(DbObject.getIconPath(jrnlReceiver.getType(), jrnlReceiver));
			
			receiverList.add(vd);
		}

		ValueDescriptor[] receiverVD = new ValueDescriptor[receiverList.size()];
		return receiverList.toArray(receiverVD);
	}

	  
	/**
	 * Initializes all dropdown lists and filters.  This function
	 * is called immediately before the journal viewer panel is displayed.
	 */
	@Override
	public void load() {

		try {
			
			// Load journal receiver values
			DbObjectList lstReceivers = new DbObjectList();

			try {
				
				lstReceivers = DbObjectList.getJournalReceiversForJournal(m_journal, m_env);
				
			} catch (Exception e) {

				Utils.logException("Failed to retrieve receivers associated with the selected journal", e);
			}
			
			m_vdStartingReceiver = buildReceiverList(lstReceivers);
			
			if (m_bEndingFiltersAvailable) {
				
				m_vdEndingReceiver = buildReceiverList(lstReceivers);
			}

			ArrayList<ValueDescriptor> lstValueDescriptors; 
			
			// Load journal codes list
			m_vdJournalCodes = new ValueDescriptor[2];
			
			ValueDescriptor vd = newValueDescriptor(Utils.mri("ALL"));
			vd.setUserObject("*ALL");
			m_vdJournalCodes[0] = vd;

			vd = newValueDescriptor(Utils.mri("CONTROL_ENTRIES"));
			vd.setUserObject("*CTL");
			m_vdJournalCodes[1] = vd;

			// Load journal code/entry type hash maps
			try {

				loadJournalCodeAndEntryTypeMaps();
				
			} catch (Exception e) {

				Utils.logException("Failed to retrieve journal code list", e);
			}
			
			// Load entry types list
			m_vdEntryTypes = new ValueDescriptor[2];
			
			vd = newValueDescriptor(Utils.mri("ALL"));
			vd.setUserObject("*ALL");
			m_vdEntryTypes[0] = vd;
			
			vd = newValueDescriptor(Utils.mri("RECORD_LEVEL_OPERATIONS"));
			vd.setUserObject("*RCD");
			m_vdEntryTypes[1] = vd;
			
			// Load Object Type list
			lstValueDescriptors = new ArrayList<ValueDescriptor>();

			if (m_journal.isAuditJournal()) {
			
				vd = newValueDescriptor(Utils.mri("ALL"));
				vd.setUserObject("*ALL");
				lstValueDescriptors.add(vd);
			}

			vd = newValueDescriptor(Utils.mri("FILE"));
			vd.setUserObject("*FILE");
			lstValueDescriptors.add(vd);

			if (m_env.atVRMOrHigher(V6R1M0)) {
				
				vd = newValueDescriptor(Utils.mri("LIBRARY"));
				vd.setUserObject("*LIB");
				lstValueDescriptors.add(vd);
			}
			
			vd = newValueDescriptor(Utils.mri("DATA_AREA"));
			vd.setUserObject("*DTAARA");
			lstValueDescriptors.add(vd);

			vd = newValueDescriptor(Utils.mri("DATA_QUEUE"));
			vd.setUserObject("*DTAQ");
			lstValueDescriptors.add(vd);

			m_vdObjectType = new ValueDescriptor[lstValueDescriptors.size()];
			m_vdObjectType = lstValueDescriptors.toArray(m_vdObjectType);
			
			// Load object system schema list
			lstValueDescriptors = new ArrayList<ValueDescriptor>();
			
			if (m_journal.isAuditJournal() == false) {
			
				vd = newValueDescriptor(Utils.mri("USE_LIBL_OF_SERVER_JOB"));
				vd.setUserObject("*LIBL");
				lstValueDescriptors.add(vd);
				
				vd = newValueDescriptor(Utils.mri("USE_CURRENT_LIBRARY_OF_SERVER_JOB"));
				vd.setUserObject("*CURLIB");
				lstValueDescriptors.add(vd);
			}
			
			ValueDescriptor[] vdUserSchemas = null;
			
			try {
				
				vdUserSchemas = dbListToValueDescriptors(
					new SchemaListManager(m_env).getUsersSchemaList(), true);

				for (ValueDescriptor vdUserSchema : vdUserSchemas) {
					
					lstValueDescriptors.add(vdUserSchema);
				}
				
			} catch (Exception e) {
				
				Utils.logException("Failed to retrieve user schema list", e);
			}
			
			m_vdObjectSystemSchema = new ValueDescriptor[lstValueDescriptors.size()];
			m_vdObjectSystemSchema = lstValueDescriptors.toArray(m_vdObjectSystemSchema);

			// Load Object System Name list
			m_vdObjectSystemName = new ValueDescriptor[1];

			vd = newValueDescriptor(Utils.mri("ALL"));
			vd.setUserObject("*ALL");
			m_vdObjectSystemName[0] = vd;

			// Load Object Member list
			m_vdObjectMember = new ValueDescriptor[3];
			
			vd = newValueDescriptor(Utils.mri("ALL"));
			vd.setUserObject("*ALL");
			m_vdObjectMember[0] = vd;

			vd = newValueDescriptor(Utils.mri("FIRST"));
			vd.setUserObject("*FIRST");
			m_vdObjectMember[1] = vd;

			vd = newValueDescriptor(Utils.mri("NONE"));
			vd.setUserObject("*NONE");
			m_vdObjectMember[2] = vd;

			// Load user list
			m_vdUser = new ValueDescriptor[2];

			vd = newValueDescriptor(Utils.mri("ALL"));
			vd.setUserObject("*ALL");
			m_vdUser[0] = vd;

			vd = newValueDescriptor(Utils.upperCaseFirstChar(m_env.getUser()));
			vd.setUserObject(m_env.getUser());
			m_vdUser[1] = vd;
			
			// Load program system name list
			m_vdProgram = new ValueDescriptor[1];

			vd = newValueDescriptor(Utils.mri("ALL"));
			vd.setUserObject("*ALL");
			m_vdProgram[0] = vd;

			// Set default values as the first item element in each list
			resetFilters();

			m_sListStatus = Utils.mri("CLICK_APPLY_OR_REFRESH_TO_LOAD");
			
		} catch (Exception e) {

			Utils.logException("Error in DBF_JournalViewer.load", e);
			return;
		}
	}
	
	/**
	 * Validate final panel entries.
	 * 
	 * @throws IllegalUserDataException If any of the panel dependent data
	 * entries are invalid according to the panel's completion requirements.
	 */
	@Override
	public void verifyChanges() throws IllegalUserDataException {

		if (m_bSpecificJob) {

			if (AcsStringUtil.isNullOrEmptyString(m_sJobName)) {
				
				m_utm.setSelected(JOB_NAME, true);
				throw new IllegalUserDataException(Utils.mri("MONITOR_WIZARD_MISSING_JOB_NAME_FILTER"));
			}
			
			if (AcsStringUtil.isNullOrEmptyString(m_sJobUser)) {

				m_utm.setSelected(JOB_USER, true);
				throw new IllegalUserDataException(Utils.mri("MONITOR_WIZARD_MISSING_JOB_USER_FILTER"));
			}

			// Job numbers must be at least 6 characters long
			if ((m_sJobNumber == null) || (m_sJobNumber.trim().length() < 6)) {

				m_utm.setSelected(JOB_NUMBER, true);
				throw new IllegalUserDataException(Utils.mri("JOB_NUMBER_LENGTH"));
			}
		}
		
		if (m_bObject && m_journal.isAuditJournal() == false) {
		
			if (AcsStringUtil.isNullOrEmptyString(m_sObjectSystemSchema)) {

				m_utm.setSelected(OBJECT_SYSTEM_SCHEMA, true);
				throw new IllegalUserDataException(Utils.mri("MSG_SCHEMA_MUST_BE_SPECIFIED"));
			}

			// Don't allow *LIBL or *CURLIB when the object name is *ALL
			if ((m_sObjectSystemName != null) && m_sObjectSystemName.equals(Utils.mri("ALL")) &&
				(m_sObjectSystemSchema.equals(Utils.mri("USE_LIBL_OF_SERVER_JOB")) ||
				m_sObjectSystemSchema.equals(Utils.mri("USE_CURRENT_LIBRARY_OF_SERVER_JOB")))) {

				m_utm.setSelected(OBJECT_SYSTEM_SCHEMA, true);
				throw new IllegalUserDataException(MessageFormat.format(
						Utils.mri("DISPLAY_JOURNAL_INVALID_SCHEMA_FILTER"),
						new Object[] { m_sObjectSystemSchema }));
			}
			
			// An object name is required unless the object type is library
			if ((m_sObjectType.equals(Utils.mri("LIBRARY")) == false) &&
				AcsStringUtil.isNullOrEmptyString(m_sObjectSystemName)) {

				m_utm.setSelected(OBJECT_SYSTEM_NAME, true);
				throw new IllegalUserDataException(Utils.mri("FILE_NAME_REQUIRED"));
			}
			
			// If file for objects and no member name is listed, do not allow search
			if (m_sObjectType.equals(Utils.mri("FILE")) &&
				AcsStringUtil.isNullOrEmptyString(m_sObjectMember)) {

				m_utm.setSelected(OBJECT_MEMBER_NAME, true);
				throw new IllegalUserDataException(Utils.mri("FILE_MEMBER_REQUIRED"));
			}
		}
	}
	 
	/** Sets filter parameters from UI fields. */
	@Override
	public void save() {
		
		// Reset filters to prevent results from being intersected with previous applies
		m_spCaller.resetAllFilters();
		
		Object oReceiver = getUserObjectFromDescriptorList(
			m_vdStartingReceiver, m_startingReceiver);

		// Set the starting journal receiver
		m_spCaller.setStartingReceiver(oReceiver);

		if (m_bEndingFiltersAvailable) {
		
			m_spCaller.setEndingReceiver(getUserObjectFromDescriptorList(
				m_vdEndingReceiver, m_endingReceiver));
		}
		
		// Now set limit based on the filter
		m_spCaller.setLimitEntryData(true);

		// The byte limit and sequence numbers are held as doubles for the UI and truncated to long
		// here; for example 100.9 becomes 100.
		m_spCaller.setEntryDataByteLimit(new Double(m_dEntryDataByteLimit).longValue());
		
		if (m_bFilterBySequenceNumber) {

			// Set the starting sequence number filter
			m_spCaller.setStartingSequenceFilter(new Double(m_dStartingSequenceNumber).longValue());
		}

		if (m_bFilterBySequenceNumberEnd) {
			
			// Set the ending sequence number filter
			m_spCaller.setEndingSequenceFilter(new Double(m_dEndingSequenceNumber).longValue());
		}
		
		// Set combined date and time for entry date/time and end date/time
		if (m_bFilterByEntryDateTime) {

			m_spCaller.setStartingDateTimeFilter(m_cEntryDate, m_cEntryTime);
		}

		if (m_bFilterByEntryEndDateTime) {

			m_spCaller.setEndingDateTimeFilter(m_cEntryEndDate, m_cEntryEndTime);
		}

		Object oJournalCode = getUserObjectFromDescriptorList(m_vdJournalCodes, m_sJournalCodes);
		
		if (oJournalCode == null) {
			
			// Use the journal codes as entered
			m_spCaller.setJournalCodes(m_sJournalCodes);

		} else if (oJournalCode instanceof JournalCode) {
			
			m_spCaller.setJournalCodes(((JournalCode)oJournalCode).getCode());
			
		} else if (oJournalCode instanceof String) {

			m_spCaller.setJournalCodes((String)oJournalCode);
		}
		
		Object oEntryType = getUserObjectFromDescriptorList(m_vdEntryTypes, m_sEntryTypes);
		
		m_spCaller.setJournalEntryTypes(
			(oEntryType != null ? (String)oEntryType : m_sEntryTypes));
		
		if (m_bObject) {

			m_spCaller.setFilterByObject(true);
			
			Object oObjectType = getUserObjectFromDescriptorList(m_vdObjectType, m_sObjectType);
			
			m_spCaller.setObjectTypeFilter(
				(oObjectType == null ? m_sObjectType : (String)oObjectType));
			
			Object oSchema = getUserObjectFromDescriptorList(m_vdObjectSystemSchema, m_sObjectSystemSchema);

			if (oSchema == null) {
			
				m_spCaller.setObjectSystemSchemaFilter(m_sObjectSystemSchema);
				
			} else if (oSchema instanceof Schema) {

				m_spCaller.setObjectSystemSchemaFilter(((Schema)oSchema).getSystemName());
				
			} else if (oSchema instanceof String) {

				m_spCaller.setObjectSystemSchemaFilter((String)oSchema);
			}
			
			if (AcsStringUtil.isValidNonEmptyString(m_sObjectSystemName) &&
				(m_sObjectSystemName.trim().equals(Utils.mri("ALL")) == false)) {

				try {

					m_spCaller.setObjectSystemNameFilter(
						NameFactory.createSystemIdentifier(m_sObjectSystemName,
						NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER));
					
				} catch (NameException ne) {

					Utils.logException("Error formatting system name", ne);
				}
			}
			
			// Only add the object member filter for files
			if (m_sObjectType.equals(Utils.mri("FILE"))) {

				Object oObjectMember = getUserObjectFromDescriptorList(m_vdObjectMember, m_sObjectMember);
				
				if (oObjectMember == null) {

					try {

						m_spCaller.setObjectMemberFilter(
							NameFactory.createSystemIdentifier(m_sObjectMember,
							NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER));
						
					} catch (NameException ne) {

						Utils.logException("Error formatting member name", ne);
					}
				} else { 

					m_spCaller.setObjectMemberFilter((String)oObjectMember);
				}
			}
		}
		
		/* If the value is *ALL, don't set the user filter */
		Object oUser = getUserObjectFromDescriptorList(m_vdUser, m_sUser);
		
		// Selected special values are only applied when not *ALL; typed or browsed text is split
		// on single whitespace or commas, so "A, B" yields "A", "", "B".
		if (oUser instanceof String) {

			if (((String)oUser).equals("*ALL") == false) {
				
				// Split users on single white space and commas
				m_spCaller.setUserFilter(m_sUser.split("[\\s,]"));
			} 
			
		} else {
			
			// Split users on single white space and commas
			m_spCaller.setUserFilter(m_sUser.split("[\\s,]"));
		}

		if (m_bSpecificJob) {

			m_spCaller.setJobFilter(new AcsJob(m_sJobNumber, m_sJobUser, m_sJobName, m_env.getSystemName()));
		}

		/* If the value is *ALL, don't set the program filter */
		Object oProgramName = getUserObjectFromDescriptorList(m_vdProgram, getProgram());
		
		// The program filter is skipped for *ALL; a name that cannot be parsed is dropped without
		// notice.
		if ("*ALL".equals(oProgramName) == false) {

			try {
			
				m_spCaller.setProgramFilter(NameFactory.createSystemIdentifier(m_sProgramName,
						NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER));
				
			} catch (NameException ne) {
				// Ignore invalid program names
			}
		}
		
		// Add the where clause expressions if available
		if (AcsStringUtil.isValidNonEmptyString(m_sAdditionalFilters)) {

			m_spCaller.setWhereClauseExpressions(m_sAdditionalFilters);
		}
	}
	
	//******************************* Column Preference Methods *************************/
	
	/**
	 * Retrieves column preferences for the type of journal being viewed
	 * and sets the results grid column set if values exist in the journal
	 * viewer settings, otherwise the default column set is used.
	 */
	private void retrieveColumnPreferences() {
		
		AcsLogUtil.logFine("Retrieving column preferences...");
		
		try {
			
			String sColumnsToDisplay = null;
			String sColumnsToHide = null;
			
			if (m_journal.isAuditJournal()) {
				
				sColumnsToDisplay = m_settings.getAuditColumnsToDisplay();
				sColumnsToHide = m_settings.getAuditColumnsToHide();
				
			} else {

				sColumnsToDisplay = m_settings.getColumnsToDisplay();
				sColumnsToHide = m_settings.getColumnsToHide();
			}
			
			AcsLogUtil.logFine("Columns to show: " + (sColumnsToDisplay == null ?
				"< Default Columns >" : sColumnsToDisplay));
			AcsLogUtil.logFine("Columns to hide: " + sColumnsToHide);
			
			ArrayList<ColumnDescriptor> columnsList =
				new ArrayList<ColumnDescriptor>();
			
			ColumnDescriptor cd = null;
			
			if (sColumnsToDisplay != null) {
				
				// The limit of -1 keeps empty trailing entries, which are then logged as unknown
				// columns.
				String[] sDisplayCols = sColumnsToDisplay.split(",", -1);
				
				for (String sColumn : sDisplayCols) {
					
					// Add the col desc by column heading in the displayed columns list
					cd = m_columnsMap.get(sColumn);
					
					if (cd == null) {
						
						AcsLogUtil.logFine("Warning - Ignoring unknown column: " + sColumn);
						
					} else {
					
						columnsList.add(cd);
					}
				}
				
			} else {
				
				// Add the column descriptor to the columns list from the default columns list
				for (ColumnDescriptor colDesc : m_cdDefaultEntriesColumns) {
					
					columnsList.add(colDesc);
				}
				
				// Process hidden columns
				if (sColumnsToHide != null) {
					
					String[] sHiddenCols = sColumnsToHide.split(",", -1);
					
					for (String sColumn : sHiddenCols) {
						
						// Remove the col desc by column heading in the displayed columns list
						if (sColumn.length() > 0) {
					
							cd = m_columnsMap.get(sColumn);
							
							if (cd == null) {
								
								AcsLogUtil.logFine("Warning - Ignoring unknown column: " + sColumn);
								
							} else {
							
								columnsList.remove(cd);
							}
						}
					}
				}
			}
			
			// Copy the items in the array list to m_cdResultsGridStructure
			if (columnsList.size() > 0) {

				m_cdResultsGridStructure = new ColumnDescriptor[columnsList.size()];
				m_cdResultsGridStructure = 
					columnsList.toArray(m_cdResultsGridStructure);
				
				return;
			}
			
		} catch (Exception e) {

			Utils.logException("Exception retrieving column preferences from registry", e);
		}

		// Use the default set of columns if none were found in the settings
		AcsLogUtil.logFine("Showing default columns");
		// The default column set is used when no saved column matches or reading the settings
		// fails.
		m_cdResultsGridStructure = m_cdDefaultEntriesColumns;
	}
	
	/**
	 * Saves columns to display and columns to hide in the journal viewer
	 * settings corresponding to the type of journal being viewed
	 * 
	 * @param selectedCols Columns to display
	 * @param unSelectedCols Columns to hide
	 */
	private void saveColumnPreferences(ColumnDescriptor[] selectedCols,
		ColumnDescriptor[] unSelectedCols) {
		
		AcsLogUtil.logFine("Saving column preferences...");
		
		StringBuilder sbColumnsToDisplay = new StringBuilder(250);
		StringBuilder sbColumnsToHide = new StringBuilder(250);
		
		// Preferences are stored as comma-joined heading texts, so a heading containing a comma
		// does not restore correctly.
		for (int iIndex = 0; iIndex < selectedCols.length; iIndex++) {
			
			sbColumnsToDisplay.append(selectedCols[iIndex].getTitle());
			
			if ((iIndex + 1) < selectedCols.length) {
				
				sbColumnsToDisplay.append(",");
			}
		}

		for (int iIndex = 0; iIndex < unSelectedCols.length; iIndex++) {
			
			sbColumnsToHide.append(unSelectedCols[iIndex].getTitle());
			
			if ((iIndex + 1) < unSelectedCols.length) {
				
				sbColumnsToHide.append(",");
			}
		}

		AcsLogUtil.logFine("Columns to show: " + sbColumnsToDisplay.toString());
		AcsLogUtil.logFine("Columns to hide: " + sbColumnsToHide.toString());
		
		if (m_journal.isAuditJournal()) {
		
			m_settings.setAuditColumnsToDisplay(sbColumnsToDisplay.toString());
			m_settings.setAuditColumnsToHide(sbColumnsToHide.toString());
			
		} else {
			
			m_settings.setColumnsToDisplay(sbColumnsToDisplay.toString());
			m_settings.setColumnsToHide(sbColumnsToHide.toString());
		}
		
		// Persist the settings
		m_settings.save();
	}
}
