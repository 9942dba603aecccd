package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.as400.access.Job;
import com.ibm.etools.iseries.edit.sql.SQLFormatter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsBusyIcon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.gui.AcsStickyColumnModel;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.DataActions;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Program;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;
import com.ibm.iaccess.plugins.db.runsql.SqlFmtSettings;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.BrowseUserDialog;
import com.ibm.iaccess.plugins.db.utils.JobListBean;
import com.ibm.iaccess.plugins.db.ve.VisualExplain;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.util.Configuration;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
@SuppressWarnings("serial")
/**
 * GUI to select and display SQL Details for SQL jobs. This class can get all
 * active SQL jobs based on filter values. It presents the active SQL jobs and
 * gives the user the ability to view details for the jobs.
 */
public class SqlDetailsForJobs extends AcsJFrame implements Constants, ActionListener
{
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static final class Actions
	{
		public static final String SHOW_FILTERS = "SHOW_FILTERS"; //$NON-NLS-1$
		public static final String HIDE_FILTERS = "HIDE_FILTERS"; //$NON-NLS-1$
		public static final String APPLY = "APPLY"; //$NON-NLS-1$
		public static final String REFRESH = "REFRESH"; //$NON-NLS-1$
		public static final String COLUMNS = "COLUMNS"; //$NON-NLS-1$
		public static final String BROWSE_USERS = "BROWSE_USERS"; //$NON-NLS-1$
		public static final String SHOW_DETAILS = "SHOW_DETAILS"; //$NON-NLS-1$
	}

	/** Display Settings object that should be used to apply settings to new objects. */
	private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(), 900, 600, 800, 600);

	private static final String VERTICAL_DIVIDER_LOCATION = "verticalDivider"; //$NON-NLS-1$
	private static final String HORIZONTAL_DIVIDER_LOCATION = "horizontalDivider"; //$NON-NLS-1$
	private static final int DEFAULT_VERTICAL_DIVIDER_LOCATION = 600;
	private static final int DEFAULT_HORIZONTAL_DIVIDER_LOCATION = 500;

	private static final String COLUMNS_STICKY_ID = SqlDetailsForJobs.class.getSimpleName() + "ColumnInfo"; //$NON-NLS-1$

	// Filter section variables
	private Component m_filtersPanel;

	// Split pane divider variables.
	private JScrollPane m_activeJobsTblScrollPane;
	private JScrollPane m_detailsTblScrollPane;
	private JSplitPane m_horizontalSplitPane; // Top, Bottom
	private JSplitPane m_verticalSplitPane; // Bottom: left, right

	// Buttons
	private JButton m_buttonShowHideFilters;
	private JButton m_buttonRefresh;
	private JButton m_applyBtn;
	private JButton m_buttonBrowseUser;

	// Button handlers
	private ButtonListener m_buttonListener;

	// Details Text area
	private AcsJSyntaxPane m_statementTextArea;
	private String m_statementText = null; // SQL statement text currently shown

	// Table variables
	protected AcsJTable m_tableActiveJobs; // Top table: has active jobs
	protected AcsJTable m_tableDetails; // Lower right side table: has details for a selected active job

	// Connection variables
	// The hashtable connection holds Connections keyed by database name.
	// This is used if the user selects a job that uses a database name other
	// than the launch time DB name.
	private final Hashtable<String, DBEnvironment> m_connections = new Hashtable<String, DBEnvironment>();
	public DBEnvironment m_env = null;
	private boolean m_bPrivateEnv = false; // Indicates if we created our own environment within this panel

	// Filter objects
	private JobListBean m_jlb = null;
	private AcsJComboBox m_jobNameComboBox;
	private AcsJComboBox m_jobUserComboBox;
	private AcsJComboBox m_jobNumberComboBox;
	private AcsJComboBox m_jobCurUserNumberComboBox;

	private String m_jobName = null;
	private String m_jobUser = null;
	private String m_jobNumber = null;

	// status label variable
	private JLabel m_statusLabel;

	// Active jobs context menu variables
	private JMenuItem m_jobsDefaultAction;
	private AcsJPopupMenu m_jobsContextMenu;
	private JMenuItem m_jobsMenuItemShowDetails;
	private JMenuItem m_jobsMenuItemStartfMonitor;
	private JMenuItem m_jobsMenuItemJobLog;
	private JMenuItem m_jobsMenuItemEndJob;

	// Details table context menu variables
	private JMenuItem m_detailsDefaultAction;
	private AcsJPopupMenu m_detailsContextMenu;
	private JMenuItem m_detailsMenuItemRefresh;
	private JMenuItem m_detailsMenuItemWorkWithSql;
	private JMenuItem m_detailsMenuItemVE;
	private JMenuItem m_detailsMenuItemExplainSql;
	private JMenuItem m_detailsMenuItemShowQueryOptions;

	// Other variables
	private AcsJob m_selectedJob = null;
	private DetailsTableModelData m_detailsTableModelData;
	private final SQLFormatter m_formatter;

	private boolean m_bLoadOnLaunch = false;

	/**
	 * Constructor.
	 * 
	 * @param env
	 *            Database environment to run the stored procedures with
	 * @param job
	 *            Optional specific job to show details for.
	 * @param owner
	 *            Window used to parent the dialog GUI (can be null)
	 * @param bLoadOnLaunch true to have the window load on launch, false to have the window launch ready for user input, not loading data.
	 */
	public SqlDetailsForJobs(DBEnvironment env, AcsJob job, Component owner, boolean bLoadOnLaunch)
	{
		super(owner);

		m_env = env;

		// Apply incoming job selection, if any
		if (null != job)
		{
			m_jobName = job.getJobName();
			m_jobUser = job.getJobUser();
			m_jobNumber = job.getJobNumber();
		}

		m_jlb = new JobListBean(m_env);
		m_jlb.setJobNameFilter(m_jobName);
		m_jlb.setJobUserFilter(m_jobUser);
		m_jlb.setJobNumberFilter(m_jobNumber);

		m_bLoadOnLaunch = bLoadOnLaunch;

		// The syntax-pane configuration comes from a shared DefaultSyntaxKit object, so these
		// changes apply to every syntax pane in the process and not only to this window.
		Configuration jsyntaxPaneConfig = DefaultSyntaxKit.getConfig(DefaultSyntaxKit.class);
		jsyntaxPaneConfig.put("PopupMenu", "copy-to-clipboard,-,select-all,-,find,find-next");  //$NON-NLS-1$//$NON-NLS-2$
		jsyntaxPaneConfig.remove("Action.goto-line"); //$NON-NLS-1$
		jsyntaxPaneConfig.remove("Action.show-abbs"); //$NON-NLS-1$
		jsyntaxPaneConfig.remove("Action.complete-word"); //$NON-NLS-1$
		jsyntaxPaneConfig.remove("Action.jump-to-pair"); //$NON-NLS-1$
		jsyntaxPaneConfig.remove("Action.dup-lines-up"); //$NON-NLS-1$
		jsyntaxPaneConfig.remove("Action.dup-lines-down"); //$NON-NLS-1$
		jsyntaxPaneConfig.remove("Action.toggle-comments"); //$NON-NLS-1$
		jsyntaxPaneConfig.remove("Action.delete-lines"); //$NON-NLS-1$

		m_formatter = SqlFmtSettings.getInstance().getFormatter();

		initGUI();
		initGUICustom();
	}

	/**
	 * Initializes GUI components.
	 */
	private void initGUI()
	{
		try
		{
			// No need to worry, we cleanup the connection when user closes this
			// frame.
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			getContentPane().setLayout(new BorderLayout());

			// Instantiate button listener that handles all button actions
			m_buttonListener = new ButtonListener();
			m_horizontalSplitPane = new JSplitPane();
			getContentPane().add(m_horizontalSplitPane, "Center"); //$NON-NLS-1$
			m_horizontalSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			m_horizontalSplitPane.setResizeWeight(0.0);
			m_horizontalSplitPane.setOneTouchExpandable(true);
			m_horizontalSplitPane.add(getTopPanel(), "top"); //$NON-NLS-1$
			m_horizontalSplitPane.add(getBottomPanel(), "bottom"); //$NON-NLS-1$
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
		}
	}

	/**
	 * Initialize GUI custom components.
	 */
	private void initGUICustom()
	{
		// Set the frame icon
		setIconImage(AcsJarAccessor.getIconFromMrmResourcesIcons("currentsql16.gif").getImage()); //$NON-NLS-1$
		setTitle(Utils.mri(AcsMriKeys_db.SQL_DETAILS_FOR_JOB, m_env.getSystemName()));

		// Init the the context menu
		initActiveJobsContextMenu();
		initDetailsTblContextMenu();

		pack();
		m_displaySettings.applyTo(this);
		// Divider locations are applied after pack and the saved window size, so they are placed
		// inside the final frame.
		m_horizontalSplitPane.setDividerLocation(m_displaySettings.getIntValue(HORIZONTAL_DIVIDER_LOCATION, DEFAULT_HORIZONTAL_DIVIDER_LOCATION));
		m_verticalSplitPane.setDividerLocation(m_displaySettings.getIntValue(VERTICAL_DIVIDER_LOCATION, DEFAULT_VERTICAL_DIVIDER_LOCATION));
	}
	
	@Override
	public void setVisible(boolean bIsVisible)
	{
		super.setVisible(bIsVisible);
		
		if (bIsVisible)
		{
	        setLocation(m_displaySettings.getLocation());
			new AcsDaemonThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// The window replaces the given environment with its own connection on a
						// daemon thread, so the caller's environment is left untouched; on failure
						// the given one is kept and m_bPrivateEnv stays false.
						m_env = DBEnvironment.newInstance(m_env.getSystemConfig(),  m_env.getDatabaseName(), 
								DBEnvironment.getDefaultConnectionProperties(m_env.getAS400(), m_env.getDatabaseName()),
								null, SqlDetailsForJobs.this);
						m_bPrivateEnv = true;
					}
					catch (Exception e)
					{
						Utils.logException("Failed to obtain private environment for SQL Details", e);
						m_bPrivateEnv = false;
					}
					// The job list must use the same environment as the rest of the window before
					// the first load.
					m_jlb.setEnvironment(m_env);
					
					if (m_bLoadOnLaunch)
					{
						updateTableWithActiveJobs();
					}
                }
			}).start();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.iaccess.base.gui.AcsJFrame#dispose()
	 */
	@Override
	public void dispose()
	{
		// Save dialog and divider sizes
		m_displaySettings.setIntValue(HORIZONTAL_DIVIDER_LOCATION, m_horizontalSplitPane.getDividerLocation());
		m_displaySettings.setIntValue(VERTICAL_DIVIDER_LOCATION, m_verticalSplitPane.getDividerLocation());
		m_displaySettings.save(this);

		// Connections are closed on a pool thread so dispose does not block the event thread on
		// network calls.
		AcsThreadPool.runInGlobalDaemonPool(new Runnable()
		{
			public void run()
			{
				// Clean up obtained environments if any
				if (m_bPrivateEnv && m_env != null)
				{
					m_env.close();
				}

				for (Iterator<DBEnvironment> itEnvs = m_connections.values().iterator(); itEnvs.hasNext();)
				{
					DBEnvironment env = itEnvs.next();
					env.close();
				}
			}
		});

		super.dispose();
	}

	/**
	 * Get the connection the Environment currently set for the tasks at hand.
	 * 
	 * @return the connection.
	 */
	private DBEnvironment getEnvironment()
	{
		DBEnvironment env = m_env;

		try
		{
			// Fails with NullPointerException before any details have been loaded; that is caught
			// below and the launch-time environment is used.
			String database = m_detailsTableModelData.database;
			if (database != null)
			{
				// Always store DB names in upper case
				String dbName = database.toUpperCase(Locale.ENGLISH);
				env = m_connections.get(dbName);
				if (env == null)
				{
					Database dbDb = DbObjectFactory.createDatabase(
						NameFactory.createSQLIdentifier(dbName, NameOrigin.QSYS_QADBXRMTNM.DBXRDBN));
					dbDb.retrieveData(m_env);
					env = DBEnvironment.newInstance(
						m_env.getSystemConfig(), dbDb.getName().toSqlObjectReference(), this);
					// Environments opened here are cached for the life of the window and closed in
					// dispose.
					m_connections.put(dbName, env);
				}
			}
		}
		catch (Exception e)
		{
			Utils.logException("Exception attempting to switch to job's database connection", e);
			env = m_env;
		}

		return env;
	}

	/**
	 * Set up the Active Jobs table Context menu.
	 */
	private void initActiveJobsContextMenu()
	{
		m_jobsContextMenu = new AcsJPopupMenu();
		m_jobsContextMenu.add(m_jobsMenuItemShowDetails = Utils.setDefaultAction(new JMenuItem(Utils.mri(AcsMriKeys_db.SHOW_DETAILS))));
		m_jobsContextMenu.add(m_jobsMenuItemStartfMonitor = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_START_PERFORMACE_MONITOR)));
		m_jobsContextMenu.add(m_jobsMenuItemJobLog = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_JOB_LOG)));
		m_jobsContextMenu.add(m_jobsMenuItemEndJob = new JMenuItem(Utils.mri(AcsMriKeys_db.END_JOB)));
		Utils.setActionListenerForMenu(m_jobsContextMenu, this);
		
        m_jobsDefaultAction = m_jobsMenuItemShowDetails;
	}

	/**
	 * Set up the Details table Context menu.
	 */
	private void initDetailsTblContextMenu()
	{
		m_detailsContextMenu = new AcsJPopupMenu();
		m_detailsContextMenu.add(m_detailsMenuItemRefresh = m_detailsDefaultAction = Utils.setDefaultAction(new JMenuItem(Utils.mri(AcsMriKeys_db.REFRESH))));
		// The SHOW_DETAILS command lets actionPerformed treat Refresh as showDetails by its
		// command string.
		m_detailsMenuItemRefresh.setActionCommand(Actions.SHOW_DETAILS);
		m_detailsContextMenu.add(m_detailsMenuItemWorkWithSql = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT)));
		m_detailsContextMenu.add(m_detailsMenuItemVE = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN)));
		m_detailsContextMenu.add(m_detailsMenuItemExplainSql = new JMenuItem(Utils.mri(AcsMriKeys_db.EXPLAIN_SQL)));
		m_detailsContextMenu.add(m_detailsMenuItemShowQueryOptions = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_QUERY_OPTIONS)));
		Utils.setActionListenerForMenu(m_detailsContextMenu, this);
		
        // Assigns m_jobsDefaultAction and not m_detailsDefaultAction, so after construction
        // double-click and Enter in the jobs table trigger the details Refresh item, which also
        // routes to showDetails.
        m_jobsDefaultAction = m_detailsMenuItemRefresh;
	}

	/**
	 * This is called from constructor to create the top panel of this parent
	 * object.
	 * 
	 * @return the top panel
	 */
	private Component getTopPanel()
	{
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());
		topPanel.add(m_filtersPanel = getFiltersPanel(), "North"); //$NON-NLS-1$
		topPanel.add(getActiveJobsPanel(), "Center"); //$NON-NLS-1$
		return topPanel;
	}

	/**
	 * This panel shows the table that is filled with active job list.
	 * 
	 * @return Component that holds active job list
	 */
	private Component getActiveJobsPanel()
	{
		JPanel jph = new JPanel();
		jph.setLayout(new BorderLayout());
		jph.add(m_activeJobsTblScrollPane = new JScrollPane(), "Center"); //$NON-NLS-1$
		m_activeJobsTblScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		m_activeJobsTblScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jph.add(getButtonsPanel(), "South"); //$NON-NLS-1$
		return jph;
	}

	/**
	 * Creates the panel that shows the filters and the Apply button.
	 * 
	 * @return panel with filters for active jobs
	 */
	private Component getFiltersPanel()
	{
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());

		// Setup a panel to hold filter panel's contents
		JPanel jph = new JPanel();
		jph.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.FILTERS) + ":")); //$NON-NLS-1$
		// Setup the grid bag layout
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.LINE_START;
		// Extra padding below and to the right of each component
		gbc.insets = new Insets(0, 0, 5, 5);
		// Set the layout so we can tell the components where to look
		jph.setLayout(gbl);

		addComponent(new JLabel(Utils.mri(AcsMriKeys_db.JOB_NAME) + ":"), //$NON-NLS-1$
			jph, gbl, gbc, 0, 0, 1, 1);
		addComponent(getJobNameComboBox(), jph, gbl, gbc, 1, 0, 1, 1);

		addComponent(new JLabel(Utils.mri(AcsMriKeys_db.JOB_USER) + ":"), //$NON-NLS-1$
			jph, gbl, gbc, 0, 1, 1, 1);
		addComponent(getJobUserComboBox(), jph, gbl, gbc, 1, 1, 1, 1);

		addComponent(new JLabel(Utils.mri(AcsMriKeys_db.JOB_NUMBER) + ":"), //$NON-NLS-1$
			jph, gbl, gbc, 0, 2, 1, 1);
		addComponent(getJobNumberComboBox(), jph, gbl, gbc, 1, 2, 1, 1);

		addComponent(new JLabel(Utils.mri(AcsMriKeys_db.CURRENT_USER_NUMBER) + ":"), //$NON-NLS-1$
			jph, gbl, gbc, 0, 3, 1, 1);
		addComponent(getCurUserNumberComboBox(), jph, gbl, gbc, 1, 3, 1, 1);
		addComponent(m_buttonBrowseUser = new JButton(Utils.mri(AcsMriKeys_db.BROWSE)),
			jph, gbl, gbc, 2, 3, 1, 1);
		m_buttonBrowseUser.setActionCommand(Actions.BROWSE_USERS);
		m_buttonBrowseUser.addActionListener(m_buttonListener);

		// Setup the Apply button and add it to the panel
		m_applyBtn = new JButton(Utils.mri(AcsMriKeys_db.APPLY));
		m_applyBtn.addActionListener(m_buttonListener);
		m_applyBtn.setActionCommand(Actions.APPLY);
		addComponent(m_applyBtn, jph, gbl, gbc, 0, 4, 1, 1);

		// Add the panel to the top panel and return it
		topPanel.add(jph, "West"); //$NON-NLS-1$
		topPanel.add(new JPanel(), "Center"); //$NON-NLS-1$
		return topPanel;
	}

	/**
	 * Helper to add components where they belong.
	 * 
	 * @param c
	 *            Component to add
	 * @param cont
	 *            Container holding the component
	 * @param gridbag
	 *            GridBagLayout use for adding component
	 * @param gridbagcons
	 *            GridBagContraint used to add component
	 * @param x
	 *            x grid cord
	 * @param y
	 *            y grid cord
	 * @param width
	 *            grid width
	 * @param height
	 *            grid height
	 */
	public void addComponent(Component c, Container cont, GridBagLayout gridbag,
			GridBagConstraints gridbagcons, int x, int y, int width, int height)
	{
		gridbagcons.gridx = x;
		gridbagcons.gridy = y;
		gridbagcons.gridwidth = width;
		gridbagcons.gridheight = height;
		gridbag.setConstraints(c, gridbagcons);
		cont.add(c);
	}

	/**
	 * Get and initialize the Job Name filter combo box.
	 * 
	 * @return Initialized combo box object with list items
	 */
	private AcsJComboBox getJobNameComboBox()
	{
		if (null != m_jobNameComboBox)
			return m_jobNameComboBox;

		m_jobNameComboBox = new AcsJComboBox();
		m_jobNameComboBox.setModel(new DefaultComboBoxModel<>(m_jlb.getJobNameFilterList()));
		m_jobNameComboBox.setEditable(true);

		if (AcsStringUtil.isValidNonEmptyString(m_jobName))
		{
			ValueDescriptor vdJobName = new ValueDescriptor(m_jobName, m_jobName);
			m_jobNameComboBox.addItem(vdJobName);
			m_jobNameComboBox.setSelectedItem(vdJobName);
		}
		return m_jobNameComboBox;
	}  

	/**
	 * Get and initialize the Job User filter combo box.
	 * 
	 * @return Initialized combo box object with list items
	 */
	private AcsJComboBox getJobUserComboBox()
	{
		if (null != m_jobUserComboBox)
			return m_jobUserComboBox;

		m_jobUserComboBox = new AcsJComboBox();
		m_jobUserComboBox.setModel(new DefaultComboBoxModel<>(m_jlb.getJobUserFilterList()));
		m_jobUserComboBox.setEditable(true);

		if (AcsStringUtil.isValidNonEmptyString(m_jobUser))
		{
			ValueDescriptor vdJobUser = new ValueDescriptor(m_jobUser, m_jobUser);
			m_jobUserComboBox.addItem(vdJobUser);
			m_jobUserComboBox.setSelectedItem(vdJobUser);
		}
		return m_jobUserComboBox;
	}

	/**
	 * Get and initialize the Job Number filter combo box.
	 * 
	 * @return Initialized combo box object with list items
	 */
	private AcsJComboBox getJobNumberComboBox()
	{
		if (null != m_jobNumberComboBox)
			return m_jobNumberComboBox;

		m_jobNumberComboBox = new AcsJComboBox();
		m_jobNumberComboBox.setModel(new DefaultComboBoxModel<>(m_jlb.getJobNumberFilterList()));
		m_jobNumberComboBox.setEditable(true);

		if (AcsStringUtil.isValidNonEmptyString(m_jobNumber))
		{
			ValueDescriptor vdJobNumber = new ValueDescriptor(m_jobNumber, m_jobNumber);
			m_jobNumberComboBox.addItem(vdJobNumber);
			m_jobNumberComboBox.setSelectedItem(vdJobNumber);
		}
		return m_jobNumberComboBox;
	}

	/**
	 * Get and initialize the Current User filter combo box.
	 * 
	 * @return Initialized combo box object with list items
	 */
	private AcsJComboBox getCurUserNumberComboBox()
	{
		if (null != m_jobCurUserNumberComboBox)
			return m_jobCurUserNumberComboBox;

		m_jobCurUserNumberComboBox = new AcsJComboBox();
		m_jobCurUserNumberComboBox.setModel(new DefaultComboBoxModel<>(m_jlb.getCurrentUserFilterList()));
		m_jobCurUserNumberComboBox.setEditable(true);

		return m_jobCurUserNumberComboBox;
	}

	/**
	 * Initializes the table for active jobs. All available columns are added
	 * with a preferred width of 150, and only the default columns are visible.
	 * The list selection mode is set to SINGLE_SELECTION. The rows are
	 * populated by updateTableWithActiveJobs.
	 */
	private void initActiveJobsTable()
	{
		// Only create the table if it isn't already created
		if (null != m_tableActiveJobs)
			return;
		m_tableActiveJobs = new AcsJTable();
		m_tableActiveJobs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_tableActiveJobs.addMouseListener(new ActiveJobsTblHandler());
		m_tableActiveJobs.addKeyListener(new ActiveJobsTblKeyAdapter());
		m_tableActiveJobs.setFillsViewportHeight(true);
		m_tableActiveJobs.setRowSelectionAllowed(true);
		m_tableActiveJobs.setColumnSelectionAllowed(false);

		// Add all columns to a sticky model field
		AcsStickyColumnModel stickyModel = new AcsStickyColumnModel(m_tableActiveJobs);
		Hashtable<String, ColumnDescriptor> allCols = m_jlb.getAllColumns();
		Enumeration<String> e = allCols.keys();
		int i = 0;
		ArrayList<String> visibleColumnsList = JobListBean.getDefaultColumns();
		
		while (e.hasMoreElements())
		{
			ColumnDescriptor cd = allCols.get(e.nextElement());
			TableColumn tc = new TableColumn();
			tc.setIdentifier(cd.getName());
			tc.setHeaderValue(cd.getTitle());
			tc.setModelIndex(i++);
			tc.setPreferredWidth(150);
			stickyModel.addColumn(tc);
			
			// Individual columns can be hidden at the model level.
			stickyModel.setColumnVisibleByDataModelIndex(tc.getModelIndex(), visibleColumnsList.contains(tc.getIdentifier()));
		}
		// Can't move columns around
		m_tableActiveJobs.getTableHeader().setReorderingAllowed(false);
		m_tableActiveJobs.setColumnModel(stickyModel);
		m_tableActiveJobs.setStickyColumnsId(COLUMNS_STICKY_ID);
	}

	/**
	 * Create the bottom panel of this parent panel.
	 * 
	 * @return Bottom panel
	 */
	private Component getBottomPanel()
	{
		JPanel bp = new JPanel();
		bp.setLayout(new BorderLayout());
		bp.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.SQL_STATEMENT_AND_DETAILS)));
		bp.add(m_verticalSplitPane = new JSplitPane(), "Center"); //$NON-NLS-1$

		m_verticalSplitPane.setResizeWeight(0.0);
		m_verticalSplitPane.setOneTouchExpandable(true);
		m_statementTextArea = new AcsJSyntaxPane();
		m_statementTextArea.setLineNumbersVisible(false);
		m_statementTextArea.setEditable(false);
		m_statementTextArea.setEnabled(true);
		m_statementTextArea.addMouseListener(new DetailsTblHandler());
		m_statementTextArea.addKeyListener(new DetailsKeyAdapter(m_statementTextArea));
		JScrollPane stmtTxtAreaScrollPanel = new JScrollPane();
		stmtTxtAreaScrollPanel.setViewportView(m_statementTextArea);
		m_verticalSplitPane.add(stmtTxtAreaScrollPanel, "left"); //$NON-NLS-1$
		m_detailsTblScrollPane = new JScrollPane();
		m_verticalSplitPane.add(m_detailsTblScrollPane, "right"); //$NON-NLS-1$
		m_detailsTblScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		m_detailsTblScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		initActiveJobsTable();
		return bp;
	}

	/**
	 * This method returns a JPanel that shows the status and has buttons for
	 * the user to interact with the active jobs: Hide Filters, Columns, Refresh.
	 */
	private JPanel getButtonsPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());

		// Add status panel to left of the button panel
		JPanel jphStatusPanel = new JPanel();
		jphStatusPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		jphStatusPanel.add(new JLabel(Utils.mri(AcsMriKeys_db.COLUMN_STATUS) + ":")); //$NON-NLS-1$
		m_statusLabel = new JLabel(Utils.mri(AcsMriKeys_db.STATUS_CLICK_APPLY));
		jphStatusPanel.add(m_statusLabel);
		buttonPanel.add(jphStatusPanel, "Center"); //$NON-NLS-1$

		// Add buttons panel to the right side of button panel
		// Use FlowLayout to right align buttons
		JPanel jphButtonPanel = new JPanel();
		jphButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(jphButtonPanel, "East"); //$NON-NLS-1$

		// Add buttons to the row
		jphButtonPanel.add(m_buttonShowHideFilters = new JButton(Utils.mri(AcsMriKeys_db.HIDE_FILTERS)));
		m_buttonShowHideFilters.addActionListener(m_buttonListener);
		m_buttonShowHideFilters.setActionCommand(Actions.HIDE_FILTERS);
		JButton btnColumns = new JButton(Utils.mri(AcsMriKeys_db.MENUITEM_COLUMNS).replaceAll("&", "")); //$NON-NLS-1$ //$NON-NLS-2$
		btnColumns.addActionListener(m_buttonListener);
		btnColumns.setActionCommand(Actions.COLUMNS);
		jphButtonPanel.add(btnColumns);
		jphButtonPanel.add(m_buttonRefresh = new JButton(Utils.mri(AcsMriKeys_db.REFRESH)));
		m_buttonRefresh.addActionListener(m_buttonListener);
		m_buttonRefresh.setActionCommand(Actions.REFRESH);
		return buttonPanel;
	}

	/**
	 * Show the column selection popup.
	 */
	private void showColumnsPopup()
	{
		AcsGuiUtils.runOnEDT(new Runnable()
		{
			@Override
			public void run()
			{
				m_tableActiveJobs.showCustomizeColumnsDialog();
			}
		});
	}

	/**
	 * Method shows or hides filters panel.
	 * 
	 * @param bShow
	 *            true or false value to show or hide filters panel.
	 */
	private void showFiltersPanel(boolean bShow)
	{
		m_filtersPanel.setVisible(bShow);
		m_buttonShowHideFilters.setActionCommand(bShow ? Actions.HIDE_FILTERS : Actions.SHOW_FILTERS);
		m_buttonShowHideFilters.setText(Utils.mri(bShow ? AcsMriKeys_db.HIDE_FILTERS
				: AcsMriKeys_db.SHOW_FILTERS));
	}

	/**
	 * Show a popup which allows the user to select a user's name to use the
	 * table. This method is called when user presses button m_buttonBrowseUser.
	 */
	private void showBrowseUsersPopup()
	{
		AcsGuiUtils.enableComponents(false, m_buttonBrowseUser);
		
		BrowseUserDialog browseUserDialog = new BrowseUserDialog(this, m_env);
		browseUserDialog.setSingleSelection();
		browseUserDialog.setVisible(true);

		// User selected a user to run activeJobs monitor for
		if (browseUserDialog.didUserClickOk())
		{
			getCurUserNumberComboBox().addItem(browseUserDialog.getSelectedUsersAsString());
			getCurUserNumberComboBox().setSelectedItem(browseUserDialog.getSelectedUsersAsString());
		}
		browseUserDialog.close();
		
		AcsGuiUtils.enableComponents(true, m_buttonBrowseUser);
		AcsGuiUtils.offThreadRepaint(this);
	}

	/**
	 * Updates the table with active jobs passing in the filter values.
	 */
	private void updateTableWithActiveJobs()
	{
		AcsGuiUtils.runOnEDT(new Runnable()
		{
			public void run()
			{
				// Change the view port to a busy icon until
				// the result set finishes loading.
				m_activeJobsTblScrollPane.setViewportView(new JLabel(new AcsBusyIcon(true)));
				changeStatusTo(AcsMriKeys_db.STATUS_RETRIEVING_RESULTS);
				AcsGuiUtils.enableComponents(false, m_buttonRefresh, m_applyBtn);

				final AcsStickyColumnModel myStickyModel = (AcsStickyColumnModel)m_tableActiveJobs.getColumnModel();
				
				try
				{
					// An empty editable entry falls back to the first list item; the list is
					// assumed never to be empty and its first item to be a ValueDescriptor.
					if (isEmpty(m_jobNameComboBox.getSelectedItem()))
					{
						ValueDescriptor vdItem = (ValueDescriptor)m_jobNameComboBox.getModel().getElementAt(0);
						m_jobNameComboBox.setSelectedItem(vdItem);
					}
					else if (isString(m_jobNameComboBox.getSelectedItem()))
					{
						String itemText = (String)m_jobNameComboBox.getSelectedItem();
						ValueDescriptor vdItem = findOrCreateMenuOption(itemText, m_jobNameComboBox, false); 
						m_jobNameComboBox.setSelectedItem(vdItem);
					}
					if (isEmpty(m_jobUserComboBox.getSelectedItem()))
					{
						ValueDescriptor vdItem = (ValueDescriptor)m_jobUserComboBox.getModel().getElementAt(0);
						m_jobUserComboBox.setSelectedItem(vdItem);
					}
					else if (isString(m_jobUserComboBox.getSelectedItem()))
					{
						String itemText = (String)m_jobUserComboBox.getSelectedItem();
						// User names are upper-cased when no list item matches; job names and
						// numbers keep the case that was typed.
						ValueDescriptor vdItem = findOrCreateMenuOption(itemText, m_jobUserComboBox, true); 
						m_jobUserComboBox.setSelectedItem(vdItem);
					}
					if (isEmpty(m_jobNumberComboBox.getSelectedItem()))
					{
						ValueDescriptor vdItem = (ValueDescriptor)m_jobNumberComboBox.getModel().getElementAt(0);
						m_jobNumberComboBox.setSelectedItem(vdItem);
					}
					else if (isString(m_jobNumberComboBox.getSelectedItem()))
					{
						String itemText = (String)m_jobNumberComboBox.getSelectedItem();
						ValueDescriptor vdItem = findOrCreateMenuOption(itemText, m_jobNumberComboBox, false); 
						m_jobNumberComboBox.setSelectedItem(vdItem);
					}
					if (isEmpty(m_jobCurUserNumberComboBox.getSelectedItem()))
					{
						ValueDescriptor vdItem = (ValueDescriptor)m_jobCurUserNumberComboBox.getModel().getElementAt(0);
						m_jobCurUserNumberComboBox.setSelectedItem(vdItem);
					}
					else if (isString(m_jobCurUserNumberComboBox.getSelectedItem()))
					{
						String itemText = (String)m_jobCurUserNumberComboBox.getSelectedItem();
						ValueDescriptor vdItem = findOrCreateMenuOption(itemText, m_jobCurUserNumberComboBox, true); 
						m_jobCurUserNumberComboBox.setSelectedItem(vdItem);
					}
					
					ValueDescriptor jobNameCombo = (ValueDescriptor)m_jobNameComboBox.getSelectedItem();
					ValueDescriptor jobUserCombo = (ValueDescriptor)m_jobUserComboBox.getSelectedItem();
					ValueDescriptor jobNumberCombo = (ValueDescriptor)m_jobNumberComboBox.getSelectedItem();
					ValueDescriptor jobCurrentUserCombo = (ValueDescriptor)m_jobCurUserNumberComboBox.getSelectedItem();
										
					// Set filter options.
					m_jlb.setJobNameFilter(jobNameCombo.getTitle());
					m_jlb.setJobUserFilter(jobUserCombo.getTitle());
					m_jlb.setJobNumberFilter(jobNumberCombo.getTitle());
					m_jlb.setCurrentUserFilter(jobCurrentUserCombo.getTitle());
					m_jlb.setColumnsToDisplay(getColumnsIdentifiers(myStickyModel.getAllColumns()));

					// Request active jobs
					AcsGuiUtils.runOffEDT(new Runnable()
					{
						public void run()
						{
							m_jlb.refreshData(true);

							AcsGuiUtils.runOnEDT(new Runnable()
							{
								public void run()
								{
									ActiveJobsTableModel model = new ActiveJobsTableModel(m_jlb, myStickyModel);
									m_tableActiveJobs.setAutoCreateColumnsFromModel(false);
									m_tableActiveJobs.setModel(model);
									m_tableActiveJobs.setRowIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("job16.gif"), model.getRowIndexArray()); //$NON-NLS-1$
									m_activeJobsTblScrollPane.setViewportView(m_tableActiveJobs);
									AcsGuiUtils.offThreadRepaint(m_tableActiveJobs);

									changeStatusTo(m_jlb.getListStatus());

									// If there is only one job in the list, select it and show details for it
									if (1 == model.getRowCount())
									{
										m_tableActiveJobs.setRowSelectionInterval(0, 0);
										showDetails();
									}

									AcsGuiUtils.enableComponents(true, m_buttonRefresh, m_applyBtn);
								}
							});
						}
					});
				}
				catch (Exception e)
				{
					AcsMsgUtil.msg(SqlDetailsForJobs.this, e);
					changeStatusTo(AcsMriKeys_db.COMPLETE_FAILED);
				}
			}
		});
	}
	
	/**
	 * Determines whether an object is an instance of an String;<br>
	 * (Returns FALSE if $o is null)
	 * @param o - The object to check
	 * @return boolean indicator if the object is a String
	 */
	private boolean isString(Object o)
	{
		if(o == null || !(o instanceof String))
        	return false;
		return true;
	}
	
	/**
	 * Determines if an object is null or blank
	 * @param o
	 * @return boolean indicator if the object is null or blank
	 */
	private boolean isEmpty(Object o)
	{
		if (o == null)
			return true;
		if (o instanceof String)
		{
			String s= (String)o;
			s = s.trim();	
			if (s.length() == 0)
				return true;
		}
		
		return false;
	}
	
	/**
	 * Finds a match within an AcsJComboBox options list or creates a new Value Descriptor containing the string.
	 * @param value - the value to match against ValueDescriptor.getName()
	 * @param comboBox - the combo box to create the new ValueDescriptor for
	 * @param asUpper indicates option needs to be upper case.
	 * @return ValueDescriptor
	 */
	private ValueDescriptor findOrCreateMenuOption(String value, AcsJComboBox comboBox, boolean asUpper)
	{
		ComboBoxModel<?> models = comboBox.getModel();
	    for (int i = 0; i < models.getSize(); i ++)
	    {
	    	ValueDescriptor matchableItem;
	    	
	    	if (models.getElementAt(i) instanceof ValueDescriptor)
	    	{
	    		matchableItem = (ValueDescriptor)models.getElementAt(i);
	    	}
	    	else
	    	{
	    		continue;
	    	}
	    			
	    	// The match is made on the item's name as it stands; the upper-casing below applies
	    	// only when a new item is created, so typing "qsys" does not match an existing "QSYS".
	    	if (matchableItem.getName().equals(value))
	    	{
	    		return (ValueDescriptor)models.getElementAt(i);
	    	}
	    }
	    
	    if (asUpper)
	    {
	    	value = value.toUpperCase();
	    }
	    return new ValueDescriptor(value, value);

	}

	/**
	 * Updates the status label on GUI on the event dispatch thread.
	 * 
	 * @param statusString
	 */
	private void changeStatusTo(final String statusString)
	{
		AcsGuiUtils.runOnEDT(new Runnable()
		{
			public void run()
			{
				m_statusLabel.setText(Utils.mri(statusString));

				// Get the GUI to repaint the change right away
				AcsGuiUtils.offThreadRepaint(m_statusLabel);
			}
		});
	}

	/**
	 * Get a list of the column identifiers for the given enumeration of table columns.
	 * @param enumeration
	 * @return String[] of column identifiers.
	 */
	public String[] getColumnsIdentifiers(Enumeration<TableColumn> enumeration)
	{
		ArrayList<String> columnIds = new ArrayList<String>();

		while (enumeration.hasMoreElements())
		{
			TableColumn tc = enumeration.nextElement();
			columnIds.add((String)tc.getIdentifier());
		}

		return columnIds.toArray(new String[columnIds.size()]);
	}

	/**
	 * Get a list of the column identifiers for the given sticky column descriptors.
	 * @param cds
	 * @return String[] of column identifiers.
	 */
	private String[] getColumnsIdentifiers(List<AcsStickyColumnModel.ColumnDescriptor> cds)
	{
		// Includes every column in the sticky model, hidden ones too, so the job list retrieves
		// them all.
		ArrayList<String> columnIds = new ArrayList<String>();

		for (AcsStickyColumnModel.ColumnDescriptor cd : cds)
		{
			columnIds.add((String)cd.getColumn().getIdentifier());
		}

		return columnIds.toArray(new String[columnIds.size()]);
	}

	/**
	 * Action handler for context menu. If the event source is the default menu
	 * action, this method calls showDetails. If event source is end menu action,
	 * this method calls endJob. Otherwise, it runs the selected action in the
	 * background behind a please-wait dialog.
	 */
	public void actionPerformed(final ActionEvent evt)
	{
		final Object src = evt.getSource();

		AcsLogUtil.logFine("Action taken: " + src); //$NON-NLS-1$

		// Besides the two menu items, any event whose command is SHOW_DETAILS also lands here,
		// including the details Refresh item.
		if (src == m_jobsMenuItemShowDetails ||
			src == m_detailsMenuItemRefresh || evt.getActionCommand().equalsIgnoreCase(Actions.SHOW_DETAILS))
		{
			showDetails();
		}
		else if (src == m_jobsMenuItemEndJob)
		{
			endJob();
		}
		else
		{
			AcsPleaseWaitDialog.runTaskAsynchronously(SqlDetailsForJobs.this, new Runnable()
			{
				public void run()
				{
					DBEnvironment detailsEnv = getEnvironment();
					if (src == m_jobsMenuItemStartfMonitor)
					{
						NewMonitorWizard monitorWizard = new NewMonitorWizard(detailsEnv, new AcsUserTaskManager(SqlDetailsForJobs.this), false);
                        monitorWizard.setInitialJob(new AcsJob(getSelectedJob()), detailsEnv);
						monitorWizard.show();
					}
					else if(src == m_jobsMenuItemJobLog)
					{
						launchJobLog();
					}
					else if(src == m_detailsMenuItemVE)
					{
						callVisualExplain(detailsEnv);
					}
					else if(src == m_detailsMenuItemWorkWithSql)
					{
						// Pass all the details and SQL Statement to the Work with SQL Statement dialog.
						final String stmtDetails = (((DetailsTableModel)m_tableDetails.getModel()).detailsToString() + "\n" + "\n" + m_statementText); //$NON-NLS-1$ //$NON-NLS-2$
						AcsGuiUtils.runOnEDT(new Runnable()
						{
                            public void run()
                            {
                                new RunSqlScripts(SqlDetailsForJobs.this).show(
                                        detailsEnv.getSystemConfig(), detailsEnv.getDatabaseName(), stmtDetails, false);
                            }
                        });
					}
					else if(src == m_detailsMenuItemExplainSql)
					{
						Utils.explainSql(detailsEnv, SqlDetailsForJobs.this, m_detailsTableModelData.explainSqlObject);
					}
					else if (src == m_detailsMenuItemShowQueryOptions)
					{
						final String title = Utils.mri(AcsMriKeys_db.TITLE_QUERY_OPTIONS, m_detailsTableModelData.queryOptionsFile);
						// queryOptionsFile is the qualified QAQQINI name built by SQLDetails; this
						// item is enabled only when that name exists and the schema is not QTEMP.
						final String selectStmt = "SELECT * FROM " + m_detailsTableModelData.queryOptionsFile; //$NON-NLS-1$
						
						DataActions.resultSetViewer(
								selectStmt, title, detailsEnv, SqlDetailsForJobs.this, null, null);
					}
				}
			});
		}
	}

	/**
	 * This method will call the VisualExplain class.
	 */
	private void callVisualExplain(DBEnvironment detailsEnv)
	{
		try
		{
			String staticName = PerformanceData.generateUniqueName(detailsEnv);

			// Set up control file for a snapshot
			ControlFileManager cfm = new ControlFileManager(detailsEnv);
			// Each snapshot registered here must be removed with cfm.delete on the path where no
			// data is found.
			String snapshotName = cfm.register(staticName, "QUSRSYS", PerformanceData.Type.PC_SNAPSHOT); //$NON-NLS-1$

			// Create the snapshot asset
			PCSnapshot snapshot = new PCSnapshot(staticName, "QUSRSYS", snapshotName.trim()); //$NON-NLS-1$

			// Set up the filter
			ShowStmtsFilter filter = new ShowStmtsFilter();
			filter.setJob(m_selectedJob);

			// Set up the environment and create the snapshot (populate the data)
			ShowStmtsSPCaller.saveToSnapshot(detailsEnv, snapshot, filter, true);

			// Lock the snapshot data file
			snapshot.lockDataFile(detailsEnv);

			// Build the query
			SystemIdentifier snapshotDbSchema = NameFactory.createSystemIdentifierQuiet(snapshot.getSystemSchema(),
				NameOrigin.QUSRSYS_QAUGDBPMD2.SCHEMA);
			SystemIdentifier snapshotDataFile = NameFactory.createSystemIdentifierQuiet(snapshot.getFileName(),
				NameOrigin.QUSRSYS_QAUGDBPMD2.DATA_FILES);
			// Only rows with record id 1000 are read, and only the first one is used.
			String queryOne = "SELECT QQJFLD, QVRCNT FROM " + NameTools.formatObjectNameForSQL(snapshotDataFile, snapshotDbSchema, detailsEnv) + " WHERE QQRID = '1000'"; //$NON-NLS-1$ //$NON-NLS-2$
			AcsLogUtil.logFine("QQJFLD Lookup Query: " + queryOne); //$NON-NLS-1$
			byte[] QQJFLD = null;
			long QVRCNT = 0;

			// Run the query to retrieve the QQJFLD from the first row
			Statement qqjfldStmt = null;
			try
			{
				qqjfldStmt = detailsEnv.getConnection().createStatement();
				ResultSet rs = qqjfldStmt.executeQuery(queryOne);
				if (rs.next())
				{
					QQJFLD = rs.getBytes(1);
					QVRCNT = rs.getLong(2);
				}
			}
			finally
			{
				// Close statement
				Utils.closeStmt(qqjfldStmt);
			}

			// If no QQJFLD was found, there is no SQL to explain for the job
			if (QQJFLD == null)
			{
				// Display an informational message
				AcsMsgUtil.msg(this, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, Utils.mri(AcsMriKeys_db.NO_SQL_FOUND_IN_CURRENT_JOB)));

				// Unlock the snapshot data file
				snapshot.unlockDataFile(detailsEnv);

				// Pair with register()
				cfm.delete(snapshot, true);
				// The snapshot lock is released and its registration removed before returning, so
				// nothing is left behind when there is no SQL.
				return;
			}

			// Call the VisualExplain with the data fetched from the snapshot
			final byte[] finalQQJFLD = QQJFLD;
            final long finalQVRCNT = QVRCNT;
			AcsGuiUtils.runOnEDT(new Runnable()
			{
				public void run()
				{
					try
					{
						VisualExplain.launch(
								VisualExplain.Operation.EXPLAIN_WHILE_RUNNING,
								detailsEnv, 
								VisualExplain.EnvironmentOption.SHARE_IF_POSSIBLE,
								snapshot, 
								m_selectedJob, 
								true, 
								true, 
								false, 
								true, 
								finalQQJFLD, 
								m_statementText,
								finalQVRCNT,
								SqlDetailsForJobs.this);
					}
					catch (Exception ex)
					{
						AcsLogUtil.logSevere(ex);
					}
				}
			});
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
		}
	}

	/**
	 * Method handles either double click or enter from keyboard. It shows
	 * dialog with the SQL statement and a table of details for the statement.
	 */
	private void showDetails()
	{
		// Show progress and work in the background
		AcsPleaseWaitDialog.runTaskAsynchronously(SqlDetailsForJobs.this, new Runnable()
		{
			public void run()
			{
				DetailsTableModelData detailsData = getShowDetails();
				if (null == detailsData)
					return;
				m_detailsTableModelData = detailsData;

				// Show statement text
				String stmt = detailsData.sql;
				// An empty statement is replaced by the localized "no statement" message.
				if (null == stmt || 0 == stmt.length())
					stmt = Utils.mri(AcsMriKeys_db.MSG_NO_STATEMENT_AVAILABLE);
				m_statementText = stmt;
				updateStatementTextArea();
				// Load the SQL statements attributes to the table
				AcsGuiUtils.runOnEDT(new Runnable()
				{
					public void run()
					{
						updateTableWithJobDetails(new DetailsTableModel(detailsData));
					}
				});
            }
        });
	}

	/**
	 * Method ends a job. It prompts a Yes/No question whether to end or not.
	 */
	private void endJob()
	{
		Job jobObj = getSelectedJob();
		// Ending at level 0 is requested with no delay; a failure shows the error and the list is
		// still refreshed.
		String jobName = new AcsJob(jobObj).getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, false);

		AcsInquiryMessage.InquiryChoice answer = AcsMsgUtil.inqmsg(this, new AcsInquiryMessage(Utils.mri(AcsMriKeys_db.END_JOB_PROMPT, jobName),
				new AcsInquiryMessage.InquiryChoice[] {
						AcsInquiryMessage.InquiryChoice.YES,
						AcsInquiryMessage.InquiryChoice.NO
				}));
		if (AcsInquiryMessage.InquiryChoice.YES.equals(answer))
		{
			try
			{
				// Call the job end by passing End desired level with a value of zero.
				jobObj.end(0);

				// Show info message
				AcsMsgUtil.msg(this, new AcsMessage(AcsMessage.MESSAGETYPE.SUCCESS_MESSAGE, Utils.mri(AcsMriKeys_db.JOB_ENDED_SUCCESSFULLY)));
			}
			catch (Exception ex)
			{
				AcsLogUtil.logSevere(ex);
				String errMsg = Utils.formatExceptionMessage(ex, m_env);
				
				// For SQL errors, offer to show the server job log
				if (ex instanceof SQLException)
				{
					answer = AcsMsgUtil.inqmsg(this, new AcsInquiryMessage(errMsg, 
							new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.OK, AcsInquiryMessage.InquiryChoice.DETAILS }));
					
					if (AcsInquiryMessage.InquiryChoice.DETAILS == answer)
					{
						try
						{
							// The server job log shown is that of this window's connection and not
							// the job being ended.
							m_env.getServerJob().showJobLog(m_env, SqlDetailsForJobs.this, null);
						}
						catch (Exception ex1)
						{
							AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(SqlDetailsForJobs.this), ex1);
						}
					}
				}
				else
				{
					AcsMsgUtil.msg(this, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, errMsg));
				}
			}

			// Refresh the list so the ended job no longer displays
			updateTableWithActiveJobs();
		}
	}

	/**
	 * Show the job log for the selected job.
	 */
	private void launchJobLog()
	{
		try
		{
			boolean ownConnection = false;
			DBEnvironment replacementEnv;
			try
			{
				// Create a replacement DBEnvironment, duplicating the current config
				replacementEnv = DBEnvironment.newInstance(m_env, this);
				ownConnection = true;
			}
			catch (Exception ex)
			{
				// Fall back to the current environment
				replacementEnv = m_env;
			}
			
			new AcsJob(getSelectedJob()).showJobLog(replacementEnv, ownConnection, this, (Component)null);
		}
		catch (Exception e)
		{
			AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(this), e);
		}
	}
	
	/**
	 * Returns the selected job.
	 * @return Job
	 */
	public Job getSelectedJob()
	{
		int selectedRow = m_tableActiveJobs.getSelectedRow();
		// Row -1, meaning no selection, is passed straight through to the job list.
		return (Job) m_jlb.getJobListGridRowAt(selectedRow)[0].getUserObject();
	}

	/**
	 * Update the SQL Statement text area.
	 */
	private void updateStatementTextArea()
	{
		// Format it!
		AcsThreadPool.runInGlobalDaemonPool(new Runnable()
		{
			public void run()
			{
				String statementTextFormatted = null; 
				
				try
				{
					// This compares against the key NO_STATEMENT_AVAILABLE, while showDetails
					// substitutes MSG_NO_STATEMENT_AVAILABLE; when the texts differ, the formatter
					// is simply handed the message and any failure leaves the text unformatted.
					if (!m_statementText.equals(Utils.mri(AcsMriKeys_db.NO_STATEMENT_AVAILABLE)))
						statementTextFormatted = m_formatter.formatSQLStatement(m_statementText);
				}
				catch (Exception ex)
				{
					AcsLogUtil.logFine(ex);
				}

				// If formatting throws or is skipped, the raw text is shown.
				final String sqlToDisplay = statementTextFormatted == null ? m_statementText : statementTextFormatted; 
				
				AcsGuiUtils.runOnEDT(new Runnable()
				{
					public void run()
					{
						m_statementTextArea.setText(sqlToDisplay);
						m_statementTextArea.setCaretPosition(0);
					}
				});
			}
		});
	}
	
	/**
	 * Method to update the SQL details table with information for a selected
	 * SQL statement.
	 */
	private void updateTableWithJobDetails(DetailsTableModel dtm)
	{
		try
		{
			if (null == m_tableDetails)
			{
				// Initialize the table to default state.
				m_tableDetails = new AcsJTable();
				m_tableDetails.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				m_detailsTblScrollPane.setViewportView(m_tableDetails);
				m_tableDetails.addMouseListener(new DetailsTblHandler());
				m_tableDetails.addKeyListener(new DetailsKeyAdapter(m_tableDetails));
				m_tableDetails.setFillsViewportHeight(true);
				m_tableDetails.setRowSelectionAllowed(true);
				m_tableDetails.setColumnSelectionAllowed(false);
				// When a column is resized, only the last column is adjusted.
				m_tableDetails.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
			}
			// Widths from the last load are kept across reloads; an empty array means a new table,
			// which takes the model defaults of 200 by 200.
			int[] columnWidths = m_tableDetails.getColumnWidths();
			m_tableDetails.setModel(dtm);
			// Keep the current column widths; use the defaults when there are none yet.
			m_tableDetails.setColumnWidths(columnWidths.length == 0 ? dtm.getDefaultColumnWidths() : columnWidths);

			// Can't move columns around.
			m_tableDetails.getTableHeader().setReorderingAllowed(false);
			List<Integer> aHeaderRows = dtm.getHeaderRows();
			m_tableDetails.setHeaderRows(aHeaderRows.toArray(new Integer[0]));
		}
		catch (Exception ex)
		{
			AcsMsgUtil.msg(this, ex);
		}
	}

	/**
	 * Uses a JobBean object to retrieve the selected job record from the user
	 * list.
	 * 
	 * @return the selected job
	 */
	private AcsJob saveSelectedJob() throws Exception
	{
		try
		{
			int iRow = m_tableActiveJobs.getSelectedRow();

			// Save off the selected profile
			m_jlb.setJobListGridSelection(new int[] { iRow });
			return new AcsJob((Job) m_jlb.getJobListGridRowAt(iRow)[0].getUserObject());
		}
		catch (Exception e)
		{

			throw e;
		}
	}

	/**
	 * Retrieves the SQL statement and its details for the selected job.
	 * Called in the background by showDetails.
	 * 
	 * @return a DetailsData corresponding to the show details, or null on failure
	 */
	protected DetailsTableModelData getShowDetails()
	{
		// Create the return object
		DetailsTableModelData details = new DetailsTableModelData();

		try
		{
			// Save the selected job
			m_selectedJob = saveSelectedJob();

			// Run/Retrieve the SQL Statement and other details
			SPCallResults spcr = new SPCallResults();
			StoredProcedureCaller.SQLDetails sqlDetails = spcr.retrieveSqlDetails(m_selectedJob);

			details.database = sqlDetails.getDatabaseName();
			details.explainSqlObject = sqlDetails.getExplainSQLObject(); 
			details.queryOptionsFile = sqlDetails.getQualifiedQueryOptionsFile();

			// Save off the SQL Statements attributes
			details.sql = spcr.getSQLStatement();
			details.sqlDetailRows = toItemsForJobGrid(spcr.getSQLAttributesRows());
		
			details.enableWorkWithSqlStm = spcr.areStatementActionsValidForSelectedJob();
			details.enableExplainSql = spcr.isExplainSQLValidForSelectedJob();
			details.enableShowQueryOptions = spcr.isShowQueryOptionsValidForSelectedJob();
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
	        return null;
		}

		return details;
	}
	
	private DetailsTableRow[] toItemsForJobGrid(ItemDescriptor[][] itemDesciptors)
	{
		ArrayList<DetailsTableRow> itemsForGrid = new ArrayList<DetailsTableRow>();
		for (ItemDescriptor[] row : itemDesciptors)
		{
			// A row with both cells null is a slot that loadAttributes reserved but never filled,
			// so it is dropped.
			if (null == row || (null == row[0] && null == row[1]))
				continue;
			DetailsTableRow newRow = new DetailsTableRow();
			newRow.detail = null == row[0] ? "" : row[0].getTitle(); //$NON-NLS-1$
			// Strip the HTML markup used for header rows
			newRow.detail = newRow.detail.replaceAll("\\<[^>]*>",""); //$NON-NLS-1$ //$NON-NLS-2$
			newRow.value = null == row[1] ? "" : row[1].getTitle(); //$NON-NLS-1$
			newRow.img = null == row[0] ? "" : row[0].getImageSrc(); //$NON-NLS-1$
			// Only names starting with "HDR" mark a header; this covers both "HDR_" and
			// "HDRBLANK_", but only column 0 is tested here.
			newRow.header = (null == row[0] || null == row[0].getName() || !row[0].getName().startsWith("HDR") ? FALSE_STR : TRUE_STR); //$NON-NLS-1$
			itemsForGrid.add(newRow);
		}
		return itemsForGrid.toArray(new DetailsTableRow[itemsForGrid.size()]);
	}

	/**
	 * Data loaded for the details of the selected job.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class DetailsTableModelData
	{
	    String sql;
	    DetailsTableRow[] sqlDetailRows;
	    boolean enableWorkWithSqlStm;
	    boolean enableExplainSql;
	    boolean enableShowQueryOptions;
	    DbObject explainSqlObject;
	    String queryOptionsFile;
	    String database;
	}

	/**
	 * A row of the details table.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class DetailsTableRow
	{
		String id;
		String detail;
		String value;
		String img;
		String header;
	}

	/**
	 * Holds the results of calling the SQL details stored procedure for a job.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class SPCallResults implements Constants
	{
		/** Attributes names shall be trimmed after this character length. */
		final int MAX_ATTR_NAME_COLUMN_WIDTH = 20;

		/** Attribute columns shall not be smaller than MIN_ATTR_COLUMN_WIDTH. */
		final int MIN_ATTR_COLUMN_WIDTH = 10;

		/** These are the main result elements. */
		private StoredProcedureCaller m_caller = null;
		/** The last job we called the SP on. */
		AcsJob m_job = null;
		/** SQL details of the last call. */
		private StoredProcedureCaller.SQLDetails m_sqlDetails = null;
		private String m_sql = ""; //$NON-NLS-1$
		/** Attributes in a ItemDescriptor with [attributes name, attribute value] pairs. */
		private ItemDescriptor[][] m_idSQLAttributes = new ItemDescriptor[0][0];

		/**
		 * Default constructor.
		 */
		public SPCallResults()
		{
			// Asking for the connection here only logs a failure; the stored-procedure call that
			// follows still uses m_env.
			try {
				SqlDetailsForJobs.this.m_env.getConnection();
			} catch (Exception e) {
				AcsLogUtil.logFine("Failed to get a connection using dedicated environment"); //$NON-NLS-1$
			}
			m_caller = new StoredProcedureCaller();
		}

		/**
		 * Retrieves the SQL statement and its attributes for the given job.
		 * 
		 * @param job
		 *            job for which to retrieve the SQL statement and attributes.
		 * @return the SQL details retrieved for the job.
		 * @throws Exception
		 */
		public StoredProcedureCaller.SQLDetails retrieveSqlDetails(AcsJob job) throws Exception
		{
			m_job = job;
			m_sqlDetails = m_caller.retrieveSQL(job, true);

			loadAttributes();

			return m_sqlDetails;
		}

		/**
		 * Loads the attributes from the sqlDetails.
		 */
		private void loadAttributes()
	    {
	        m_sql = null;
	        String[] attrs = null;
	        if (m_sqlDetails != null)
	        {
	            attrs = m_sqlDetails.getDisplayAttributes();
	        }
	        // With no stored-procedure result, attrs is null and the statement text falls back to
	        // the localized "no statement" message, so m_sql is never null after this line.
	        m_sql = (null == attrs || null == attrs[StoredProcedureCaller.DISPLAY_STATEMENT_TEXT]) ?
	                Utils.mri(AcsMriKeys_db.NO_STATEMENT_AVAILABLE):
	                attrs[StoredProcedureCaller.DISPLAY_STATEMENT_TEXT];

	        int longestAttrNameLength = 0;
	        int longestAttrValueLength = 0;

	        if (attrs == null)
	        {
	            // This fallback array has five entries, indexes 0 through 4 only, so the loop
	            // below produces at most the job name and retrieval time rows.
	            attrs = new String[] { m_sql,
	                    m_job.getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, false, true, true),
	                    null, // server mode connecting job, not available
	                    null, // server mode connected thread, not available
	                    new SimpleDateFormat("hh:mm:ss a").format(new Date()) //$NON-NLS-1$
	            };
	        }

	        // We assume the majority of attributes will have data.
	        m_idSQLAttributes = new ItemDescriptor[attrs.length][2];

	        int lastHeader = StoredProcedureCaller.DISPLAY_NOT_AN_ATTRIBUTE_OR_HEADER;
	        int outputRow = 0;

	        // First entry is the statement text itself
	        for (int attr = StoredProcedureCaller.DISPLAY_QUALIFIED_JOB_NAME; attr < attrs.length; ++attr)
	        {
	            if (attrs[attr] == null)
	                continue;

	            String attrName = m_caller.getDisplayAttributeName(attr);
	            String value = attrs[attr];

	            if (m_sqlDetails != null)
	            {
	                int aHeader = m_sqlDetails.getHeaderForAttribute(attr);

	                // A header row is added only when the group changes from the previous
	                // attribute, so the attributes in one group must sit at consecutive indexes
	                // after their header.
	                if ((aHeader != StoredProcedureCaller.DISPLAY_NOT_AN_ATTRIBUTE_OR_HEADER) &&
	                    (aHeader != lastHeader))
	                {
	                    lastHeader = aHeader;

	                    String headerTitle = m_caller.getDisplayAttributeName(aHeader);
	                    StringBuilder headerAttrName = new StringBuilder(250);
	                    headerAttrName.append("<html><b>"); //$NON-NLS-1$;
	                    headerAttrName.append(headerTitle.replaceAll(" ","&nbsp;")); //$NON-NLS-1$ //$NON-NLS-2$

	                    headerAttrName.append("</b></html>"); //$NON-NLS-1$

	                    // The "HDR" prefix on the name is what toItemsForJobGrid uses to flag a
	                    // header row; "HDRBLANK_" fills the value column of that row.
	                    ItemDescriptor headerDesc = new ItemDescriptor(
	                        "HDR_" + outputRow, headerAttrName.toString()); //$NON-NLS-1$

	                    // Set hint text.
	                    headerDesc.setHintText(headerTitle);

	                    m_idSQLAttributes[outputRow][0] = headerDesc;
	                    m_idSQLAttributes[outputRow][1] = new ItemDescriptor(
	                        "HDRBLANK_" + outputRow, ""); //$NON-NLS-1$ //$NON-NLS-2$
	                    ++outputRow;
	                }
	            }

	            // Determine the longest attribute name length.
	            if (attrName.length() > longestAttrNameLength)
	            {
	                longestAttrNameLength = attrName.length();

	            }

	            // Determine the longest value length.
	            if (value.length() > longestAttrValueLength)
	                longestAttrValueLength = value.length();

	            ItemDescriptor itemDesc = new ItemDescriptor("ATTR_" + outputRow, attrName); //$NON-NLS-1$

	            itemDesc.setHintText(attrName);
	            itemDesc.setImageSrc("immutableproperty.gif"); //$NON-NLS-1$

	            m_idSQLAttributes[outputRow][0] = itemDesc;
	            m_idSQLAttributes[outputRow][1] = new ItemDescriptor(
                        "VALUE_" + outputRow, value); //$NON-NLS-1$
	            ++outputRow;
	        }

	        // Compute the default column widths of the attribute and attribute
	        // value columns.
	        int attrColumnWidth = longestAttrNameLength;
	        if (attrColumnWidth > MAX_ATTR_NAME_COLUMN_WIDTH)
	            attrColumnWidth = MAX_ATTR_NAME_COLUMN_WIDTH;
	        if (attrColumnWidth < MIN_ATTR_COLUMN_WIDTH)
	            attrColumnWidth = MIN_ATTR_COLUMN_WIDTH;
	        int valueColumnWidth = longestAttrValueLength;
	        if (valueColumnWidth < MIN_ATTR_COLUMN_WIDTH)
	            valueColumnWidth = MIN_ATTR_COLUMN_WIDTH;
	    }

		/**
		 * Whether the SQL statement could be parsed and further processed.
		 * 
		 * @return
		 */
		public boolean areStatementActionsValidForSelectedJob()
		{
			if (null == m_sqlDetails)
				return false;

			return m_sqlDetails.hasSQLStatement();
		}

        public boolean isExplainSQLValidForSelectedJob()
        {
            if (m_sqlDetails == null)
                return false;
            
            return m_sqlDetails.getExplainSQLObject() != null;
        }

        public boolean isShowQueryOptionsValidForSelectedJob()
        {
        	if (m_sqlDetails == null)
        		return false;

        	// Query options are not offered when the file lives in QTEMP, so the selection below
        	// never reads a job-scoped library.
        	if ((m_sqlDetails.getQualifiedQueryOptionsFile() == null) || (m_sqlDetails.getQueryOptionsSchemaName().equals(NameConstants.QTEMP)))
        	{
        		return false;
        	}

        	return true;
        }
        
		/**
		 * Returns the SQL statement.
		 * 
		 * @return
		 */
		public String getSQLStatement()
		{
			return m_sql;
		}

		/**
		 * Returns the SQL attributes.
		 * 
		 * @return Array of [item description, item value] array elements.
		 */
		public ItemDescriptor[][] getSQLAttributesRows()
		{
			return m_idSQLAttributes;
		}
	}

	/**
	 * Calls the QIWS.QZDGDTOQ stored procedure to retrieve the SQL details of a job.
	 */
	class StoredProcedureCaller implements Constants
	{
		// Parameter numbers
	    private static final int QUALIFIED_JOB_NAME = 1;
	    private static final int STATEMENT_LENGTH = 2;
	    private static final int STATEMENT_STATUS = 3;
	    private static final int STATEMENT_TEXT_1 = 4;
	    private static final int STATEMENT_TEXT_2 = 5;
	    private static final int ERROR_INFORMATION = 6;
	    private static final int DATABASE_NAME = 7;
	    private static final int STATEMENT_CCSID = 8;
	    private static final int OBJECT_SCHEMA = 9;
	    private static final int OBJECT_SYSTEM_NAME = 10;
	    private static final int OBJECT_TYPE = 11;
	    private static final int FULL_OPEN_CURSORS = 12;
	    private static final int PSUEDO_OPEN_CURSORS = 13;
	    private static final int OPEN_CURSORS = 14;
	    private static final int STATEMENT_NAME = 15;
	    private static final int CURRENT_LOB_LOCATOR_COUNT = 16;
	    private static final int SQL_ACTIVATION_GROUP_COUNT = 17;
	    private static final int CURRENT_DESCRIPTOR_COUNT = 18;
	    private static final int CURRENT_CLI_HANDLE_COUNT = 19;
	    private static final int CLIENT_ACCOUNTING_STRING = 20;
	    private static final int CLIENT_APPLICATION = 21;
	    private static final int CLIENT_PROGRAM = 22;
	    private static final int CLIENT_USER = 23;
	    private static final int CLIENT_WORKSTATION = 24;
	    private static final int INTERFACE_NAME = 25;
	    private static final int INTERFACE_TYPE = 26;
	    private static final int INTERFACE_LEVEL = 27;
	    private static final int PSEUDO_CLOSED_CURSORS = 28;
	    private static final int LOCAL_PORT = 29;
	    private static final int CLIENT_IP_TYPE = 30;
	    private static final int CLIENT_IP_ADDRESS = 31;
	    private static final int QUERY_OPTIONS_SCHEMA = 32;
	    private static final int STATEMENT_START_TIMESTAMP = 33;
	    private static final int SERVER_MODE_CONNECTING_JOB = 34;
	    private static final int SERVER_MODE_CONNECTED_THREAD = 35;
	    private static final int AVAILABLE_RESULT_SETS = 36;
	    /**
	     * Parameters 36 and 37 exist from V7R1 and 38 to 42 from V7R2; these numbers must stay in
	     * the order of the CREATE PROCEDURE list.
	     */
	    private static final int UNCLAIMED_RESULT_SETS = 37;
	    private static final int ROUTINE_SCHEMA = 38;
	    private static final int ROUTINE_SPECIFIC_NAME = 39;
	    private static final int ROUTINE_TYPE = 40;
	    private static final int CLIENT_PORT = 41;
	    private static final int CLIENT_HOST_NAME = 42;

	    // Display IDs
	    public static final int DISPLAY_NOT_AN_ATTRIBUTE_OR_HEADER = -1;

	    public static final int DISPLAY_STATEMENT_TEXT = 0;
	    private static final int DISPLAY_QUALIFIED_JOB_NAME = 1;
	    private static final int DISPLAY_SERVER_MODE_CONNECTING_JOB = 2;
	    private static final int DISPLAY_SERVER_MODE_CONNECTED_THREAD = 3;
	    private static final int DISPLAY_RETRIEVAL_TIME = 4;

	    private static final int DISPLAY_ENVIRONMENT_HEADER = 5;
	    private static final int DISPLAY_DATABASE_NAME = 6;
	    private static final int DISPLAY_QUERY_OPTIONS_SCHEMA = 7;
	    private static final int DISPLAY_INTERFACE_TYPE = 8;
	    private static final int DISPLAY_INTERFACE_NAME = 9;
	    private static final int DISPLAY_INTERFACE_LEVEL = 10;
	    private static final int DISPLAY_CLIENT_USER = 11;
	    private static final int DISPLAY_CLIENT_ACCOUNTING_STRING = 12;
	    private static final int DISPLAY_CLIENT_APPLICATION = 13;
	    private static final int DISPLAY_CLIENT_PROGRAM = 14;
	    private static final int DISPLAY_CLIENT_WORKSTATION = 15;
	    private static final int DISPLAY_CLIENT_PORT = 16;
	    private static final int DISPLAY_CLIENT_HOST_NAME = 17;
	    private static final int DISPLAY_CLIENT_IPV4_ADDRESS = 18;
	    private static final int DISPLAY_CLIENT_IPV6_ADDRESS = 19;
	    private static final int DISPLAY_LOCAL_PORT = 20;

	    private static final int DISPLAY_STATEMENT_HEADER = 21;
	    private static final int DISPLAY_STATEMENT_STATUS = 22;
	    private static final int DISPLAY_STATEMENT_NAME = 23;
	    private static final int DISPLAY_STATEMENT_TIMESTAMP = 24;
	    private static final int DISPLAY_STATEMENT_CCSID = 25;
	    private static final int DISPLAY_STATEMENT_LENGTH = 26;
	    private static final int DISPLAY_STATEMENT_ROUTINE_NAME = 27;
	    private static final int DISPLAY_STATEMENT_ROUTINE_SCHEMA = 28;
	    private static final int DISPLAY_STATEMENT_ROUTINE_TYPE = 29;

	    private static final int DISPLAY_RESOURCE_HEADER = 30;
	    private static final int DISPLAY_OPEN_CURSORS = 31;
	    private static final int DISPLAY_PSEUDO_CLOSED_CURSORS = 32;
	    private static final int DISPLAY_CURRENT_LOB_LOCATOR_COUNT = 33;
	    private static final int DISPLAY_CURRENT_DESCRIPTOR_COUNT = 34;
	    private static final int DISPLAY_CURRENT_CLI_HANDLE_COUNT = 35;
	    private static final int DISPLAY_FULL_OPEN_CURSORS = 36;
	    private static final int DISPLAY_PSUEDO_OPEN_CURSORS = 37;
	    private static final int DISPLAY_SQL_ACTIVATION_GROUP_COUNT = 38;
	    private static final int DISPLAY_AVAILABLE_RESULT_SETS_COUNT = 39;
	    private static final int DISPLAY_UNCLAIMED_RESULT_SETS_COUNT = 40;

	    private static final int DISPLAY_OBJECT_HEADER = 41;
	    private static final int DISPLAY_OBJECT_NAME_AND_SCHEMA = 42;
	    private static final int DISPLAY_OBJECT_TYPE = 43;

	    private static final int MAX_NUMBER_OF_DISPLAY_ATTRIBUTES_AND_HEADERS = 44;

	    /**
	     * Represents the attributes and header data for a SQL statement for displaying in a grid window.
	     */
		@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
		public class SQLDetails
		{
			private String[] m_displayAttributes = null;
			private AcsJob m_dbJob = null;
	        private DbObject m_dbObjectExplainSQL = null;
	        private String m_sQueryOptionsFile = null;
	        private SystemIdentifier m_queryOptionsSchema = null;

	        public SQLDetails(String[] displayAttributes, AcsJob dbJob,
	                DbObject dbObjectExplainSQL, SystemIdentifier queryOptionsSchema)
	        {
	            m_displayAttributes = displayAttributes;
	            m_dbJob = dbJob;
	            m_dbObjectExplainSQL = dbObjectExplainSQL;
	            m_queryOptionsSchema  = queryOptionsSchema;

	            if (queryOptionsSchema != null)
	            {
	                // Sized for a 10-character schema, one separator and a 10-character file name.
	                StringBuilder qualifiedQueryOptions = new StringBuilder(21); // 10 + "/" + 10
	                qualifiedQueryOptions.append(queryOptionsSchema.toSqlObjectReference());
	                qualifiedQueryOptions.append(m_env.getSeparator());
	                qualifiedQueryOptions.append("QAQQINI"); //$NON-NLS-1$
	                m_sQueryOptionsFile =  qualifiedQueryOptions.toString();
	            }
	        }

	        public SQLDetails(String[] displayAttributes, AcsJob dbJob)
	        {
	            this(displayAttributes, dbJob, null, null);
	        }

			public boolean hasSQLStatement()
			{
				return (m_displayAttributes[DISPLAY_STATEMENT_TEXT] != null);
			}

			public String getSQLStatement()
			{
				return m_displayAttributes[DISPLAY_STATEMENT_TEXT];
			}

			public String getDatabaseName()
			{
				return m_displayAttributes[DISPLAY_DATABASE_NAME];
			}

			public AcsJob getJob()
			{
				return m_dbJob;
			}

	        public DbObject getExplainSQLObject()
	        {
	            return m_dbObjectExplainSQL;
	        }

	        public String getQualifiedQueryOptionsFile()
	        {
	            return m_sQueryOptionsFile;
	        }

	        public SystemIdentifier getQueryOptionsSchemaName()
	        {
	            return m_queryOptionsSchema;
	        }

	        public String[] getDisplayAttributes()
	        {
	            return m_displayAttributes;
	        }

	        /**
	         * Maps a display index to the header row it is grouped under; the job name, retrieval
	         * time, server mode fields and the statement text get no header.
	         */
	        public int getHeaderForAttribute(int displayAttribute)
	        {
	            switch (displayAttribute)
	            {
	                case DISPLAY_RETRIEVAL_TIME:
	                case DISPLAY_QUALIFIED_JOB_NAME:
	                case DISPLAY_SERVER_MODE_CONNECTING_JOB:
	                case DISPLAY_SERVER_MODE_CONNECTED_THREAD:
	                case DISPLAY_STATEMENT_TEXT:
	                    return DISPLAY_NOT_AN_ATTRIBUTE_OR_HEADER;

	                case DISPLAY_INTERFACE_TYPE:
	                case DISPLAY_INTERFACE_NAME:
	                case DISPLAY_INTERFACE_LEVEL:
	                case DISPLAY_CLIENT_USER:
	                case DISPLAY_CLIENT_ACCOUNTING_STRING:
	                case DISPLAY_CLIENT_APPLICATION:
	                case DISPLAY_CLIENT_PROGRAM:
	                case DISPLAY_CLIENT_WORKSTATION:
	                case DISPLAY_DATABASE_NAME:
	                case DISPLAY_QUERY_OPTIONS_SCHEMA:
	                case DISPLAY_LOCAL_PORT:
	                case DISPLAY_CLIENT_PORT:
	                case DISPLAY_CLIENT_HOST_NAME:
	                case DISPLAY_CLIENT_IPV4_ADDRESS:
	                case DISPLAY_CLIENT_IPV6_ADDRESS:
	                    return DISPLAY_ENVIRONMENT_HEADER;

	                case DISPLAY_STATEMENT_CCSID:
	                case DISPLAY_STATEMENT_LENGTH:
	                case DISPLAY_STATEMENT_STATUS:
	                case DISPLAY_STATEMENT_NAME:
	                case DISPLAY_STATEMENT_TIMESTAMP:
	                case DISPLAY_STATEMENT_ROUTINE_NAME:
	                case DISPLAY_STATEMENT_ROUTINE_TYPE:
	                case DISPLAY_STATEMENT_ROUTINE_SCHEMA:
	                    return DISPLAY_STATEMENT_HEADER;

	                case DISPLAY_OPEN_CURSORS:
	                case DISPLAY_PSEUDO_CLOSED_CURSORS:
	                case DISPLAY_CURRENT_CLI_HANDLE_COUNT:
	                case DISPLAY_CURRENT_DESCRIPTOR_COUNT:
	                case DISPLAY_CURRENT_LOB_LOCATOR_COUNT:
	                case DISPLAY_FULL_OPEN_CURSORS:
	                case DISPLAY_PSUEDO_OPEN_CURSORS:
	                case DISPLAY_SQL_ACTIVATION_GROUP_COUNT:
	                case DISPLAY_AVAILABLE_RESULT_SETS_COUNT:
	                case DISPLAY_UNCLAIMED_RESULT_SETS_COUNT:
	                    return DISPLAY_RESOURCE_HEADER;

	                case DISPLAY_OBJECT_NAME_AND_SCHEMA:
	                case DISPLAY_OBJECT_TYPE:
	                    return DISPLAY_OBJECT_HEADER;
	            }
	            AcsLogUtil.logFine("Attempt to get header on a header or an unknown attribute "+displayAttribute); //$NON-NLS-1$
	            // Headers and unknown indexes map to themselves, and loadAttributes would then
	            // take that value as a header.
	            return displayAttribute;
	        }
	    }

	    private String[] ATTRIBUTE_DISPLAY_NAMES = null;
		private SQLDetails m_sqlInfo = null;

		public StoredProcedureCaller()
		{
			initializeDisplayAttributeNames();
		}

		public SQLDetails retrieveSQL(AcsJob job, boolean refresh) throws Exception
		{
			// A cached result is reused only when refresh is false and the same job is asked for
			// again; retrieveSqlDetails always passes true, so every call goes back to the system.
			if (refresh || m_sqlInfo == null || !job.equals(m_sqlInfo.getJob()))
			{
				m_sqlInfo = retrieveSQLFromSystem(job);
			}

			return m_sqlInfo;
		}

		private SQLDetails retrieveSQLFromSystem(AcsJob job) throws Exception
	    {
	        CallableStatement cs = getCallableStatement();
	        // This job string is the stored procedure's one input, declared CHAR(26) in
	        // createStoredProcedure.
	        String jobNumber = job.getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, true, false, false);

	        // Set all the parameters...
	        cs.setString(QUALIFIED_JOB_NAME, jobNumber);
	        cs.registerOutParameter(STATEMENT_LENGTH, Types.INTEGER);
	        cs.registerOutParameter(STATEMENT_STATUS, Types.INTEGER);
	        cs.registerOutParameter(STATEMENT_TEXT_1, Types.VARCHAR);
	        cs.registerOutParameter(STATEMENT_TEXT_2, Types.VARCHAR);
	        cs.registerOutParameter(ERROR_INFORMATION, Types.CHAR);
	        cs.registerOutParameter(DATABASE_NAME, Types.CHAR);
	        cs.registerOutParameter(STATEMENT_CCSID, Types.INTEGER);
	        cs.registerOutParameter(OBJECT_SCHEMA, Types.CHAR);
	        cs.registerOutParameter(OBJECT_SYSTEM_NAME, Types.CHAR);
	        cs.registerOutParameter(OBJECT_TYPE, Types.CHAR);
	        cs.registerOutParameter(FULL_OPEN_CURSORS, Types.BIGINT);
	        cs.registerOutParameter(PSUEDO_OPEN_CURSORS, Types.BIGINT);
	        cs.registerOutParameter(OPEN_CURSORS, Types.INTEGER);
	        cs.registerOutParameter(STATEMENT_NAME, Types.VARCHAR);
	        cs.registerOutParameter(CURRENT_LOB_LOCATOR_COUNT, Types.INTEGER);
	        cs.registerOutParameter(SQL_ACTIVATION_GROUP_COUNT, Types.INTEGER);
	        cs.registerOutParameter(CURRENT_DESCRIPTOR_COUNT, Types.BIGINT);
	        cs.registerOutParameter(CURRENT_CLI_HANDLE_COUNT, Types.BIGINT);
	        cs.registerOutParameter(CLIENT_ACCOUNTING_STRING, Types.VARCHAR);
	        cs.registerOutParameter(CLIENT_APPLICATION, Types.VARCHAR);
	        cs.registerOutParameter(CLIENT_PROGRAM, Types.VARCHAR);
	        cs.registerOutParameter(CLIENT_USER, Types.VARCHAR);
	        cs.registerOutParameter(CLIENT_WORKSTATION, Types.VARCHAR);
	        cs.registerOutParameter(INTERFACE_NAME, Types.VARCHAR);
	        cs.registerOutParameter(INTERFACE_TYPE, Types.VARCHAR);
	        cs.registerOutParameter(INTERFACE_LEVEL, Types.VARCHAR);
	        cs.registerOutParameter(PSEUDO_CLOSED_CURSORS, Types.INTEGER);
	        cs.registerOutParameter(LOCAL_PORT, Types.INTEGER);
	        cs.registerOutParameter(CLIENT_IP_TYPE, Types.CHAR);
	        cs.registerOutParameter(CLIENT_IP_ADDRESS, Types.VARCHAR);
	        cs.registerOutParameter(QUERY_OPTIONS_SCHEMA, Types.CHAR);
	        cs.registerOutParameter(STATEMENT_START_TIMESTAMP, Types.CHAR);
	        cs.registerOutParameter(SERVER_MODE_CONNECTING_JOB, Types.CHAR);
	        cs.registerOutParameter(SERVER_MODE_CONNECTED_THREAD, Types.CHAR);

	        // These out parameters exist only in the V7R1 form of the call; registering them on an
	        // older release would point past the last marker in getCallStatement.
	        if (m_env.atVRMOrHigher(V7R1M0))
	        {
	            cs.registerOutParameter(AVAILABLE_RESULT_SETS, Types.INTEGER);
	            cs.registerOutParameter(UNCLAIMED_RESULT_SETS, Types.INTEGER);
	        }

	        // The routine, client port and host name parameters exist only in the V7R2 form of the
	        // procedure.
	        if (m_env.atVRMOrHigher(V7R2M0))
	        {
	            cs.registerOutParameter(ROUTINE_SCHEMA, Types.VARCHAR);
	            cs.registerOutParameter(ROUTINE_SPECIFIC_NAME, Types.VARCHAR);
	            cs.registerOutParameter(ROUTINE_TYPE, Types.VARCHAR);
	            cs.registerOutParameter(CLIENT_PORT, Types.INTEGER);
	            cs.registerOutParameter(CLIENT_HOST_NAME, Types.VARCHAR);
	        }

	        AcsLogUtil.logFine("---------------------------------------------------------------------"); //$NON-NLS-1$
	        AcsLogUtil.logFine("Calling with the following parameter values..."); //$NON-NLS-1$
	        AcsLogUtil.logFine("     Parameter 1: " + jobNumber); //$NON-NLS-1$

	        // Execute the query
	        cs.execute();

	        AcsLogUtil.logFine("Call was successful!"); //$NON-NLS-1$
	        // Log return values
	        int paramCount = cs.getParameterMetaData().getParameterCount();
	        // Logs out parameters 2 through the count reported by the metadata; parameter 1 is the
	        // input job name and was logged before the call.
	        for (int i = QUALIFIED_JOB_NAME + 1; i < paramCount + 1; i++)
	        {
	            AcsLogUtil.logFine("     Parameter " + String.valueOf(i) + ": " + cs.getString(i)); //$NON-NLS-1$ //$NON-NLS-2$
	        }
	        AcsLogUtil.logFine("---------------------------------------------------------------------"); //$NON-NLS-1$

	        int length = cs.getInt(STATEMENT_LENGTH);
	        String[] values = new String[MAX_NUMBER_OF_DISPLAY_ATTRIBUTES_AND_HEADERS];

	        // The job name and retrieval time are set before the length check, so they are shown
	        // even when no statement exists.
	        values[DISPLAY_QUALIFIED_JOB_NAME] = job.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, true);

	        values[DISPLAY_RETRIEVAL_TIME] = new SimpleDateFormat("hh:mm:ss a").format(new Date()); //$NON-NLS-1$

	        // If there is no value in the statement length, no SQL statement is available...
	        // Return now...
	        if (length == 0)
	        {
	            retrieveClientRegisters(values, cs);

	            // Close the CallableStatement ASAP
	            Utils.closeStmt(cs);
	            return new SQLDetails(values, job);
	        }

	        // Get the statement status...
	        if (cs.getInt(STATEMENT_STATUS) == 1) // Still Running
	        {
	            values[DISPLAY_STATEMENT_STATUS] = Utils.mri(AcsMriKeys_db.CURRENTLY_RUNNING);
	        }
	        else if (cs.getInt(STATEMENT_STATUS) == 2) // Completed
	        {
	            values[DISPLAY_STATEMENT_STATUS] = Utils.mri(AcsMriKeys_db.COMPLETED);
	        }
	        else
	        {
	            values[DISPLAY_STATEMENT_STATUS] = Utils.mri(AcsMriKeys_db.UNKNOWN);
	        }

	        // Statement Length
	        values[DISPLAY_STATEMENT_LENGTH] = String.valueOf(cs.getInt(STATEMENT_LENGTH));

	        // SQL Statement Text is returned in the result set, in chunks.
	        StringBuilder statementBuff = new StringBuilder(250);

	        // The statement text comes back in chunks as rows of the dynamic result set; they are
	        // joined in row order to rebuild the full text.
	        ResultSet rs = cs.getResultSet();

	        while (rs != null && rs.next())
	        {
	            statementBuff.append(rs.getString(1));
	        }

	        // close it...
	        Utils.closeRS(rs);

	        String statementText = statementBuff.toString();

	        // Save "last SQL statement" to values object (go ahead and set null if there is no text)
	        values[DISPLAY_STATEMENT_TEXT] = nullIfBlank(statementText);

	        AcsLogUtil.logFine("Last SQL statement: " + statementText); //$NON-NLS-1$

	        // Statement CCSID
	        values[DISPLAY_STATEMENT_CCSID] = String.valueOf(cs.getInt(STATEMENT_CCSID));

	        // Database Name...
	        values[DISPLAY_DATABASE_NAME] = Utils.upperCaseFirstChar(cs.getString(DATABASE_NAME));

	        // Get System Name pieces
	        DbObject objectExplainSQL = null;
	        SystemIdentifier objectSystemSchema = null; // OBJECT_SCHEMA
	        SystemIdentifier objectSystemName = null; // OBJECT_SYSTEM_NAME

	        String objectSchemaString = nullIfBlank(cs.getString(OBJECT_SCHEMA));
	        String objectSystemNameString = nullIfBlank(cs.getString(OBJECT_SYSTEM_NAME));

	        try
	        {
	            if (objectSchemaString != null)
	                objectSystemSchema = NameFactory.createSystemIdentifier(objectSchemaString, NameOrigin.QUSRJOBI.SCHEMA_OR_SYSTEM_NAME);

	            if (objectSystemNameString != null)
	                objectSystemName = NameFactory.createSystemIdentifier(objectSystemNameString, NameOrigin.QUSRJOBI.SCHEMA_OR_SYSTEM_NAME);
	        }
	        catch (NameException e)
	        {
	            // If either name fails to parse, the raw schema and name are still shown when both
	            // are present, but no explain object is built.
	            AcsLogUtil.logSevere(e);
	            if (objectSchemaString != null && objectSystemNameString != null)
	            {
	                // Swallow the exception, use the schema and system name as is.
	                values[DISPLAY_OBJECT_NAME_AND_SCHEMA] = objectSchemaString + m_env.getSeparator() + objectSystemNameString;
	            }
	        }

	        // Now lets parse the Object Type...
	        String objectTypeString = cs.getString(OBJECT_TYPE) == null ? "" : cs.getString(OBJECT_TYPE).trim(); //$NON-NLS-1$
	        // *PGM, *SRVPGM, *SQLPKG

	        if (objectSystemSchema != null && objectSystemName != null &&
	            !objectTypeString.equals("")) //$NON-NLS-1$
	        {
	            // use a friendly name if known
	            String objectTypeValue = objectTypeString;
	            if (objectTypeString.equals("*PGM")) //$NON-NLS-1$
	            {
	                objectTypeValue = Utils.mri(AcsMriKeys_db.PROGRAM);
	                objectExplainSQL = new Program(objectSystemName, objectSystemSchema, "*PGM"); //$NON-NLS-1$
	            }
	            else if (objectTypeString.equals("*SRVPGM")) //$NON-NLS-1$
	            {
	                objectTypeValue = Utils.mri(AcsMriKeys_db.SERVICE_PROGRAM);
	                objectExplainSQL = new Program(objectSystemName, objectSystemSchema, "*SRVPGM"); //$NON-NLS-1$
	            }
	            else if (objectTypeString.equals("*SQLPKG")) //$NON-NLS-1$
	            {
	                objectTypeValue = Utils.mri(AcsMriKeys_db.SQL_PACKAGE);
	                objectExplainSQL = DbObjectFactory.createSQLPackage(objectSystemName, objectSystemSchema);
	            }

	            // objectExplainSQL is set only for *PGM, *SRVPGM and *SQLPKG; any other non-blank
	            // type reaches this line with it still null.
	            values[DISPLAY_OBJECT_NAME_AND_SCHEMA] = objectExplainSQL != null ? objectExplainSQL.getQualifiedDisplayName(m_env)
	                : objectSchemaString + m_env.getSeparator() + objectSystemNameString;
	            values[DISPLAY_OBJECT_TYPE] = objectTypeValue;
	        }

	        // Full Open Cursors
	        values[DISPLAY_FULL_OPEN_CURSORS] = nullIfZero(cs.getString(FULL_OPEN_CURSORS));

	        // Psuedo open cursors
	        values[DISPLAY_PSUEDO_OPEN_CURSORS] = nullIfZero(cs.getString(PSUEDO_OPEN_CURSORS));

	        // Open Cursors
	        values[DISPLAY_OPEN_CURSORS] = nullIfZero(cs.getInt(OPEN_CURSORS));

	        // Statement Name
	        values[DISPLAY_STATEMENT_NAME] = nullIfBlank(cs.getString(STATEMENT_NAME));

	        // Query Options Schema identifier
	        SystemIdentifier queryOptionsSchema = null;

	        // Current LOB Locator Count
	        values[DISPLAY_CURRENT_LOB_LOCATOR_COUNT] = nullIfZero(cs.getInt(CURRENT_LOB_LOCATOR_COUNT));

	        // SQL Activation Group Count
	        values[DISPLAY_SQL_ACTIVATION_GROUP_COUNT] = nullIfZero(cs.getInt(SQL_ACTIVATION_GROUP_COUNT));

	        // Current Descriptor Count
	        values[DISPLAY_CURRENT_DESCRIPTOR_COUNT] = nullIfZero(cs.getString(CURRENT_DESCRIPTOR_COUNT));

	        // Current Client Interface Handle Count
	        values[DISPLAY_CURRENT_CLI_HANDLE_COUNT] = nullIfZero(cs.getString(CURRENT_CLI_HANDLE_COUNT));

	        // Client Interface
	        retrieveClientRegisters(values, cs);

	        // Pseudo closed cursors
	        values[DISPLAY_PSEUDO_CLOSED_CURSORS] = nullIfZero(cs.getInt(PSEUDO_CLOSED_CURSORS));

	        // Local port number is valid on server jobs. (QZDASOINIT, QRWTSRVR, QSQSRVR)
	        String server = job.getJobName().trim().toUpperCase(Locale.ENGLISH);
	        // Only QZDASOINIT, QRWTSRVR and QSQSRVR jobs get a local port value; for every other
	        // job the port is left out even if the procedure returns one.
	        if (server.equals("QZDASOINIT") || server.equals("QRWTSRVR") || server.equals("QSQSRVR")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	        {
	            values[DISPLAY_LOCAL_PORT] = nullIfZero(cs.getInt(LOCAL_PORT));
	        }
	        // Client Interface type.
	        String clientIpType = cs.getString(CLIENT_IP_TYPE);
	        // Ip address type is 1 (IPv4) or 2 (IPv6) if valid; 0 means unknown.
	        if (clientIpType != null)
	        {
	            clientIpType = nullIfBlank(clientIpType.trim());
	            // The type "1" fills the IPv4 row and "2" fills the IPv6 row; "0", blank or any
	            // other value leaves both rows empty.
	            if (clientIpType != null && !clientIpType.equals("0")) // only take the entry if it is valid
	            {
	                if (clientIpType.equals("1")) // ipv4 address type
	                {
	                    String ipAddress = nullIfBlank(cs.getString(CLIENT_IP_ADDRESS));
	                    if (ipAddress == null)
	                        ipAddress = Utils.mri(AcsMriKeys_db.UNKNOWN);
	                    values[DISPLAY_CLIENT_IPV4_ADDRESS] = ipAddress;
	                }
	                else if (clientIpType.equals("2")) // ipv6 address type
	                {
	                    String ipAddress = nullIfBlank(cs.getString(CLIENT_IP_ADDRESS));
	                    if (ipAddress == null)
	                        ipAddress = Utils.mri(AcsMriKeys_db.UNKNOWN);
	                    values[DISPLAY_CLIENT_IPV6_ADDRESS] = ipAddress;
	                }
	            }
	        }

	        // Query Options Schema
	        String queryOptionsSchemaName = nullIfBlank(cs.getString(QUERY_OPTIONS_SCHEMA));
	        if (queryOptionsSchemaName != null)
	        {
	            queryOptionsSchema = NameFactory.createSystemIdentifier(queryOptionsSchemaName, NameOrigin.QUSRJOBI.SCHEMA_OR_SYSTEM_NAME);
	            values[DISPLAY_QUERY_OPTIONS_SCHEMA] = queryOptionsSchema.toDisplay();
	        }

	        // Statement Time Stamp
	        String stmtTimeStamp = nullIfBlank(cs.getString(STATEMENT_START_TIMESTAMP));
	        if (stmtTimeStamp != null)
	        {
				// The raw value is 17 digits, year down to milliseconds; for example
				// 20170315134502123 is 2017-03-15 13:45:02.123, which is then shown in the
				// locale's short date and medium time.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", AcsEnvironment.getEnvironment().getLocale()); //$NON-NLS-1$
	            java.util.Date date = sdf.parse(stmtTimeStamp);

	            stmtTimeStamp = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM,
						AcsEnvironment.getEnvironment().getLocale()).format(date);
	        }

	        values[DISPLAY_STATEMENT_TIMESTAMP] = stmtTimeStamp;
	        // Server Mode Connected Job
	        values[DISPLAY_SERVER_MODE_CONNECTING_JOB] = nullIfBlank(cs.getString(SERVER_MODE_CONNECTING_JOB));

	        // Server Mode Connected Thread
	        values[DISPLAY_SERVER_MODE_CONNECTED_THREAD] = nullIfBlank(cs.getString(SERVER_MODE_CONNECTED_THREAD));

	        if (m_env.atVRMOrHigher(V7R1M0))
	        {
	            // Available result set count
	            values[DISPLAY_AVAILABLE_RESULT_SETS_COUNT] = nullIfZero(cs.getInt(AVAILABLE_RESULT_SETS));

	            // Unclaimed result set count
	            values[DISPLAY_UNCLAIMED_RESULT_SETS_COUNT] = nullIfZero(cs.getInt(UNCLAIMED_RESULT_SETS));
	        }

	        if (m_env.atVRMOrHigher(V7R2M0))
	        {
	            // Routine name
	            values[DISPLAY_STATEMENT_ROUTINE_NAME] = nullIfBlank(cs.getString(ROUTINE_SPECIFIC_NAME));

	            // Routine schema
	            values[DISPLAY_STATEMENT_ROUTINE_SCHEMA] = nullIfBlank(cs.getString(ROUTINE_SCHEMA));

	            // Routine type
	            String routineType = nullIfBlank(cs.getString(ROUTINE_TYPE));
	            if (routineType != null && routineType.trim().equals("FUNCTION")) //$NON-NLS-1$
	                routineType = Utils.mri(AcsMriKeys_db.FUNCTION);
	            else if (routineType != null && routineType.trim().equals("PROCEDURE")) //$NON-NLS-1$
	                routineType = Utils.mri(AcsMriKeys_db.PROCEDURE);

	            values[DISPLAY_STATEMENT_ROUTINE_TYPE] = routineType;

	            // Client port
	            values[DISPLAY_CLIENT_PORT] = nullIfZero(cs.getInt(CLIENT_PORT));
	            // Client host name
	            values[DISPLAY_CLIENT_HOST_NAME] = nullIfBlank(cs.getString(CLIENT_HOST_NAME));
	        }

	        Utils.closeStmt(cs);
	        return new SQLDetails(values, job, objectExplainSQL, queryOptionsSchema);
	    }

	    /**
	     * Utility method to set the values for client interface type, client user, etc.
	     */
	    private void retrieveClientRegisters(String[] values, CallableStatement cs)
	        throws SQLException
	    {

	        // Get client accounting string
	        values[DISPLAY_CLIENT_ACCOUNTING_STRING] = nullIfBlank(cs.getString(CLIENT_ACCOUNTING_STRING));

	        // Client Application
	        values[DISPLAY_CLIENT_APPLICATION] = nullIfBlank(cs.getString(CLIENT_APPLICATION));

	        // Client Program
	        values[DISPLAY_CLIENT_PROGRAM] = nullIfBlank(cs.getString(CLIENT_PROGRAM));

	        // Client User
	        values[DISPLAY_CLIENT_USER] = nullIfBlank(cs.getString(CLIENT_USER));

	        // Client Workstation
	        values[DISPLAY_CLIENT_WORKSTATION] = nullIfBlank(cs.getString(CLIENT_WORKSTATION));

	        // Interface
	        String[] middlewareInfo = Utils.formatMiddlewareInfoForDisplay(cs.getString(INTERFACE_TYPE), cs
	            .getString(INTERFACE_NAME), cs.getString(INTERFACE_LEVEL), true, m_env);
	        values[DISPLAY_INTERFACE_TYPE] = middlewareInfo[0];
	        values[DISPLAY_INTERFACE_NAME] = middlewareInfo[1];
	        values[DISPLAY_INTERFACE_LEVEL] = middlewareInfo[2];
	    }

	    /**
	     * Returns null if the value is null or blank, the value otherwise.
	     */
	    private String nullIfBlank(String value)
	    {
	        // A value of only blanks counts as empty; the trimmed text is not returned, only null
	        // or the original.
	        if (value == null || value.trim().length() <= 0)
	            value = null;

	        return value;
	    }

	    /**
	     * Likewise, the majority of checks are against zero, so just hide the logic
	     * out of sight.
	     * @param value String to check
	     * @return null if value is zero, value otherwise
	     */
	    private String nullIfZero(String value)
	    {
	        // Any text that does not parse as an int is returned as it is, which includes BIGINT
	        // counts beyond the int range and null.
	        try
	        {
	            int number = Integer.parseInt(value);
	            if (number == 0)
	                return null;
	        }
	        catch (NumberFormatException e)
	        {
	            // not a number, keep the value
	        }
	        return value;
	    }

	    /**
	     * Returns null if the number is zero, the number as a String otherwise.
	     */
	    private String nullIfZero(int number)
	    {
	        // A zero count becomes null, and loadAttributes skips null entries, so zero counts get
	        // no row.
	        return number == 0 ? null : String.valueOf(number);
	    }

		public String getDisplayAttributeName(int attributeNumber)
		{
			return ATTRIBUTE_DISPLAY_NAMES[attributeNumber];
		}

		/**
		 * Returns the correct callable statement string based upon operating system version.
		 * 
		 * @return CallableStatement
		 */
		private String getCallStatement()
		{
			if (m_env.atVRMOrHigher(V7R2M0))
			{
				// The number of markers must equal the parameters registered in
				// retrieveSQLFromSystem and declared in createStoredProcedure for the same
				// release: 42 at V7R2 or higher, 37 at V7R1 and 35 below that.
				return "CALL QIWS" + m_env.getSeparator() + "QZDGDTOQ(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			else if (m_env.atVRMOrHigher(V7R1M0))
			{
				return "CALL QIWS" + m_env.getSeparator() + "QZDGDTOQ(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				return "CALL QIWS" + m_env.getSeparator() + "QZDGDTOQ(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}				
		
	    /**
	     * Returns a callable statement for the SQL details stored procedure,
	     * creating the stored procedure first if it does not exist.
	     */
	    private CallableStatement getCallableStatement()
	        throws Exception
	    {
	        CallableStatement cs = null;
	        
	        try
	        {
	        	String callStatement = getCallStatement();
	        	AcsLogUtil.logFine(callStatement);
	            cs = m_env.getConnection().prepareCall(callStatement);
	        }
	        catch (Exception e)
	        {
	            if (e instanceof SQLException)
	            {
	                // SQLSTATE 42704 or 42884 means the procedure is not found, so it is created
	                // and the call prepared once more; any other failure is rethrown to the
	                // caller.
	                if (((SQLException) e).getSQLState().equals("42704") || ((SQLException) e).getSQLState().equals("42884")) //$NON-NLS-1$ //$NON-NLS-2$
	                {
	                    // SP does not exist.  Attempt to create the SP now...
	                    AcsLogUtil.logFine("Warning: SQL Details stored procedure does not exist...  Attempting to create..."); //$NON-NLS-1$
	                    // The boolean result is ignored; if creation failed, the second
	                    // prepareCall throws and that exception reaches the caller.
	                    createStoredProcedure();
		            	String callStatement = getCallStatement();
		            	AcsLogUtil.logFine(callStatement);
	                    cs = m_env.getConnection().prepareCall(callStatement);
	                }
	                else
	                {
	                    throw e;
	                }
	            }
	            else
	            {
	                throw e;
	            }
	        }

	        return cs;
	    }

	    /**
	     * Create the SP needed to retrieve SQL Details.  Return TRUE if the SP was created,
	     * false if errors occured.
	     */
	    private boolean createStoredProcedure()
	    {
	        try
	        {
	            Statement stmt = null;
	            StringBuilder sbSQL = new StringBuilder(250);
	            sbSQL.append("CREATE PROCEDURE QIWS" + m_env.getSeparator() + "QZDGDTOQ("); //$NON-NLS-1$ //$NON-NLS-2$
	            sbSQL.append("IN JOB CHAR(26), "); //$NON-NLS-1$
	            sbSQL.append("OUT SQLSTMTLEN INT, "); //$NON-NLS-1$
	            sbSQL.append("OUT SQLSTMTSTATUS INT, "); //$NON-NLS-1$
	            sbSQL.append("OUT SQLSTMT VARCHAR(32738), "); //$NON-NLS-1$
	            sbSQL.append("OUT SQLSTMT2 VARCHAR(32738), "); //$NON-NLS-1$
	            sbSQL.append("OUT ERROR CHAR(200) "); //$NON-NLS-1$
	            sbSQL.append(", OUT RDBNAME CHAR(18), "); //$NON-NLS-1$
	            sbSQL.append("OUT SQLSTMTCCSID INT "); //$NON-NLS-1$
	            sbSQL.append(", OUT OBJECTSCHEMA CHAR(10), "); //$NON-NLS-1$
	            sbSQL.append("OUT OBJECTSHORTNAME CHAR(10), "); //$NON-NLS-1$
	            sbSQL.append("OUT OBJECTTYPE CHAR(10) "); //$NON-NLS-1$
	            sbSQL.append(", OUT CUM_FULL_OPENS BIGINT, "); //$NON-NLS-1$
	            sbSQL.append("OUT CUM_PSEUDO_OPENS BIGINT, "); //$NON-NLS-1$
	            sbSQL.append("OUT NUMBER_OF_OPEN_CURSORS INT, "); //$NON-NLS-1$
	            sbSQL.append("OUT CURRENT_STATEMENT_NAME VARCHAR(128) "); //$NON-NLS-1$
	            sbSQL.append(", OUT CURRENT_LOB_LOCATOR_COUNT INT, "); //$NON-NLS-1$
	            sbSQL.append("OUT SQL_ACTIVATION_GROUP_COUNT INT, "); //$NON-NLS-1$
	            sbSQL.append("OUT CURRENT_DESCRIPTOR_COUNT BIGINT, "); //$NON-NLS-1$
	            sbSQL.append("OUT CURRENT_CLI_HANDLE_COUNT BIGINT, "); //$NON-NLS-1$
	            sbSQL.append("OUT CLIENT_ACCNT_STRING VARCHAR(255), "); //$NON-NLS-1$
	            sbSQL.append("OUT CLIENT_APP_NAME VARCHAR(255), "); //$NON-NLS-1$
	            sbSQL.append("OUT CLIENT_PGM_ID VARCHAR(255), "); //$NON-NLS-1$
	            sbSQL.append("OUT CLIENT_USER_ID VARCHAR(255), "); //$NON-NLS-1$
	            sbSQL.append("OUT CLIENT_WORKSTATION_NAME VARCHAR(255), "); //$NON-NLS-1$
	            sbSQL.append("OUT INTERFACE_NAME VARCHAR(127), "); //$NON-NLS-1$
	            sbSQL.append("OUT INTERFACE_TYPE VARCHAR(63), "); //$NON-NLS-1$
	            sbSQL.append("OUT INTERFACE_LEVEL VARCHAR(63), "); //$NON-NLS-1$
	            sbSQL.append("OUT PSEUDO_CLOSED_CURSORS INT, "); //$NON-NLS-1$
	            sbSQL.append("OUT LOCAL_PORT INT, "); //$NON-NLS-1$
	            sbSQL.append("OUT IP_ADDRESS_TYPE CHAR(1), "); //$NON-NLS-1$
	            sbSQL.append("OUT IP_ADDRESS VARCHAR(46), "); //$NON-NLS-1$
	            sbSQL.append("OUT QUERY_OPTIONS_SCHEMA CHAR(10), "); //$NON-NLS-1$
	            sbSQL.append("OUT STATEMENT_START_TIMESTAMP CHAR(17), "); //$NON-NLS-1$
	            sbSQL.append("OUT SERVER_MODE_CONNECTING_JOB CHAR(28), "); //$NON-NLS-1$
	            sbSQL.append("OUT SERVER_MODE_CONNECTED_THREAD CHAR(8) "); //$NON-NLS-1$

	            if (m_env.atVRMOrHigher(V7R1M0))
	            {
	                sbSQL.append(", OUT AVAILABLE_RESULT_SETS INT, "); //$NON-NLS-1$
	                sbSQL.append("OUT UNCLAIMED_RESULT_SETS INT "); //$NON-NLS-1$
	            }

	            if (m_env.atVRMOrHigher(V7R2M0))
	            {
	                sbSQL.append(", OUT ROUTINE_SCHEMA VARCHAR(128), "); //$NON-NLS-1$
	                sbSQL.append("OUT ROUTINE_SPECIFIC_NAME VARCHAR(128), "); //$NON-NLS-1$
	                sbSQL.append("OUT ROUTINE_TYPE VARCHAR(10), "); //$NON-NLS-1$
	                sbSQL.append("OUT CLIENT_PORT INTEGER, "); //$NON-NLS-1$
	                sbSQL.append("OUT CLIENT_HOST_NAME VARCHAR(255) "); //$NON-NLS-1$
	            }

	            // The procedure returns the statement chunks in one dynamic result set, read by
	            // retrieveSQLFromSystem.
	            sbSQL.append(") DYNAMIC RESULT SETS 1 "); //$NON-NLS-1$

	            sbSQL.append("EXTERNAL NAME QIWS" + m_env.getSeparator() + "QZDGDTOQ "); //$NON-NLS-1$ //$NON-NLS-2$
	            sbSQL.append("LANGUAGE C PARAMETER STYLE GENERAL "); //$NON-NLS-1$

	            stmt = m_env.getConnection().createStatement();
	            AcsLogUtil.logFine("Create SQL Details Stored Procedure --> " + sbSQL.toString()); //$NON-NLS-1$
	            stmt.execute(sbSQL.toString());
	            Utils.closeStmt(stmt);

	            AcsLogUtil.logFine("QIWS" + m_env.getSeparator() + "QZDGDTOQ successfully created."); //$NON-NLS-1$ //$NON-NLS-2$
	            return true;
	        }
	        catch (Exception e)
	        {
	            AcsLogUtil.logFine("Create of QIWS" + m_env.getSeparator() + "QZDGDTOQ failed!"); //$NON-NLS-1$ //$NON-NLS-2$
	            return false;
	        }
	    }

	    /**
	     * Initializes the display names of all attributes and headers.
	     */
	    @SuppressWarnings("boxing")
		private void initializeDisplayAttributeNames()
	    {
	        ATTRIBUTE_DISPLAY_NAMES = new String[MAX_NUMBER_OF_DISPLAY_ATTRIBUTES_AND_HEADERS];

	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_TEXT] = Utils.mri(AcsMriKeys_db.STATEMENT_TEXT_DO_NOT_DISPLAY);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_QUALIFIED_JOB_NAME] = Utils.mri(AcsMriKeys_db.CURSQL_QUALIFIED_JOB_NAME);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_SERVER_MODE_CONNECTING_JOB] = Utils.mri(AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTING_JOB);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_SERVER_MODE_CONNECTED_THREAD] = Utils.mri(AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTED_THREAD);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_RETRIEVAL_TIME] = Utils.mri(AcsMriKeys_db.CURSQL_RETRIEVAL_TIME);

	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_ENVIRONMENT_HEADER] = Utils.mri(AcsMriKeys_db.CURSQL_HEADING_ENVIRONMENT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_DATABASE_NAME] = Utils.mri(AcsMriKeys_db.CURSQL_DATABASE_NAME);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_QUERY_OPTIONS_SCHEMA] = Utils.mri(AcsMriKeys_db.CURSQL_QUERY_OPTIONS_SCHEMA);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_INTERFACE_TYPE] = Utils.mri(AcsMriKeys_db.CURSQL_INTERFACE_TYPE);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_INTERFACE_NAME] = Utils.mri(AcsMriKeys_db.CURSQL_INTERFACE_NAME);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_INTERFACE_LEVEL] = Utils.mri(AcsMriKeys_db.CURSQL_INTERFACE_LEVEL);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CLIENT_USER] = Utils.mri(AcsMriKeys_db.CURSQL_CLIENT_USER);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CLIENT_ACCOUNTING_STRING] = Utils.mri(AcsMriKeys_db.CURSQL_CLIENT_ACCOUNTING_STRING);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CLIENT_APPLICATION] = Utils.mri(AcsMriKeys_db.CURSQL_CLIENT_APPLICATION);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CLIENT_PROGRAM] = Utils.mri(AcsMriKeys_db.CURSQL_CLIENT_PROGRAM);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CLIENT_WORKSTATION] = Utils.mri(AcsMriKeys_db.CURSQL_CLIENT_WORKSTATION);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CLIENT_IPV4_ADDRESS] = Utils.mri(AcsMriKeys_db.CURSQL_CLIENT_IPV4_ADDRESS);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CLIENT_IPV6_ADDRESS] = Utils.mri(AcsMriKeys_db.CURSQL_CLIENT_IPV6_ADDRESS);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_LOCAL_PORT] = Utils.mri(AcsMriKeys_db.CURSQL_LOCAL_PORT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CLIENT_PORT] = Utils.mri(AcsMriKeys_db.CURSQL_CLIENT_PORT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CLIENT_HOST_NAME] = Utils.mri(AcsMriKeys_db.CURSQL_CLIENT_HOST_NAME);

	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_HEADER] = Utils.mri(AcsMriKeys_db.CURSQL_HEADING_STATEMENT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_STATUS] = Utils.mri(AcsMriKeys_db.CURSQL_STATEMENT_STATUS);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_NAME] = Utils.mri(AcsMriKeys_db.CURSQL_STATEMENT_NAME);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_TIMESTAMP] = Utils.mri(AcsMriKeys_db.CURSQL_STATEMENT_TIMESTAMP_START);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_CCSID] = Utils.mri(AcsMriKeys_db.CURSQL_STATEMENT_CCSID);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_LENGTH] = Utils.mri(AcsMriKeys_db.CURSQL_STATEMENT_LENGTH);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_ROUTINE_NAME] = Utils.mri(AcsMriKeys_db.CURSQL_ROUTINE_NAME);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_ROUTINE_SCHEMA] = Utils.mri(AcsMriKeys_db.CURSQL_ROUTINE_SCHEMA);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_STATEMENT_ROUTINE_TYPE] = Utils.mri(AcsMriKeys_db.CURSQL_ROUTINE_TYPE);

	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_RESOURCE_HEADER] = Utils.mri(AcsMriKeys_db.CURSQL_HEADING_RESOURCE);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_OPEN_CURSORS] = Utils.mri(AcsMriKeys_db.CURSQL_OPEN_CURSORS);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_PSEUDO_CLOSED_CURSORS] = Utils.mri(AcsMriKeys_db.CURSQL_PSEUDO_CLOSED_CURSORS);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CURRENT_LOB_LOCATOR_COUNT] = Utils.mri(AcsMriKeys_db.CURSQL_CURRENT_LOB_LOCATOR_COUNT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CURRENT_DESCRIPTOR_COUNT] = Utils.mri(AcsMriKeys_db.CURSQL_CURRENT_DESCRIPTOR_COUNT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_CURRENT_CLI_HANDLE_COUNT] = Utils.mri(AcsMriKeys_db.CURSQL_CURRENT_CLI_HANDLE_COUNT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_FULL_OPEN_CURSORS] = Utils.mri(AcsMriKeys_db.CURSQL_FULL_OPEN_CURSORS);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_PSUEDO_OPEN_CURSORS] = Utils.mri(AcsMriKeys_db.CURSQL_PSUEDO_OPEN_CURSORS);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_SQL_ACTIVATION_GROUP_COUNT] = Utils.mri(AcsMriKeys_db.CURSQL_SQL_ACTIVATION_GROUP_COUNT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_AVAILABLE_RESULT_SETS_COUNT] = Utils.mri(AcsMriKeys_db.CURSQL_AVAILABLE_RESULT_SETS_COUNT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_UNCLAIMED_RESULT_SETS_COUNT] = Utils.mri(AcsMriKeys_db.CURSQL_UNCLAIMED_RESULT_SETS_COUNT);

	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_OBJECT_HEADER] = Utils.mri(AcsMriKeys_db.CURSQL_HEADING_OBJECT);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_OBJECT_NAME_AND_SCHEMA] = Utils.mri(AcsMriKeys_db.CURSQL_OBJECT_NAME);
	        ATTRIBUTE_DISPLAY_NAMES[DISPLAY_OBJECT_TYPE] = Utils.mri(AcsMriKeys_db.CURSQL_OBJECT_TYPE);
	    }
	}

	/**
	 * This class is used as the table model for the active jobs table.
	 * It provides data to populate the active jobs table.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class ActiveJobsTableModel extends AbstractTableModel
	{
		private final ArrayList<JobDetails> data;

	    private final AcsStickyColumnModel columnModel;

	    public ActiveJobsTableModel(JobListBean jlb, AcsStickyColumnModel columnModel)
	    {
	        data = new ArrayList<JobDetails>();
	        this.columnModel = columnModel;
	        load(jlb);
	    }

	    /**
	     * Loads the rows of the job list into the model.
	     */
	    private void load(JobListBean jlb)
	    {
	    	try
	    	{
				for (ItemDescriptor[] row : m_jlb.getJobListGridRowAll())
				{
					JobDetails details = new JobDetails();
					String[] columnNames = m_jlb.getPreferredColumnsNames();
					for (int i = 0; i < columnNames.length; i++)
					{
						// Column values are taken by position in the preferred column names, so
						// each grid row must have at least that many cells.
						details.addValue(columnNames[i], row[i].getTitle());
					}
					addRow(details);
				}
	    	}
	    	catch (Exception e)
	    	{
	    		AcsLogUtil.logSevere(e);
	    	}
	    }

	    /**
	     * Add a single row to the model
	     */
	    public void addRow(JobDetails details)
	    {
	        data.add(details);
	        // Reports index size(), one past the newly added row, which is size()-1.
	        fireTableRowsInserted(data.size(), data.size());
	    }

	    /**
	     * Get the index array for the data portion of the grid.
	     * @return index array
	     */
	    public Integer[] getRowIndexArray()
	    {
	        ArrayList<Integer> index = new ArrayList<Integer>(data.size());
	        for (int i = 0; i < data.size(); i++) {
	            index.add(i);
	        }

	        return index.toArray(new Integer[index.size()]);
	    }

	    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	    private class JobDetails
	    {
	    	String auxiliaryIORequests;
	    	String cpuTimeUsed;
	    	String currentUser;
	    	String dateStarted;
	    	String dbCpuTimeUsed;
	    	String detailedStatus;
	    	String function;
	    	String functionType;
	    	String interactiveTransactions;
	    	String jobQueueLibrary;
	    	String jobQueueName;
	    	String jobQueuePriority;
	    	String jobSubType;
	    	String jobType;
	    	String name;
	    	String number;
	    	String outputQueuePriority;
	    	String runPriority;
	    	String subsystem;
	    	String subsystemLibrary;
	    	String systemPoolId;
	    	String totalResponseTime;
	    	String user;

	    	public void addValue(String identifier, String value)
	    	{
	    		if (identifier.equals("AUXILIARY_IO_REQUESTS"))
	    			auxiliaryIORequests = value;
	    		else if (identifier.equals("CPU_TIME_USED"))
	    			cpuTimeUsed = value;
	    		else if (identifier.equals("CURRENT_USER"))
	    			currentUser = value;
	    		else if (identifier.equals("DATE_STARTED"))
	    			dateStarted = value;
	    		else if (identifier.equals("DB_CPU_TIME_USED"))
	    			dbCpuTimeUsed = value;
	    		else if (identifier.equals("DETAILED_STATUS"))
	    			detailedStatus = value;
	    		else if (identifier.equals("FUNCTION"))
	    			function = value;
	    		else if (identifier.equals("FUNCTION_TYPE"))
	    			functionType = value;
	    		else if (identifier.equals("INTERACTIVE_TRANSACTIONS"))
	    			interactiveTransactions = value;
	    		else if (identifier.equals("JOB_QUEUE_LIBRARY"))
	    			jobQueueLibrary = value;
	    		else if (identifier.equals("JOB_QUEUE_NAME"))
	    			jobQueueName = value;
	    		else if (identifier.equals("JOB_QUEUE_PRIORITY"))
	    			jobQueuePriority = value;
	    		else if (identifier.equals("JOB_SUBTYPE"))
	    			jobSubType = value;
	    		else if (identifier.equals("JOB_TYPE"))
	    			jobType = value;
	    		else if (identifier.equals("NAME"))
	    			name = value;
	    		else if (identifier.equals("NUMBER"))
	    			number = value;
	    		else if (identifier.equals("OUTPUT_QUEUE_PRIORITY"))
	    			outputQueuePriority = value;
	    		else if (identifier.equals("RUN_PRIORITY"))
	    			runPriority = value;
	    		else if (identifier.equals("SUBSYSTEM"))
	    			subsystem = value;
	    		else if (identifier.equals("SUBSYSTEM_LIBRARY"))
	    			subsystemLibrary = value;
	    		else if (identifier.equals("SYSTEM_POOL_ID"))
	    			systemPoolId = value;
	    		else if (identifier.equals("TOTAL_RESPONSE_TIME"))
	    			totalResponseTime = value;
	    		else if (identifier.equals("USER"))
	    			user = value;
	    	}

	    }

	    @Override
		public int getColumnCount()
	    {
	        return columnModel.getColumnCount();
	    }

	    @Override
		public int getRowCount()
	    {
	        return data.size();
	    }

	    @SuppressWarnings({ "unchecked", "rawtypes" })
	    @Override
		public Object getValueAt(int rowIndex, int columnIndex)
	    {
	    	String key = null;

	    	// Looks up the identifier by model index among all columns, hidden ones included; an
	    	// index with no column leaves key null and equals throws.
	    	for (AcsStickyColumnModel.ColumnDescriptor column : (List<AcsStickyColumnModel.ColumnDescriptor>) (List) columnModel.getAllColumns())
	    	{
	        	if (column.getColumn().getModelIndex() == columnIndex)
	        		key = (String) column.getColumn().getIdentifier();
	    	}

	    	JobDetails jd = data.get(rowIndex);

	    	if (key.equals("AUXILIARY_IO_REQUESTS")) return jd.auxiliaryIORequests;
	    	if (key.equals("CPU_TIME_USED")) return jd.cpuTimeUsed;
	    	if (key.equals("CURRENT_USER")) return jd.currentUser;
	    	if (key.equals("DATE_STARTED")) return jd.dateStarted;
	    	if (key.equals("DB_CPU_TIME_USED")) return jd.dbCpuTimeUsed;
	    	if (key.equals("DETAILED_STATUS")) return jd.detailedStatus;
	    	if (key.equals("FUNCTION")) return jd.function;
	    	if (key.equals("FUNCTION_TYPE")) return jd.functionType;
	    	if (key.equals("INTERACTIVE_TRANSACTIONS")) return jd.interactiveTransactions;
	    	if (key.equals("JOB_QUEUE_LIBRARY")) return jd.jobQueueLibrary;
	    	if (key.equals("JOB_QUEUE_NAME")) return jd.jobQueueName;
	    	if (key.equals("JOB_QUEUE_PRIORITY")) return jd.jobQueuePriority;
	    	if (key.equals("JOB_SUBTYPE")) return jd.jobSubType;
	    	if (key.equals("JOB_TYPE")) return jd.jobType;
	    	if (key.equals("NAME")) return jd.name;
	    	if (key.equals("NUMBER")) return jd.number;
	    	if (key.equals("OUTPUT_QUEUE_PRIORITY")) return jd.outputQueuePriority;
	    	if (key.equals("RUN_PRIORITY")) return jd.runPriority;
	    	if (key.equals("SUBSYSTEM")) return jd.subsystem;
	    	if (key.equals("SUBSYSTEM_LIBRARY")) return jd.subsystemLibrary;
	    	if (key.equals("SYSTEM_POOL_ID")) return jd.systemPoolId;
	    	if (key.equals("TOTAL_RESPONSE_TIME")) return jd.totalResponseTime;
	    	if (key.equals("USER")) return jd.user;

	        return null;
	    }
	}

	/**
	 * This class is used as the table model for the job details table It
	 * contains all the data to be populated on the table.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class DetailsTableModel extends AbstractTableModel
	{
		private final String[] columnNames = {
			Utils.mri(AcsMriKeys_db.COLUMN_DETAIL),
			Utils.mri(AcsMriKeys_db.COLUMN_VALUE)
		};

		/** preset the columns will be 200pixels wide. */
		private final int[] columnWidths = {200,200};

		private final ArrayList<RowModel> data;
		private final List<Integer> headerRows;

	    public DetailsTableModel(DetailsTableModelData dtmd)
	    {
	    	data = new ArrayList<RowModel>();
	    	headerRows = new ArrayList<Integer>();
	    	load(dtmd);
	    }

	    /**
	     * @return A String representation of this table.
	     */
	    public String detailsToString()
	    {
	        StringBuilder result = new StringBuilder();
	        boolean headerFound = false;
	        for (int i = 0; i < data.size(); i++)
	        {
	            RowModel row = data.get(i);
	            if (row.isHeader)
	            {
	                // Rows after a header are indented two spaces; the flag resets on every header
	                // so the header itself is never indented.
	                headerFound = false;
	            }
				result.append("-- "); //$NON-NLS-1$
	            if (headerFound)
	            {
					result.append("  "); //$NON-NLS-1$
	            }
	            result.append(row.text);
	            if (row.isHeader)
	            {
	                headerFound = true;
	            }
	            else
	            {
					result.append(": " + row.value); //$NON-NLS-1$
	            }
	            result.append("\n"); //$NON-NLS-1$
	        }
	        return result.toString();
	    }

	    // load the rows from the details data
	    private void load(DetailsTableModelData dtmd)
	    {
	    	try
	    	{
				DetailsTableRow[] rows = dtmd.sqlDetailRows;
				for (int i = 0; i < rows.length; i++)
				{
					DetailsTableRow row = rows[i];

					boolean bIsHeaderRow = row.header.equalsIgnoreCase(TRUE_STR);
					if (bIsHeaderRow)
					{
						headerRows.add(i);
					}

					addRow(new RowModel(row.detail, row.value, bIsHeaderRow));
				}
	    	}
	    	catch (Exception e)
	    	{
	    		AcsLogUtil.logSevere(e);
	    		AcsMsgUtil.msg(SqlDetailsForJobs.this, e);
	    	}
	    }

	    /**
	     * Returns the default column widths.
	     */
	    public int[] getDefaultColumnWidths()
	    {
	    	return columnWidths;
	    }

	    /**
	     * Returns the list of rows that originally mapped to headers.
	     * @return list of rows that originally mapped to headers.
	     */
	    public List<Integer> getHeaderRows()
	    {
	    	return headerRows;
	    }

	    /**
	     * Add a single row to the model
	     */
	    public void addRow(RowModel row)
	    {
	        data.add(row);
	        fireTableRowsInserted(data.size(), data.size());
	    }

	    @Override
		public int getColumnCount()
	    {
	        return columnNames.length;
	    }

	    @Override
		public String getColumnName( int column )
	    {
	        return columnNames[ column ];
	    }

	    @Override
		public int getRowCount()
	    {
	        return data.size();
	    }

	    @Override
		public Class<?> getColumnClass( int column )
	    {
	        return String.class;
	    }

	    @Override
		public Object getValueAt(int row, int column)
	    {
	        RowModel r = data.get(row);
	        switch(column)
	        {
		        case 0:
		        	return r.text;
		        case 1:
		        	return r.value;
		        case 2:
		        	// Column 2 is never displayed, since getColumnCount returns 2.
		        	return r.isHeader;
	        }
	        return "";
	    }

	    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	    private class RowModel
	    {
	    	String text;
	    	String value;
	    	Boolean isHeader;

	    	public RowModel(String text, String value, boolean isHeader)
	    	{
	    		this.text = text;
	    		this.value = value;
	    		this.isHeader = isHeader;
	    	}
	    }
	}

	/**
	 * ActionListener class to handle firing of action events when user clicks
	 * button.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class ButtonListener implements ActionListener
	{
		/**
		 * ActionPeformed Method handles all the button front end requests.
		 */
		public void actionPerformed(ActionEvent evt)
		{
			String action = evt.getActionCommand();
			if (action.equals(Actions.SHOW_FILTERS))
			{
				showFiltersPanel(true);
			}
			else if (action.equals(Actions.HIDE_FILTERS))
			{
				showFiltersPanel(false);
			}
			else if (action.equals(Actions.REFRESH) || action.equals(Actions.APPLY))
			{
				updateTableWithActiveJobs();
			}
			else if (action.equals(Actions.COLUMNS))
			{
				showColumnsPopup();
			}
			else if (action.equals(Actions.BROWSE_USERS))
			{
				showBrowseUsersPopup();
			}
		}
	}

	/**
	 * Listener for active jobs table.
	 * It renders the context menu in response to right click on the active job list table.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class ActiveJobsTblHandler extends MouseAdapter
	{
		/*
		 * (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
		 */
		public void mousePressed(MouseEvent evt)
		{
			showPopupIfTriggered(evt);
		}
		
		/*
		 * (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
		 */
        public void mouseReleased(MouseEvent evt)
		{
			showPopupIfTriggered(evt);
		}

		@Override
        public void mouseClicked(MouseEvent evt)
		{
			try 
			{
				int clickCount = evt.getClickCount();
				
				// Any even click count counts as a double click, so a quadruple click runs the
				// action twice.
				if ((clickCount%2 == 0) && (m_jobsDefaultAction != null) && m_jobsDefaultAction.isEnabled())
				{
					actionPerformed(new ActionEvent(m_jobsDefaultAction, ActionEvent.ACTION_PERFORMED, m_jobsDefaultAction.getActionCommand()));
				}
			}
			finally
			{
				evt.consume();
			}
		}

		/**
		 * Shows the context menu if the event is a popup trigger on a row.
		 * @param evt
		 */
		private void showPopupIfTriggered(MouseEvent evt)
		{
			try
			{
				// Only show the context menu if the user right clicked on a row
				if (evt.isPopupTrigger())
				{
					if (Utils.ensureRowSelectionForMouseEvent(m_tableActiveJobs, evt))
					{
						// Element 1 of the stack is the caller, mousePressed or mouseReleased,
						// which the log line names.
						StackTraceElement ste = new Exception().getStackTrace()[1];
						AcsLogUtil.logFine("In " + ste.getClassName() + "." + ste.getMethodName() + " - Showing context menu");  //$NON-NLS-1$//$NON-NLS-2$
						m_jobsContextMenu.show(evt.getComponent(), evt.getX(), evt.getY());
					}
				}
			}
			finally
			{
				evt.consume();
			}
		}
	}

	/**
	 * Key listener for the active jobs table.
	 * Enter runs the default action, the context menu key shows the context menu
	 * and F5 refreshes the list.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class ActiveJobsTblKeyAdapter extends KeyAdapter
	{
		/*
		 * (non-Javadoc)
		 * @see java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
		 */
		@Override
        public void keyPressed(KeyEvent evt)
		{
			if(evt.getKeyCode() == KeyEvent.VK_ENTER)
			{
				if ((m_jobsDefaultAction != null) && m_jobsDefaultAction.isEnabled())
				{
					actionPerformed(new ActionEvent(m_jobsDefaultAction, ActionEvent.ACTION_PERFORMED, m_jobsDefaultAction.getActionCommand()));
				}
				evt.consume();
			}
			else if(evt.getKeyCode() == KeyEvent.VK_CONTEXT_MENU)
			{
		    	int selectedRow = m_tableActiveJobs.getSelectedRow();

		        if (0 <= selectedRow)
				{
                    Point location = Utils.getContextMenuLocationForTable(m_tableActiveJobs);
                    m_jobsContextMenu.show(m_tableActiveJobs, location.x, location.y);
					evt.consume();
				}
			}
			else if(evt.getKeyCode() == KeyEvent.VK_F5)
			{
				AcsGuiUtils.runOnEDT(new Runnable()
				{
					public void run()
					{
						m_buttonRefresh.doClick();
			        }
			    });
				evt.consume();
			}
		}
	}


	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class DetailsTblHandler extends MouseAdapter
	{
		/*
		 * (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
		 */
		public void mousePressed(MouseEvent evt)
		{
			showPopupIfTriggered(evt);
		}
		
		/*
		 * (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
		 */
        public void mouseReleased(MouseEvent evt)
		{
			showPopupIfTriggered(evt);
		}

		@Override
        public void mouseClicked(MouseEvent evt)
		{		
			// If the source is the statement text area and there is no table
			// at the lower right, no details are loaded yet.
        	boolean noAction = evt.getSource() == m_statementTextArea &&
        					   (null == m_tableDetails);
        	
        	if (noAction)
        	{
        		return;
        	}

			int clickCount = evt.getClickCount();
			
			if ((clickCount%2 == 0) && (m_detailsDefaultAction != null) && m_detailsDefaultAction.isEnabled())
			{
				actionPerformed(new ActionEvent(m_detailsDefaultAction, ActionEvent.ACTION_PERFORMED, m_detailsDefaultAction.getActionCommand()));
				evt.consume();
			}
		}
		
		/**
		 * Shows the details context menu if the event is a popup trigger.
		 * @param evt
		 */
		private void showPopupIfTriggered(MouseEvent evt)
		{
			try
			{
	        	// If the source is the statement text area and there is no table
				// at the lower right, no details are loaded yet.
	        	boolean noAction = (evt.getSource() == m_statementTextArea) && 
	        					   (null == m_tableDetails);

	        	if (noAction)
	            {     
	        		return;
	        	}
				// Display the context menu on a right click and
				// Enable/disable buttons on the context menu based on this table record selected
				if (evt.isPopupTrigger())
				{		
					StackTraceElement ste = new Exception().getStackTrace()[1];
					AcsLogUtil.logFine("In " + ste.getClassName() + "." + ste.getMethodName() + " - Showing context menu");  //$NON-NLS-1$//$NON-NLS-2$
		            // Handle enable/disable with buttons based on this table object
		            // selected.			
					m_detailsMenuItemWorkWithSql.setEnabled(m_detailsTableModelData.enableWorkWithSqlStm);
					m_detailsMenuItemVE.setEnabled(m_detailsTableModelData.enableWorkWithSqlStm);
					m_detailsMenuItemExplainSql.setEnabled(m_detailsTableModelData.enableExplainSql);
					m_detailsMenuItemShowQueryOptions.setEnabled(m_detailsTableModelData.enableShowQueryOptions);
					// Show the context menu
					m_detailsContextMenu.show(evt.getComponent(), evt.getX(), evt.getY());
				}
			}
			finally
			{
				evt.consume();
			}
		}
	}

	/**
	 * This class handles key events on a component that uses the details Context Menu.
	 * It captures the context menu key and enter.
	 * Context menu = render details table context menu
	 * Enter = Basically double click
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class DetailsKeyAdapter extends KeyAdapter
	{
		private final Component component;

		public DetailsKeyAdapter(Component component)
		{
			this.component = component;
		}

		/*
		 * (non-Javadoc)
		 * @see java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
		 */
		@Override
        public void keyPressed(KeyEvent evt)
		{
			if(evt.getKeyCode() == KeyEvent.VK_ENTER)
			{
				if ((m_detailsDefaultAction != null) && m_detailsDefaultAction.isEnabled())
				{
					actionPerformed(new ActionEvent(m_detailsDefaultAction, ActionEvent.ACTION_PERFORMED, m_detailsDefaultAction.getActionCommand()));
					evt.consume();
				}
			}
			else if(evt.getKeyCode() == KeyEvent.VK_CONTEXT_MENU)
			{
				StackTraceElement ste = new Exception().getStackTrace()[1];
				AcsLogUtil.logFine("In " + ste.getClassName() + "." + ste.getMethodName() + " - Showing context menu");  //$NON-NLS-1$//$NON-NLS-2$
				// Handle enable/disable with buttons based on this table object selected
				// Grey out the 'Work with SQL Statement' menu item if no SQL is found
				m_detailsMenuItemWorkWithSql.setEnabled(m_detailsTableModelData.enableWorkWithSqlStm);
				m_detailsMenuItemVE.setEnabled(m_detailsTableModelData.enableWorkWithSqlStm);
				// Show the context menu
				Point location = null;
				if (component instanceof AcsJTable)
				{
	                // The location is always taken from the active jobs table, even when the event
	                // comes from the details table.
	                location = Utils.getContextMenuLocationForTable(m_tableActiveJobs);
				}
				else
				{
					Rectangle d = component.getBounds();
					// For the text pane, the menu is placed at the centre of its bounds.
					location = new Point(new Double(d.getCenterX()).intValue(), new Double(d.getCenterY()).intValue());
				}

                m_detailsContextMenu.show(component, location.x, location.y);
				evt.consume();
			}
		}
	}

	public static void main(String[] args)
    {
        AcsLaunchPad.initAcsEnvironmentForTesting(args);
        try {
            SqlDetailsForJobs sql = new SqlDetailsForJobs(
                    DBEnvironment.newInstance(AcsSystemConfig.getExistingOrNew("testsystem.example")), //$NON-NLS-1$
                    null, null,false);
            sql.setVisible(true);
        } catch (Exception ex) {
            AcsLogUtil.logSevere(ex);
        }
    }
}
