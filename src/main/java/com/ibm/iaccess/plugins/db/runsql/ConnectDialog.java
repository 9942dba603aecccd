/*
 * Shows a dialog where the user picks a system, a database on that system and a saved JDBC
 * configuration, then hands the choice back to the owning RunSqlScripts. Choosing a system runs a
 * listener that loads that host's database names, fills the database combo, preselects the
 * last-used JDBC configuration for that system and database, and only then enables the database,
 * configuration and OK controls. Database lists are cached per host name in a table shared by the
 * constructor's background thread and the system listener. Callers call show and then read
 * getConnectionDetails, which returns the choices only if OK was clicked after the most recent
 * show.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsSystemComboBox;
import com.ibm.iaccess.base.gui.AcsTraversalPolicy;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.jdbc.JdbcConfigManager;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ConnectDialog extends AcsJDialog
{
	/**
	 * Owning window, used as the dialog parent and as the outer instance needed to build
	 * ConnectionDetails.
	 */
	private final RunSqlScripts m_rss;

	/**
	 * GUI stuff
	 */
	private AcsJComboBox      m_comboDb;
	private AcsSystemComboBox m_comboSys;
	private AcsJComboBox      m_comboConfig;
	private AcsButtonPane     m_buttonPane;

	/**
	 * The user's selections in this dialog box.
	 */
	private AcsSystemConfig  m_selectedSystem;
	/**
	 * Set false by show and true only by the OK action, so it decides whether getConnectionDetails
	 * returns anything.
	 */
	private boolean          m_bUserClickedOk = false;
	private String           m_selectedDatabase;
	private Properties       m_selectedJdbcOptions;
	/**
	 * Name of the saved JDBC configuration; on OK it is resolved into m_selectedJdbcOptions
	 * through JdbcConfigManager.
	 */
	private String           m_selectedJdbcOptionsName = null;

	@SuppressWarnings("synthetic-access") public
	ConnectDialog(RunSqlScripts rss, final DBEnvironment env)
	{
		super(rss, Utils.mri(AcsMriKeys_db.MENUITEM_CONNECT_TO_DB));

		m_rss = rss;

		// With an environment given, that host's database list is fetched on a daemon thread only
		// to warm the cache; the returned model is discarded here and later read back from
		// m_retrievedDatabaseLists.
		if (env!=null)
			new AcsDaemonThread(new Runnable() { @Override
			public void run()
			{	loadDatabaseList (env); }} ).start();

		// Hiding instead of disposing lets the same instance be shown again by show, keeping its
		// per-host cache.
		setDefaultCloseOperation(AcsJDialog.HIDE_ON_CLOSE);
		initGUI();
		initGUICustom();
	}

	private void
	initGUI()
	{
		try {
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);

			AcsJPanel panel = new AcsJPanel();
			GridBagLayout layout = new GridBagLayout();
			// Five columns: margins at 0, 2 and 4, labels in 1 and combos in 3; only column 3 has
			// a nonzero weight, so it takes all extra width.
			layout.columnWidths = new int[] {3, 7, 3, 7, 3};
			layout.rowHeights = new int[] {7, 7, 7};
			layout.columnWeights = new double[] {0.0,  // margin
			                                     0.0,  // labels
			                                     0.0,  // margin
			                                     1.0,  // combo
			                                     0.0}; // margin
			layout.rowWeights = new double[] {0.1, 0.1, 0.1};
			panel.setLayout(layout);

			getContentPane().add(panel, BorderLayout.CENTER);

			// Labels -----------------------------------
			                                                                                   // x,y,width,height,weghtX,weightY,align
			panel.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_SYSTEM)         ), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE      , new Insets(0, 0, 0, 0), 0, 0));
			panel.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_DATABASE)       ), new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE      , new Insets(0, 0, 0, 0), 0, 0));
			panel.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_JDBC_CONFIGURATION)), new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE      , new Insets(0, 0, 0, 0), 0, 0));

			// Combo boxes -------------------------------
			                                                                                                     // x,y,width,height,weghtX,weightY,align
			panel.add(m_comboSys     = new AcsSystemComboBox(false, false, false), new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			panel.add(m_comboDb      = new AcsJComboBox()        , new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			panel.add(m_comboConfig  = new AcsJComboBox()        , new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

			// Button pane ----------------------------------
			getContentPane().add(m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon) null), BorderLayout.SOUTH);
		} catch (Exception e) { AcsLogUtil.logFine(e); }
	}

	private void
	initGUICustom()
	{
		// OK copies the current database and configuration choices; m_selectedSystem is not
		// re-read here and keeps the value set by the last system or database action.
		m_buttonPane.setOkApplyAction(new Runnable() { @SuppressWarnings("synthetic-access") @Override
		public void run() {
			// Gather user's selections ------------------------------------------
			m_bUserClickedOk = true;
			m_selectedDatabase = (String) m_comboDb. getSelectedItem();
			m_selectedJdbcOptionsName = (String) m_comboConfig.getSelectedItem();
			// Options are looked up by name at OK time, so they reflect the saved configuration as
			// it is at that moment.
			m_selectedJdbcOptions = JdbcConfigManager.getSavedConfig (m_selectedJdbcOptionsName);

			// log the selections
			AcsLogUtil.logFine (Utils.mri(AcsMriKeys_db.LBL_SYSTEM        )+" "+ (m_selectedSystem==null? null : m_selectedSystem.getHostName()));
			AcsLogUtil.logFine (Utils.mri(AcsMriKeys_db.LBL_DATABASE      )+" "+ m_selectedDatabase);
			AcsLogUtil.logFine (Utils.mri(AcsMriKeys_db.LBL_JDBC_CONFIGURATION)+" "+ m_selectedJdbcOptions);
		}});

		// "Cancel" button --------------------------------------
		m_buttonPane.setCancelAction(new Runnable() { @SuppressWarnings("synthetic-access") @Override
		public void run() { setVisible(false); }});

		m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());

		// Database combo box ------------------------------------
		m_comboDb.setEnabled(false);
		// Picking a database re-reads the system and preselects the JDBC configuration last used
		// for that system and database pair; any exception is only logged.
		m_comboDb.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener() { @SuppressWarnings("synthetic-access")
			@Override public void acsPreActionPerformed (ActionEvent e){}
			@Override public void acsActionPerformed (ActionEvent e){
				try {
					m_selectedDatabase = (String) m_comboDb. getSelectedItem();
					m_selectedSystem   =          m_comboSys. getSelectedSystem();
					m_comboConfig.setSelectedItem(JdbcConfigManager.getLastUsedConfig(m_selectedSystem, m_selectedDatabase).getKey());
				} catch (Exception ex) { AcsLogUtil.logFine(ex); }
			}}, true ));

		// enable/disable OK or Apply button
		AcsGuiUtils.enableComponents(false, m_buttonPane.getOkButton());

		// System combo box --------------------------------------------
		m_comboSys.setEditable(true);
		// Typing a real character into the editable system box disables OK until the system action
		// listener finishes and enables it again; keys with CHAR_UNDEFINED are ignored.
		m_comboSys.addKeyListener(new KeyAdapter() { @SuppressWarnings("synthetic-access")
			@Override public void keyTyped(KeyEvent e)
			{ if (e.getKeyChar()!=KeyEvent.CHAR_UNDEFINED) AcsGuiUtils.enableComponents(false, m_buttonPane.getOkButton()); }});

		m_comboSys.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener() { @SuppressWarnings("synthetic-access")
			private long m_lastEventTimestamp = -1;

			// Nothing happens before the action; all work is in acsActionPerformed.
			@Override public void acsPreActionPerformed (ActionEvent e){}
			// Synchronized so that overlapping events run one at a time, which makes the timestamp
			// check and its update atomic.
			@Override synchronized
			public void acsActionPerformed (ActionEvent e) {

				try {
					// Duplicate event? ------------------------------------------------------
					// This guard checks that the "When" field of this event is different than the
					// previous: it came from a different keypress than the last one I've handled.
					// Prevents duplication caused by weird Swing stuff that calls this event handler once
					// when a keypress event occurs, and another time when the keypress event is removed from the
					// event queue.

					final long when = e.getWhen();
					// For example, two events that both carry when=1000: the first stores 1000 and
					// continues, the second returns here. The field starts at -1, so the first
					// event always passes.
					if (when==m_lastEventTimestamp) return;
					m_lastEventTimestamp = when;

					// disable combo boxes during waiting period ----------------------
					AcsGuiUtils.enableComponents(false, m_comboDb, m_comboConfig, m_buttonPane.getOkButton());
					// The database combo shows a single "retrieving" entry while the list loads.
					AcsGuiUtils.runOnEDT(new Runnable() { @SuppressWarnings("synthetic-access") @Override public void run() {
						m_comboDb.setModel (new DefaultComboBoxModel<String>(new String[] { Utils.mri(AcsMriKeys_db.MSG_RETRIEVING_LIST) }));
					}});

					// Reload database list / set selection ---------------------------
					m_selectedSystem = m_comboSys.getSelectedSystem();
					// A system that cannot be resolved goes to the catch block as a cancel, which
					// resets the database combo without showing a message.
					if (null==m_selectedSystem)
						throw new AcsUserCanceledException();

					// The cache is checked by host name first; on a miss a temporary environment
					// is opened, the list is loaded (which also stores it in the cache), and the
					// environment is closed.
					DefaultComboBoxModel model = m_retrievedDatabaseLists.get(m_selectedSystem.getHostName());
					if (model==null) {
						DBEnvironment env = DBEnvironment.newInstance(m_selectedSystem, ConnectDialog.this);
						model = loadDatabaseList(env);
						env.close();
					}
					final DefaultComboBoxModel newModel = model;

					AcsGuiUtils.runOnEDT(new Runnable() { @SuppressWarnings("synthetic-access") @Override public void run () {
						m_comboDb.setModel(newModel);

						// The database used to look up the configuration is the model's selected
						// item, otherwise its first element, otherwise an empty string when the
						// list is empty.
						Object dbName = newModel.getSelectedItem();
						if (dbName==null)
							dbName = (newModel.getSize()>0)? newModel.getElementAt(0) : "";

						m_comboConfig.setSelectedItem (JdbcConfigManager.getLastUsedConfig(m_selectedSystem, dbName.toString()).getKey());
						// The controls are enabled only after the new model and configuration are
						// in place, so OK can never submit the placeholder entry.
						AcsGuiUtils.enableComponents (true, m_comboDb, m_comboConfig, m_buttonPane.getOkButton());
						AcsGuiUtils.requestFocusInWindow (m_buttonPane.getOkButton());
					}});

				} catch (Exception ex) {
					AcsLogUtil.logFine (ex);
					// A message appears only for real failures and only while the dialog is
					// visible, so a failure after it has been hidden is only logged.
					if ( !(ex instanceof AcsUserCanceledException) &&
					     isVisible()                               )
						AcsMsgUtil.msg(ConnectDialog.this, ex);
					AcsGuiUtils.runOnEDT(new Runnable() { @SuppressWarnings("synthetic-access") @Override
					public void run() {
						// On failure the database combo is reduced to one empty entry, OK is
						// disabled and focus goes back to the system box so another system can be
						// entered.
						m_comboDb.setModel(new DefaultComboBoxModel<String>(new String[] {""}));
						AcsGuiUtils.enableComponents(false, m_comboDb, m_buttonPane.getOkButton());
						m_comboSys.requestFocusInWindow();
					}});
				}
			}}, true ));

		// Pre-fill what we can from previous attempt
		if (m_selectedSystem!=null) {
			m_comboSys.setSelectedItem (m_selectedSystem);
		}

		// JDBC config stays disabled until a system's database list is loaded
		m_comboConfig.setEnabled(false);

		// Tab order runs system, database, configuration, OK, Cancel.
		setFocusTraversalPolicy (new AcsTraversalPolicy (new Component [] {
			m_comboSys, m_comboDb, m_comboConfig, m_buttonPane.getOkButton(), m_buttonPane.getCancelButton(), }));

		pack();

		// so much changes that, when this dialog pops up to prompt the user,
		// we don't know ahead of time what it'll look like. We'll force it to be
		// 40% wider than necessary.
		Dimension size = getSize();
		// For example, a packed width of 300 becomes a minimum of 420; the compound assignment
		// truncates the double result back to int.
		size.width *= 1.4;
		setMinimumSize (size);
	}

	/**
	 * Cache of database-name models keyed by host name, filled by loadDatabaseList and read by the
	 * system listener.
	 */
	private final Hashtable<String, DefaultComboBoxModel>
	                    m_retrievedDatabaseLists = new Hashtable<String, DefaultComboBoxModel>();
	private DefaultComboBoxModel loadDatabaseList(DBEnvironment env) {

		// The lock is held across the whole fetch, so the constructor thread and the listener
		// never fetch the same host at the same time; the second caller waits and then finds the
		// cached model.
		synchronized (m_retrievedDatabaseLists) {
			String hostName = env.getSystemConfig().getHostName();
			DefaultComboBoxModel model = m_retrievedDatabaseLists.get(hostName);
			if (model!=null)
				return model;

			try {
				ArrayList<String> dbNamesList = new ArrayList<String>();
				try {
					// If listing fails, the error is logged and the empty list is kept, so an
					// empty model is cached and later selections of that host do not fetch again.
					dbNamesList = DbObjectList.getDatabases(env, null, true  /*  show progress */).getDisplayNames();
				} catch (Exception e) { AcsLogUtil.logFine(e); }

				m_retrievedDatabaseLists.put (hostName,
					model = new DefaultComboBoxModel(dbNamesList.toArray(new String[dbNamesList.size()])));
			} catch (Exception e) { AcsLogUtil.logFine(e); }

			// Null only when building or storing the model threw.
			return model;
		}
	}

	public void
	show(RunSqlScripts.ConnectionDetails cd)
	{
		// Reset so that cancelling after an earlier OK makes getConnectionDetails return null.
		m_bUserClickedOk = false;
		// The configuration list is rebuilt on each show, so configurations saved since the last
		// show appear.
		m_comboConfig.setModel(new DefaultComboBoxModel(JdbcConfigManager.getConfigList()));

		// Prefills the previous choices; on a standard combo box, selecting the system fires the
		// action listener, which reloads the database list and configuration.
		if (cd!=null) {
			m_comboSys   .setSelectedItem (cd.system);
			m_comboDb    .setSelectedItem (cd.database);
			m_comboConfig.setSelectedItem (cd.jdbcOptionsName);
		}
		setVisible(true);
	}

	/**
	 * Returns null unless OK was clicked after the most recent show; otherwise it wraps the four
	 * values saved by the OK action.
	 */
	public RunSqlScripts.ConnectionDetails
	getConnectionDetails() { return (m_bUserClickedOk)? m_rss.new ConnectionDetails(m_selectedSystem, m_selectedDatabase, m_selectedJdbcOptions, m_selectedJdbcOptionsName) :
	                                                    null; }
}
