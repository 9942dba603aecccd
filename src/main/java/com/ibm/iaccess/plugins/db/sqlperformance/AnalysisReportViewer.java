/*
 * Shows one analysis report over SQL performance data in a window whose grid and Actions menus
 * both come from a single report-engine call. When the window becomes visible, on Refresh, or
 * after a header-click sort, an InitializerThread runs the report off the event thread. The first
 * result set lists the actions; on the first run only, these become ActionObject entries in
 * m_actionsMap, with menu items recorded in m_menuItemsMap. The second result set fills the grid,
 * and on the first run it also fixes the positions of the special columns. SelectionListener
 * enables each action's items from the selected rows. actionPerformed routes a chosen item by its
 * action ID to script loading, VisualExplain, saving, SQL display, object dialogs, index creation
 * or a child viewer.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DBHelp;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.AliasDefinition;
import com.ibm.iaccess.plugins.db.admin.Description;
import com.ibm.iaccess.plugins.db.admin.ForeignKeyConstraintDefinition;
import com.ibm.iaccess.plugins.db.admin.GenerateSql;
import com.ibm.iaccess.plugins.db.admin.IndexDefinition;
import com.ibm.iaccess.plugins.db.admin.KeyConstraintDefinition;
import com.ibm.iaccess.plugins.db.admin.RoutineActions;
import com.ibm.iaccess.plugins.db.admin.TableActions;
import com.ibm.iaccess.plugins.db.admin.TableDefinition;
import com.ibm.iaccess.plugins.db.admin.ViewDefinition;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.IndexKeyElement;
import com.ibm.iaccess.plugins.db.objects.Key;
import com.ibm.iaccess.plugins.db.objects.KeyElement;
import com.ibm.iaccess.plugins.db.objects.PrimaryKey;
import com.ibm.iaccess.plugins.db.objects.Program;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.UniqueKey;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.ve.VisualExplain;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

import org.apache.commons.codec.binary.Hex;

/**
 * Analysis Report Viewer.
 */
public class AnalysisReportViewer extends AcsJFrame 
                                  implements ActionListener, AnalysisConstants {
    //
    //-----Data Members
    //
    private final DBEnvironment          m_env;
    /**
     * Passed unchanged to every child viewer and to VisualExplain.launch; the constructor also
     * takes the window title's data name and the icon image from it.
     */
    private final PerformanceData        m_data;
    /**
     * Built from the constructor's report by AnalysisReport.newInstance. Each InitializerThread
     * run passes it to the report engine, and HeaderMouseHandler rewrites its sort columns before
     * a refresh. Its ID selects per-report behaviour, such as the "DE" checks and the
     * sticky-columns key.
     */
    private final AnalysisReport         m_report;
    /**
     * Owner of this window: the constructor registers with it and dispose unregisters. It also
     * supplies the report engine used by every run and by the "MQ" and "RV" actions, and it
     * receives statement IDs from saveToNew.
     */
    private final AnalysisOverview       m_overview;
    /**
     * Replaced on every successful run from the grid's result set and null until the first one.
     * The code treats its last column as a hex string: the statement ID for "PM", the X'...'
     * literal for action column -1, and the plan bytes decoded by launchVE.
     */
    private ResultSetMetaData            m_rsMetaData;
    
    /**
     * False until a run completes. While false, the next run builds the menus and records the
     * special columns, so both happen only once per window. Once true, a new run first cancels the
     * grid's previous load.
     */
    private boolean                      m_bInitialized  =
                                           false;
    /**
     * A 1-based grid column number, where 0 means no CLOB column was found. Every reader subtracts
     * 1 to get the model index and falls back to an empty string or null when the value is 0.
     */
    private int                          m_statementTextColumn =
                                           0;
    /**
     * A 1-based column for variable values, set by recordSpecialColumns from an NCLOB column or
     * the first CLOB column whose type name is DBCLOB. SelectionListener reads it only to decide
     * whether "RV" is enabled on releases below V7R1M0.
     */
    private int                          m_variableValuesColumn =
                                           0;
    /**
     * A 1-based column for the first TIMESTAMP column in the data, or 0 when there is none; action
     * column code -4 returns its value.
     */
    private int                          m_firstTimestampColumn =
                                           0;
    /**
     * Set to the column just before the last one when there are more than two columns; for
     * example, 10 columns gives 9. SelectionListener disables "VE" for any selected row whose
     * value here is not above zero.
     */
    private int                          m_uniqueCountColumn =
                                           0;
    /**
     * Set to the column two before the last one when there are more than three columns; for
     * example, 10 columns gives 8. Action column code -3 returns its value, and it stays 0 for
     * narrower data.
     */
    private int                          m_refreshCountColumn =
                                           0;
    /**
     * Maps the action ID, which is also each menu item's action command, to its ActionObject. A
     * later put with the same ID replaces the earlier entry. SelectionListener iterates this map
     * to set the enable states.
     */
    private final Hashtable<String, ActionObject>
                                         m_actionsMap    =
                                           new Hashtable<String, ActionObject>();
    // Menu items will be added here so that their enable state can be toggled
    // when the user changes the selection in the grid.
    private final HashMap<ActionObject, Vector<JMenuItem>>
                                         m_menuItemsMap =
      new HashMap<ActionObject, Vector<JMenuItem>>();
    
    // GUI objects
    private AcsResultSetTable            m_rsTable;
    
    /**
     * File, View and Help are filled here once; Actions starts empty and is filled by
     * initializeMenus on the first run, or hidden when the action result set has no rows.
     */
    private JMenu                        m_menuFile;
    private JMenuItem                    m_menuSaveResults;
    private JMenuItem                    m_menuExit;
    private JMenu                        m_menuView;
    private JMenuItem                    m_menuColumns;
    private JMenuItem                    m_menuRefresh;
    private JMenu                        m_menuActions;
    private JMenu                        m_menuHelp;
    private JMenuItem                    m_menuHelpTopics;
    private JMenuItem                    m_menuAbout;

    /**
     * Created by initializeMenus on the first run. It holds the same entries as the Actions menu
     * but with separate JMenuItem objects, because a Swing component can belong to only one parent
     * menu.
     */
    private JPopupMenu                   m_contextMenu;
    
    // The default action: the first "VR" or "VE" menu item created.
    private JMenuItem                    m_defaultAction;
    
    /**
     * Keyed by this class, so every report viewer shares one saved size and position. It is
     * applied after pack, its location is restored in setVisible, and it is saved in dispose.
     */
    private final DisplaySettings        m_displaySettings =
                                           new DisplaySettings(getClass(), 800, 600, 200, 200);
    
    /**
     * Constructor.
     * 
     * @param data      Performance data
     * @param overview  The parent application window
     * @param report    Analysis report
     * @param env       DBEnvironmnet
     * @param relative  Component that this window will be relative to when opened
     */
    public AnalysisReportViewer(PerformanceData          data,
                                AnalysisOverview         overview,
                                AnalysisReport           report,
                                DBEnvironment            env,
                                Component                relative) {
        // The title combines the performance data name, the report title and the system and
        // database from the environment, so child viewers opened for other reports get their own
        // titles.
        super(Utils.mri(AcsMriKeys_db.TITLE_ANALYSIS_REPORT_VIEWER,
                        data.getName(), 
                        report.getTitle(), 
                        env.getSystemAndDBForPanelTitle()),
              relative);

        //BEGIN RESTRICTED FUNCTION SECTION
        if (AcsClientRestrictions.isPluginRestricted(PerformanceCenterPlugin.CL_NAME) == true) {
        	// The check runs before registerAsChild and before any field is set, so a restricted
        	// plugin leaves nothing registered with the overview.
        	throw new RuntimeException(new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)));
        }
        //END RESTRICTED FUNCTION SECTION   
        
        overview.registerAsChild(this);
        setIconImage(data.getIconImage());
        
        // The fields are assigned only after the restriction check and registration, and before
        // initGUI, because initGUICustom reads m_report to build the sticky-columns ID.
        m_data         = data;
        m_overview     = overview;
        m_report       = AnalysisReport.newInstance(report);
        m_env          = env;
        
        // initGUI must run first: initGUICustom and initMenus attach listeners to m_rsTable, which
        // initGUI creates.
        initGUI();
        initGUICustom();
    }   // ctor
    
    /**
     * Initialize GUI objects.
     * 
     * Called in constructor
     */
    private void initGUI() {
        // The result-set table is the window's only content; it is created here and later filled
        // by InitializerThread.
        getContentPane().add(m_rsTable = new AcsResultSetTable());
    }   // initGUI
    
    /**
     * Perform custom GUI initialization.
     * 
     * Involves menus and the grid.
     */
    private void initGUICustom() {
        // Menus are added before pack so that the packed size includes the menu bar.
        initMenus();
        
        // Treats bit data as characters, which is presumably why the last column can be read as a
        // hex string for the statement ID and plan bytes.
        m_rsTable.setBitDataAsChar(true);
        m_rsTable.setSaveTimestampValueAsIso(true);
        // The report ID is appended to the sticky-columns key, so each report type keeps its own
        // column layout; the ".2" segment is part of the key as it stands.
        m_rsTable.setStickyColumnsId(AnalysisReportViewer.class.getCanonicalName()
                                     + ".2"
                                     + "~"
                                     + m_report.getID());

        // Handles popup triggers and double-clicks; a double-click runs m_defaultAction in the
        // same way the Enter key does.
        m_rsTable.getTable().addMouseListener(new GridMouseHandler());
        
        if (m_report.getID().equals("DE") == false) {
            // The dependency report gets no header sort listener.
            m_rsTable.getTable().getTableHeader().addMouseListener(new HeaderMouseHandler());
        }
        
        // Recomputes the enable state of every action's menu items whenever the grid selection
        // settles.
        m_rsTable.getTable().getSelectionModel().addListSelectionListener(new SelectionListener());
        
        // Enter runs the default action only when one exists and is enabled, by sending
        // actionPerformed an event with its command. The context-menu key shows the popup only
        // when rows are selected, at a point computed for the table.
        KeyAdapter keyHandler = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                if ( (event.getKeyCode() == KeyEvent.VK_ENTER) && 
                     (m_defaultAction != null) &&
                     (m_defaultAction.isEnabled()) ) {
                    actionPerformed(new ActionEvent(event.getSource(), 
                                                    ActionEvent.ACTION_PERFORMED, 
                                                    m_defaultAction.getActionCommand()));
                    // Consuming the key stops the JTable's own Enter binding, which would
                    // otherwise move the selection to the next row after the action ran.
                    event.consume();
                } else if (event.getKeyCode() == KeyEvent.VK_CONTEXT_MENU) {
                    if (m_rsTable.getTable().getSelectedRows().length > 0) {
                    	Point contextMenuLocation = 
                    	   Utils.getContextMenuLocationForTable(m_rsTable.getTable());
                        m_contextMenu.show(m_rsTable.getTable(), 
                        		           contextMenuLocation.x, 
                        		           contextMenuLocation.y);
                    }
                    // Consumed even when no rows are selected, so the key does nothing else in the
                    // table.
                    event.consume();
                }
            }   // keyPressed
        };
        
        // The same handler is attached to the table, its wrapper and the frame, so the keys work
        // whichever of them has focus.
        m_rsTable.getTable().addKeyListener(keyHandler);
        m_rsTable.addKeyListener(keyHandler);
        addKeyListener(keyHandler);
        
        // Packing first gives the frame a layout, and the saved display settings are then applied
        // to it.
        pack();
        m_displaySettings.applyTo(this);
    }   // initGUICustom
    
    /**
     * Initialize menus.
     */
    private void initMenus() {
        JMenuBar bar = new JMenuBar();
        
        bar.add(m_menuFile = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_FILE)));
        m_menuFile.add(m_menuSaveResults = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_RESULTS)));
        AcsGuiUtils.setMenuShortcut(m_menuSaveResults, KeyEvent.VK_S, 0);
        
        m_menuFile.add(m_menuExit = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_EXIT)));
        // Escape reaches actionPerformed as m_menuExit and closes the window.
        m_menuExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
                
        bar.add(m_menuView = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_VIEW)));
        m_menuView.add(m_menuColumns = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_COLUMNS)));
        AcsGuiUtils.setMenuShortcut(m_menuColumns, KeyEvent.VK_C, InputEvent.SHIFT_DOWN_MASK);
        m_menuView.add(m_menuRefresh = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_REFRESH)));
        // F5 reaches actionPerformed as m_menuRefresh, which starts a new InitializerThread.
        m_menuRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

        // Left empty here; its items are added later by initializeMenus, and each of those items
        // gets the listener in createMenuItem because this loop has already run.
        bar.add(m_menuActions = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_ACTIONS)));
                
        bar.add(m_menuHelp = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_HELP)));
        m_menuHelp.add(m_menuHelpTopics = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS)));
        m_menuHelp.addSeparator();
        m_menuHelp.add(m_menuAbout = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_ABOUT)));
                
        // Set up listeners on all menu items
        for (int i = 0; i < bar.getMenuCount(); i++) {
            // Wires every item that exists now to this frame's actionPerformed, which identifies
            // them by object identity.
            Utils.setActionListenerForMenu(bar.getMenu(i), this);
        }
        
        setJMenuBar(bar);
    }   // initMenus
    
    //
    //-----Methods overriding base class
    //
    /**
     * Make the window visible/not visible.
     * 
     * @param visible  true to make the window visible; false to make it not visible
     */
    public void setVisible(boolean visible) {
        // The superclass call comes first because InitializerThread skips all work unless the
        // window already reports itself as visible.
        super.setVisible(visible);
        
        if (visible) {
            setLocation(m_displaySettings.getLocation());
            // Each call with true starts a new report run; refresh starts one the same way.
            new InitializerThread().start();
        }
    }   // setVisible
    
    /**
     * Dispose of the window.
     */
    public void dispose() {
        // Clean up the result set table off the EDT.
        AcsGuiUtils.runOffEDT(new Runnable(){
            public void run(){
                // The grid cleanup is handed to a runnable off the event thread, while the
                // settings save and unregistering below run at once.
                m_rsTable.cleanup();
            }
        });
        
        // Saved before super.dispose so that the current size and position are still available.
        m_displaySettings.save(this);
        m_overview.unRegisterAsChild(this);
        
        super.dispose();
    }   // dispose
    
    /**
     * Respond to action events.
     * 
     * @param event Action Event
     */
    public void actionPerformed(ActionEvent event) {
        Object sourceObject = event.getSource();
        AcsLogUtil.logFine("Action taken: " + sourceObject);

        // The fixed menu items are matched by identity first. Everything else, including synthetic
        // events from Enter and double-click, is matched by action command.
        if (sourceObject == m_menuExit) {
            close();
        } else if (sourceObject == m_menuColumns) {
            m_rsTable.showCustomizeColumnsDialog();
        } else if (sourceObject == m_menuRefresh) {
            refresh();
        } else if (sourceObject == m_menuSaveResults) {
            m_rsTable.saveToFile();
        } else if (sourceObject.equals(m_menuHelpTopics)) {
            DBHelp.displayHelpTopic("SqlPerfAnalyze.html", this);
        } else if (sourceObject.equals(m_menuAbout)) {
            DBHelp.displayAbout(Utils.mri(AcsMriKeys_db.SQL_PERFORMANCE_CENTER), this);
        } else {
            // The command equals the action ID that createMenuItem set, so it selects the
            // ActionObject from m_actionsMap.
            String actionID = event.getActionCommand();
            ActionObject actionObject = m_actionsMap.get(actionID);
                
            if (actionObject == null) {
                AcsLogUtil.logFine("Unknown action: " + actionID);
                return;
            }
                
            actionObject.dump();
           
            // The current selection is read once here and shared by every branch; actions that act
            // on one row still loop over all selected rows.
            int[] viewRows = m_rsTable.getTable().getSelectedRows();

            try {
                // "RS", "RV", "PM" and "MQ" each handle all selected rows in one call. The else
                // branch below handles every other action one row at a time.
                if (actionObject.actionID.equals("RS") == true) {
                    workWithStatements(viewRows);
                } else if (actionObject.actionID.equals("RV") == true) {
                	workWithStatementsWithVariables(actionObject, viewRows);
                } else if (actionObject.actionID.equals("PM") == true) {
                    saveToNew(viewRows);
                } else if (actionObject.actionID.equals("MQ") == true) {
                    // The report IDs are read from actionColumn_1 on this thread before the
                    // background task starts. The task therefore loops over a fixed list even if
                    // the selection changes meanwhile.
                    final ArrayList<String> reports = 
                            new ArrayList<String>();
                    
                    for (int viewRow : viewRows) {
                        reports.add((String) m_rsTable.getModelValueAt(viewRow,
                                                                       actionObject.actionColumn_1 - 1));
                    }
                    
                    // Runs under a please-wait dialog and asks the report engine to show the SQL
                    // of each collected report, using the SQL naming option.
                    AcsPleaseWaitDialog.runTaskAsynchronously(this, new Runnable() {
                        @Override
                        public void run() {
                            for (String report : reports) {
                                m_overview.getReportEngine().showReportSQL(
                                                                           new AnalysisReport(report), 
                                                                           AnalysisReportEngine.RunOption.GET_QUERY_USE_SQL_NAMING, 
                                                                           AnalysisReportViewer.this);
                            }
                        }   // run
                    });
                } else {
                    for (int viewRow : viewRows) {
                        // "CI" has bSpecial false, so it is named here explicitly to reach
                        // processSpecialAction; each row there starts its own background task.
                        if ( (actionObject.bSpecial == true) || 
                             (actionObject.actionID.equals("CI") == true) ) {
                            processSpecialAction(actionObject, viewRow);
                        } else if (actionObject.actionID.equals("VE")) {
                            launchVE(viewRow);
                        } else {
                            showReport(viewRow, actionObject);
                        }
                    }
                }
            } catch (Exception e) {
                // Failures here are only logged and not shown; showReport and launchVE report
                // errors through this path.
                AcsLogUtil.logSevere(e);
            }
        }
    }   // actionPerformed
    
    /**
     * Refresh report data.
     */
    private void refresh() {
        // Off EDT
        new InitializerThread().start();
    }   // refresh
    
    /**
     * Work with statements in the report.
     * 
     * Loads the statements into SQL Interactive Scripts.
     * 
     * @param viewRows
     */
    private void workWithStatements(int[] viewRows) {
        // Joins each selected row's statement with a semicolon and a blank line. For example,
        // "SELECT 1" and "SELECT 2" give "SELECT 1;\r\n\r\nSELECT 2;".
        StringBuilder sb = new StringBuilder();
        
        for (int viewRow : viewRows) {
            if (sb.length() > 0) {
                sb.append("\r\n\r\n");
            }
            
            // SelectionListener enables "RS" only when every selected row has non-empty statement
            // text, so this column is expected to exist here.
            sb.append((String) m_rsTable.getModelValueAt(viewRow,
                                                         m_statementTextColumn - 1) + ";");
        }
        
        // Opens the script editor for this window's system and database with the joined script;
        // the last argument is passed as false.
        RunSqlScripts runScripts = new RunSqlScripts(this);
        runScripts.show(m_env.getSystemConfig(), m_env.getDatabaseName(), sb.toString(), false);
    }   // workWithStatements
    
    /**
     * Builds one script from the selected rows. For each row, it asks the report engine for the
     * SQL of a report that has this action's ID and the row's three action column values. When
     * that SQL is empty, it uses the row's own statement text instead.
     */
    private void workWithStatementsWithVariables(final ActionObject actionObject, 
    		                                     int[] viewRows) 
    {   
    	// Holds one row's values so that the grid is read on the calling thread and the background
    	// task only works on these copies.
    	class RowDetail {
    		String[] reportParms;
    		String   sql;
    	}
    	
    	final ArrayList<RowDetail> rowDetails = new ArrayList<RowDetail>();
    	
    	for (int viewRow : viewRows) { 
    		RowDetail rowDetail = new RowDetail();
    		rowDetail.reportParms = getExtraCallInfo(actionObject,viewRow);
    		// The statement text is kept as a fallback and is empty when the data has no CLOB
    		// column.
    		rowDetail.sql = m_statementTextColumn > 0 ? 
				            (String) m_rsTable.getModelValueAt(viewRow,
                                                               m_statementTextColumn - 1) : "";
    		rowDetails.add(rowDetail);
    	}

		// The engine calls run under a please-wait dialog off the event thread; only the final
		// display goes back to the event thread.
		AcsPleaseWaitDialog.runTaskAsynchronously(this, new Runnable() {
    		@Override
    		public void run() {
    			AnalysisReportEngine reportEngine = m_overview.getReportEngine();
    			AnalysisReportEngine.RunOption runOption = AnalysisReportEngine.RunOption.GET_RESULTS;
    			StringBuilder sbScript = new StringBuilder();
    			
    			for (RowDetail rowDetail : rowDetails) {
    				// The report has a null title because only its SQL is needed, fetched with the
    				// GET_RESULTS option.
    				String queryToRun = reportEngine.getReportSQL(new AnalysisReport(actionObject.actionID, null, rowDetail.reportParms),runOption);
                    // A null or empty result makes the grid's statement text the query for that
                    // row instead.
                    if (AcsStringUtil.isNullOrEmptyString(queryToRun)) {
                    	AcsLogUtil.logFine("Work with statement and variables call returned empty SQL.  Using statement from results.");
                    	queryToRun = rowDetail.sql;	                    	
                    }
                    if (sbScript.length() > 0) {
                    	sbScript.append("\r\n\r\n");
                    }
                    sbScript.append(queryToRun + ";");
    			}
    			
    			// The script editor is a Swing window, so it is built and shown on the event
    			// thread after all queries are collected.
    			AcsGuiUtils.runOnEDT(new Runnable () {
    				@Override
        			public void run() {
			            RunSqlScripts runScripts = new RunSqlScripts(AnalysisReportViewer.this);
			            runScripts.show(m_env.getSystemConfig(), m_env.getDatabaseName(), sbScript.toString(), false);
    				}
    			});
    		}	
    	});

    }


    /**
     * Show report for the specified row using the specified action.
     * 
     * @param viewRow       Row
     * @param actionObject  Action
     */
    private void showReport(int            viewRow, 
                            ActionObject   actionObject) throws Exception {
        // The child report takes the action's ID as its report ID and the action text as its
        // title. Its parameters are the three values from the row's action columns.
        AnalysisReport report = 
          new AnalysisReport(actionObject.actionID,
                             actionObject.text,
                             getExtraCallInfo(actionObject, viewRow));
        
        // Only in the "DE" report, a "VR" child takes its title from the row's first column
        // instead of the action text.
        if ( (m_report.getID().equals("DE")) && 
        	 (actionObject.actionID.equals("VR")) ) {
            report.setTitle((String) m_rsTable.getModelValueAt(viewRow, 0));
        }
        
        // Each selected row opens a separate child viewer, registered with the same overview and
        // placed relative to this window.
        new AnalysisReportViewer(m_data, m_overview, report, m_env, this).setVisible(true);
    }   // showReport
    
    /**
     * Launch VE for the currently selected statement.
     * 
     * @param viewRow  Row
     */
    private void launchVE(int viewRow) throws Exception {
        // The last column's text is decoded as hexadecimal into the plan bytes. Odd-length or
        // non-hex text makes decodeHex throw, and actionPerformed then logs the exception.
        byte[] planBytes = Hex.decodeHex((((String) m_rsTable.getModelValueAt(viewRow, m_rsMetaData.getColumnCount() - 1))).toCharArray());
        // The statement text is empty when no CLOB column was recorded.
        String statement = 
                   m_statementTextColumn > 0 ? 
                   (String) m_rsTable.getModelValueAt(viewRow, 
                                                      m_statementTextColumn - 1) : 
                   "";
        
        VisualExplain.launch(VisualExplain.Operation.EXPLAIN,
                             m_env,
                             m_data,
                             planBytes,
                             statement,
                             this);
    }   // launchVE
    
    /**
     * Save statements for the specified rows into a new data set.
     * 
     * @param viewRows  Rows
     */
    private void saveToNew(int[] viewRows) {
        // Collects distinct statement IDs in first-seen order; for example, rows with IDs A, B, A
        // give the list [A, B].
        ArrayList<String> statementIDs = new ArrayList<String>();
        
        try {
            for (int viewRow : viewRows) {
                String statementID = (String) m_rsTable.getModelValueAt(viewRow, 
                        m_rsMetaData.getColumnCount() - 1);
                
                if (statementIDs.contains(statementID) == false) statementIDs.add(statementID);
            }
            
            // The whole list is handed to the overview in one call, even if it is empty because no
            // rows were selected.
            m_overview.saveStatementsToNewDataSet(this, statementIDs);
        } catch (Exception e) {
            // Unlike most actions, a failure here is both logged and shown to the user.
            AcsLogUtil.logFine(e);
            AcsMsgUtil.msg(this, e);
        }
    }   // saveToNew
    
    /**
     * Process a special action.
     * 
     * @param action  Action
     * @param row     Row
     */
    private void processSpecialAction(final ActionObject  action,
                                      final int           row) {
        // Called once per selected row, so several rows start several independent background
        // tasks, each with its own error message.
        AcsPleaseWaitDialog.runTaskAsynchronously(this, new Runnable() {
            @Override
            public void run() {
                   
                try {
                AcsLogUtil.logFine("Processing special client action: " + action.actionID);
                
                // Schema and name come from action columns 1 and 2 and pass through validOrEmpty;
                // details comes from column 3 unchanged and is only used as the "CI" column list.
                String schema   = AcsStringUtil.validOrEmpty(getActionColumnValue(row, action.actionColumn_1));
                String name     = AcsStringUtil.validOrEmpty(getActionColumnValue(row, action.actionColumn_2));
                String details  = getActionColumnValue(row, action.actionColumn_3);
                
                AcsLogUtil.logFine("Schema: " + schema);
                AcsLogUtil.logFine("Name: " + name);
                AcsLogUtil.logFine("Details: " + details);
                
                // One task manager per run is shared by whichever definition or description dialog
                // is opened below.
                AcsUserTaskManager manager = new AcsUserTaskManager(AnalysisReportViewer.this);
                
                // Starts as true, and any branch that cannot act on the resolved object sets it to
                // false. The check at the end then turns that into an error message naming the
                // object.
                boolean handled = true;
                String qualifiedName = null;
                String displayType = null;
                
                // Get the object from the name and schema in the action columns
                if ( (action.actionID.startsWith("TA") == true) || 
                     (action.actionID.startsWith("IA") == true) ||
                     (action.actionID.startsWith("CA") == true) ) {
                    // For the "TA", "IA" and "CA" groups, the object is found from the schema and
                    // name. A constraint lookup comes first for "CA", and a constraint lookup is
                    // used as a fallback for the others.
                    DbObject dbObject = null;
                    
                    try {
                        // Both identifiers are built with the constraint catalog origins,
                        // whichever of the three groups is running.
                        SQLIdentifier identifier = 
                                   NameFactory.createSQLIdentifier(name, 
                                                                   NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME);
                        SQLIdentifier schemaIdentifier = 
                                   NameFactory.createSQLIdentifier(schema, 
                                                                   NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA);
                        
                        DbObjectList dbObjectList = null; 
                        // For constraint actions, the first constraint matching the name and
                        // schema is used; if none is found, the general type lookup below runs
                        // instead.
                        if (action.actionID.startsWith("CA")) {
                            dbObjectList = DbObjectList.getConstraints(m_env, 
                                                                       null, 
                                                                       null, 
                                                                       identifier,
                                                                       schemaIdentifier, 
                                                                       null, 
                                                                       null,
                                                                       false);
                            if (dbObjectList.size() > 0) {
                                // Use the constraint if one was found.
                                dbObject = dbObjectList.get(0);
                            }
                        }
                        
                        // Resolves the object's type from the catalog, and also serves "CA" when
                        // no constraint matched.
                        if (dbObject == null) {
                            dbObject = DbObject.getTypeAndCreateObject(identifier,
                                                                       schemaIdentifier,
                                                                       null,
                                                                       null,
                                                                       m_env);
                        }
                        
                        
                    } catch (Exception e) {
                        // Otherwise try to look for a constraint with this name.
                        if (dbObject == null && action.actionID.startsWith("CA") == false) {
                            // If the general lookup threw for a table or index action, the same
                            // name is tried as a constraint before the failure is reported.
                            SQLIdentifier identifier = 
                                    NameFactory.createSQLIdentifier(name, 
                                                                    NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME);
                            SQLIdentifier schemaIdentifier = 
                                    NameFactory.createSQLIdentifier(schema, 
                                                                    NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA);
                            
                            DbObjectList dbObjectList = 
                                    DbObjectList.getConstraints(m_env, 
                                                                null, 
                                                                null, 
                                                                identifier,
                                                                schemaIdentifier, 
                                                                null, 
                                                                null, 
                                                                false);
                            if (dbObjectList.size() > 0) {
                                // Use the constraint if one was found.
                                dbObject = dbObjectList.get(0);
                            }
                        }
                        
                        // The original exception is rethrown only when no object was found at all,
                        // and the catch at the end of run then shows it.
                        if (dbObject == null) throw e;
                    }
                    
                    // Kept for the error message, so that a rejected action names the resolved
                    // object and its type.
                    qualifiedName = dbObject.getQualifiedDisplayName(m_env);
                    displayType   = dbObject.getDisplayType();
                    
                    // The three definition actions open the dialog that matches the object's
                    // runtime type; a type without a dialog here is reported as not valid.
                    if ( (action.actionID.equals("TA_DEFINITION") == true) || 
                         (action.actionID.equals("IA_DEFINITION") == true) ||
                         (action.actionID.equals("CA_DEFINITION") == true)) {
                        if (dbObject instanceof Table) {
                            new TableDefinition(m_env, manager, false, (Table) dbObject).show();
                        } else if (dbObject instanceof View) {
                            new ViewDefinition(m_env, manager, (View) dbObject).show();
                        } else if (dbObject instanceof Index) {
                            new IndexDefinition(m_env, manager, dbObject, false, false).show();
                        } else if (dbObject instanceof Alias) {
                            new AliasDefinition(m_env, manager, dbObject, false, false).show();
                        } else if ( (dbObject instanceof PrimaryKey) || 
                                    (dbObject instanceof UniqueKey) ) {
                            new KeyConstraintDefinition(m_env, manager, null, null, (Constraint) dbObject).show();
                        } else if (dbObject instanceof ForeignKey) {
                            new ForeignKeyConstraintDefinition(m_env, manager, null, null, null, (ForeignKey) dbObject).show();
                        } else {
                            handled = false;
                        }
                    } else if ( ( (action.actionID.equals("TA_DESCRIPTION") == true) || 
                                  (action.actionID.equals("IA_DESCRIPTION") == true) ) &&
                                  ( (dbObject instanceof Table) || 
                                    (dbObject instanceof Index) || 
                                    (dbObject instanceof View) ) ) {
                        // A description is opened only for tables, indexes and views. For other
                        // types, the chain continues to the branches below and usually ends as not
                        // handled.
                        new Description(m_env, manager, dbObject, false).show();
                    } else if ( (action.actionID.equals("TA_GENERATE_SQL") == true) ||
                                (action.actionID.equals("IA_GENERATE_SQL") == true) ||
                                (action.actionID.equals("CA_GENERATE_SQL") == true)) {
                        // Generate SQL is offered for any resolved object type, with no parent
                        // window passed.
                        new GenerateSql(null, m_env, dbObject).show();
                    } else if (dbObject instanceof Table) {
                        // The remaining table actions need a Table, and the helper's dialogs are
                        // parented to this window.
                        TableActions tableActions = new TableActions(m_env);
                        tableActions.setParent(AnalysisReportViewer.this);
                        
                        Table table = (Table) dbObject;
                        
                        if (action.actionID.equals("TA_STATISTICS_DATA") == true) {
                            tableActions.statisticData(table);
                        } else if (action.actionID.equals("TA_SHOW_INDEXES") == true) {
                            tableActions.workWithIndexes(table);
                        } else if (action.actionID.equals("TA_SHOW_MQTS") == true) {
                            tableActions.workWithMqts(table);
                        } else if (action.actionID.equals("TA_SHOW_RELATED") == true) {
                            tableActions.workWithRelated(table);
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                } else if (action.actionID.startsWith("RA") == true) {
                    // For routine actions the name column holds the specific name, and an empty
                    // schema leaves the schema identifier null for the routine lookup.
                    SQLIdentifier specificName = 
                           NameFactory.createSQLIdentifier(name, NameConstants.CATALOG_SQL_NAME);
                    SQLIdentifier schemaName = 
                           AcsStringUtil.isNullOrEmptyString(schema) ? 
                           null : 
                           NameFactory.createSQLIdentifier(schema, NameConstants.CATALOG_SQL_NAME);
                    
                    DbObjectList routines = 
                           DbObjectList.getRoutines(m_env, null, null, specificName, null, schemaName, null, null);
                    // Finding no routine is an error whose message names the object, and the catch
                    // at the end of run shows it.
                    if (routines.size() == 0) {
                        throw new Exception(MessageFormat.format(Utils.mri("COULD_NOT_RETRIEVE_DATA"), 
                                                                 NameTools.formatObjectNameForDisplay(specificName,
                                                                                                      schemaName, 
                                                                                                      m_env)));
                    }

                    Routine routine = null;
                    
                    // One match is used directly, and several matches go to a selector. If routine
                    // stays null, nothing runs, handled stays true and no error is shown.
                    if (routines.size() == 1) {
                        routine = (Routine) routines.get(0);
                    } else if (routines.size() > 1) {
                        routine = Utils.showRoutineSelector(routines, specificName, m_env, AnalysisReportViewer.this);
                    }
                    
                    if (routine != null) {
                        qualifiedName = routine.getQualifiedDisplayName(m_env);
                        displayType   = routine.getDisplayType();
                        
                        if (action.actionID.equals("RA_EXPLAIN_SQL") == true) {
                            Utils.explainSql(m_env, AnalysisReportViewer.this, routine);
                        } else if (action.actionID.equals("RA_PROPERTIES") == true) {
                            RoutineActions actions = new RoutineActions(m_env);
                            actions.setParent(AnalysisReportViewer.this);
                            actions.definition(routine);
                        } else if (action.actionID.equals("RA_GENERATE_SQL") == true) {
                            new GenerateSql(null, m_env, routine).show();
                        } else {
                           handled = false;
                        }
                    }
                }  else if (action.actionID.startsWith("PA") == true) {
                    // Only the explain action exists for programs, and it needs both a name and a
                    // schema.
                    if (action.actionID.equals("PA_EXPLAIN_SQL") == true) {
                        if (AcsStringUtil.isNullOrEmptyString(name) == false && 
                            AcsStringUtil.isNullOrEmptyString(schema) == false) {
                            // The program is first explained as *PGM, and on any exception it is
                            // retried below with its type changed.
                            Program program = new Program(NameFactory.createSystemIdentifier(name, 
                                                                                             NameConstants.CATALOG_SYSTEM_NAME),
                                                          NameFactory.createSystemIdentifier(schema, 
                                                                                             NameConstants.CATALOG_SYSTEM_NAME), 
                                                          "*PGM");
                            try {
                                Utils.explainSqlThrowingException(program, m_env, AnalysisReportViewer.this);
                            } catch (Exception e) {
                                // It's probably a *SRVPGM.
                                program.setType("*SRVPGM");
                                Utils.explainSql(m_env, AnalysisReportViewer.this, program);
                            }
                        } else {
                           handled = false;
                        }
                    } else {
                        handled = false;
                    }
                } else if (action.actionID.equals("CI") == true) {
                    // The table name and schema come from action columns 2 and 1, and the key
                    // column list comes from column 3.
                    createIndex(name, schema, details);
                } else {
                    handled = false;
                }
                
                // The message names the resolved object when there is one, otherwise schema,
                // separator and name. For example, with a "/" separator, schema S and name T give
                // "S/T", followed by " - " and the display type when known.
                if (handled == false) {
                    String objectDescription = 
                           AcsStringUtil.isValidNonEmptyString(qualifiedName) ? 
                           qualifiedName : 
                           schema + m_env.getSeparator() + name;
                    
                    if (AcsStringUtil.isValidNonEmptyString(displayType)) {
                        objectDescription += " - " + displayType;
                    }
                    
                    throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, 
                                                          Utils.mri("ACTION_NOT_VALID_FOR_SELECTION") + "\r\n" + objectDescription));
                }


                } catch (Exception e) {
                    // Every failure in this task, including those from createIndex, is shown as a
                    // message relative to the grid.
                    AcsMsgUtil.msg(m_rsTable, e);
                }
            }   // run
        });
    }   // processSpecialAction
    
    /**
     * Create a new index.
     * 
     * @param tableName        Table name
     * @param tableSchemaName  Table schema name
     * @param columns          Comma separated key columns
     */
    private void createIndex(String tableName, String tableSchemaName, String columns) throws Exception {
        // On V7R1M0 or later, only the SQL schema is set; below it, only the system schema is set.
        // So exactly one of the two is non-null.
        SQLIdentifier tableSchema = 
                m_env.atVRMOrHigher(Constants.V7R1M0) ? 
                NameFactory.createSQLIdentifier(tableSchemaName, 
                                                NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA) :
                null;
        SystemIdentifier systemSchema = 
                m_env.atVRMOrHigher(Constants.V7R1M0) ?
                null :
                NameFactory.createSystemIdentifier(tableSchemaName, 
                                                   NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_SCHEMA);
        SQLIdentifier tableIdentifier = 
                NameFactory.createSQLIdentifier(tableName, 
                                                NameOrigin.QSYS2_SYSTABLES.TABLE_NAME);
        
        // This returned column string might be of either of the following forms:
        // ADDRESSID ASC,ZIPCODE DESCEND
        // GENDER ASC, HEIGHT DESC, EYECOLOR DESC
        // COUNTRY
        Vector<String> newColumns = new Vector<String>();
        // The columns string can contains commas inside quoted strings.
        boolean bInQuotes = false;
        // Splits the column list on commas outside double quotes. For example, "A,B" ASC, C gives
        // the two entries "A,B" ASC and C.
        int nStartPos = 0;
        for (int idx = 0; idx < columns.length(); idx++) {
            char ch = columns.charAt(idx);
            
            // Each double quote toggles the state, so a doubled quote inside a quoted name toggles
            // twice and leaves the state unchanged.
            if (ch == '"') {
                bInQuotes = !bInQuotes;
            } else if ( (ch == ',') && 
                        (bInQuotes == false) ) {
                newColumns.add(columns.substring(nStartPos, idx).trim());
                nStartPos = idx + 1;
            }
        }
        
        // The trailing piece is added only when it is non-empty and the quotes are balanced. "A,"
        // yields only A, and a string with an unclosed quote drops its last segment.
        if ( (nStartPos <= (columns.length() - 1)) &&
             (bInQuotes == false) ) {
            newColumns.add(columns.substring(nStartPos).trim());    
        }
        
        // Remove any columns from the list that start with *MAP, since *MAP isn't a column.
        for (int idx = newColumns.size() - 1; idx >= 0; idx--) {
            // The loop walks backwards so that removing an element does not shift the indexes
            // still to be visited.
            if (newColumns.get(idx).startsWith("*MAP")) {
                newColumns.removeElementAt(idx);
            }
        }
        // Turn the columns into key elements.
        Key keyColumns = new Key();
        for (int idx = 0; idx < newColumns.size(); idx++) {
            KeyElement.ORDER order = null;
            SystemIdentifier column = null;
            String         columnName = newColumns.get(idx).trim();
            
            // The suffixes " ASC", " ASCEND", " DESC" and " DESCEND" set the order and are cut
            // off. For example, "ZIPCODE DESCEND" gives ZIPCODE, descending, and a column with no
            // suffix is ascending.
            if (columnName.endsWith(" ASC")) {
                order = KeyElement.ORDER.ASCENDING;
                columnName = columnName.substring(0, columnName.length() - 4);
            } else if (columnName.endsWith(" ASCEND")) {
                order = KeyElement.ORDER.ASCENDING;
                columnName = columnName.substring(0, columnName.length() - 7);
            } else if (columnName.endsWith(" DESC")) {
                order = KeyElement.ORDER.DESCENDING;
                columnName = columnName.substring(0, columnName.length() - 5);
            } else if (columnName.endsWith(" DESCEND")) {
                order = KeyElement.ORDER.DESCENDING;
                columnName = columnName.substring(0, columnName.length() - 8);
            } else {
                order = KeyElement.ORDER.ASCENDING;
            }
            // Each key element records its position in the list as a string, "0" for the first
            // column.
            keyColumns.addElement(new IndexKeyElement(NameFactory.createSQLIdentifier(columnName, 
                                                                                      NameOrigin.PROCESS_DETAILED_MONITOR.KEY_NAME_IN_LIST), 
                                                      null, 
                                                      String.valueOf(idx), 
                                                      order));
        }
        // The index is created with type "D" as it stands, and the distinct-values field is marked
        // as not specified.
        Index index = DbObjectFactory.createIndex();
        index.setKey(keyColumns);
        index.setIndexType("D");
        index.setNumbDistinctValues(Utils.mri("NOT_SPECIFIED"));   // There is no number of distinct values in the row.
        boolean bGotTable = false;
        Table table = DbObjectFactory.createTable(tableIdentifier, tableSchema, null, systemSchema);
        // A failed retrieval is only logged. The table's names, built from the identifiers above,
        // are still copied into the index, and the script path below is taken.
        try {
            table.retrieveData(m_env);
            bGotTable = true;
        } catch (Exception e) {
        	Utils.logException("Failed to retrieve table information", e);
        }
        index.setTableName(table.getName());
        index.setTableSchema(table.getSchema());
        index.setSystemTableName(table.getSystemName());
        index.setSystemTableSchema(table.getSystemSchema());

        // When the table was found, the index definition dialog opens in create mode, and an
        // information message with the qualified name follows if it reports the index as created.
        if (bGotTable) {
            // Open the index definition panel for the index.
            IndexDefinition indexDefinition = 
                new IndexDefinition(m_env, 
                                    new AcsUserTaskManager(this), 
                                    index, 
                                    true, // Creating an index.
                                    true);
            indexDefinition.show();
            if (indexDefinition.wasIndexCreated()) {
                AcsMsgUtil.msg(this, 
                               new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
                                                  MessageFormat.format(Utils.mri("INDEX_CREATED"), 
                                                                       indexDefinition.m_indexWithUpdates.getQualifiedDisplayName(m_env)))});
            }
        } else {
            // The table was not found: show the CREATE INDEX script with a warning prefix.
            try {
                // Name the index after its table.
                index.setName(NameFactory.bookendName(null, index.getTableName(), "_IDX"));
            } catch (Exception e) {
                // If the name from the table name plus "_IDX" cannot be built, the fixed name
                // ADVISED_INDEX is used instead.
                index.setName(NameFactory.createSQLIdentifierQuiet("ADVISED_INDEX", NameOrigin.HARD_CODED.SQL_ORDINARY));
            }
            // A generated system name and the table's schemas complete the index so that it can
            // produce a CREATE INDEX script.
            index.setSystemName(new SystemGeneratedIdentifier());
            index.setSchema(index.getTableSchema());
            index.setSystemSchema(index.getSystemTableSchema());
            Script script = index.getScript(m_env);
            // The warning that the table was not found is put in front of the first statement's
            // description before the script is shown.
            if (script != null && !script.isEmpty()) {
            	String warning = MessageFormat.format(Utils.mri("MESSAGE_ID_AND_TEXT_FORMAT"), 
                        				              Utils.mri("WARNING"),
                        				              MessageFormat.format(Utils.mri("OBJECT_NOT_FOUND"), 
                        				            		               table.getQualifiedDisplayName(m_env)));
                script.get(0).setDescription(warning + "\r\n" + script.get(0).getDescription());
                script.show(this);
            } else {
                AcsLogUtil.logFine("Failed to show the CREATE INDEX statement for: " + index.getTableName().toDisplay());
            }
        }
    }   // CreateIndex
    
    /**
     * Build an array of three column values.
     * 
     * @param actionObject  Action
     * @param row           Row
     * 
     * @return Column values array
     */
    private String[] getExtraCallInfo(ActionObject  actionObject,
                                      int           row) {
        // The three values follow action columns 1, 2 and 3 in order, and an entry is null where
        // getActionColumnValue returns null.
        return new String[] {
                             getActionColumnValue(row, actionObject.actionColumn_1),
                             getActionColumnValue(row, actionObject.actionColumn_2),
                             getActionColumnValue(row, actionObject.actionColumn_3)
                            };
    }   // getExtraCallInfo
    
    /**
     * Get value for an action column.
     * 
     * @param row            Row
     * @param actionColumn   Action column number
     * 
     * @return Value
     */
    private String getActionColumnValue(int  row,
                                        int  actionColumn) {
        // Column numbers from 1 to the column count are read directly, so action column 3 reads
        // model column 2. Column numbers 0 or below are codes resolved by the switch below.
        String sValue = null;
        
        try {
            // Before the first run m_rsMetaData is null, so this throws, the catch logs it, and
            // the method returns null.
            if ( (actionColumn >= 1) && 
                 (actionColumn <= m_rsMetaData.getColumnCount()) ) {
                sValue = (String) m_rsTable.getModelValueAt(row, actionColumn - 1);
            } else {
                switch(actionColumn) {
                    case -2: // SQL statement
                        sValue = 
                          formatStatementAsActionColumn(m_statementTextColumn > 0 ? 
                                                        (String) m_rsTable.getModelValueAt(row, m_statementTextColumn - 1) :
                                                        "",
                                                        m_env);
                        break;
                    case -1: // Statement ID
                        // Wraps the last column's hex text as a binary literal; for example, ABCD
                        // becomes X'ABCD'.
                        sValue = "X'" + m_rsTable.getModelValueAt(row, m_rsMetaData.getColumnCount() - 1) + "'";
                        break;
                    // Codes -3 and -4 return an empty string when the data has no such column,
                    // while code 0 leaves the result null.
                    case -3: // Refresh count
                        sValue = m_refreshCountColumn > 0 ? (String) m_rsTable.getModelValueAt(row, m_refreshCountColumn - 1) : "";
                        break;
                    case -4: // First timestamp
                        sValue = m_firstTimestampColumn > 0 ? (String) m_rsTable.getModelValueAt(row, m_firstTimestampColumn - 1) : "";
                        break;
                    case 0:
                        break;
                    // Any other number, such as a column above the count, is logged and gives
                    // null.
                    default:
                        AcsLogUtil.logSevere("ERROR: Requested action column was " + actionColumn + " but the data ResultSet has " + m_rsMetaData.getColumnCount() + " columns");
                }
            }
        } catch (Exception e) {
            AcsLogUtil.logSevere("ERROR: Requested action column was " + actionColumn);
            AcsLogUtil.logSevere(e);
        }
        
        return sValue;
    }   // getActionData
    
    /**
     * Format an SQL statement as the SQL_STATEMENT action column.
     * 
     * The statement is truncated to:
     * 
     * V6R1M0 - 32740
     * V5R4M0 - 128
     *  
     * @param sActionColumnData  SQL statement action column data
     * @param env                DBEnvironment
     * 
     * @return Formatted value
     */
    public static String formatStatementAsActionColumn (String         sActionColumnData,
                                                        DBEnvironment  env) {
        // The limit depends on the release. For example, a 200-character statement on a release
        // below V6R1M0 keeps its first 128 characters, and the result is then trimmed.
        int nMax = env.atVRMOrHigher(Constants.V6R1M0) ? 32740 :
                   128;
        
        // Remove blanks or CR/LF characters from the end.
        return sActionColumnData.length() > nMax ? 
               sActionColumnData.substring(0, nMax).trim() :
               sActionColumnData.trim();
    }   // formatStatementAsActionColumn
    
    //-------------------
    // Inner classes
    //-------------------
    /**
     * This class manages initializing the GUI and populating the list, on a 
     * thread other than the EDT.
     */
    private class InitializerThread extends AcsDaemonThread {
        /**
         * Each refresh builds a new thread around its own runnable; all of them share the viewer's
         * fields through the enclosing instance.
         */
        public InitializerThread() {
            super(new Runnable() {
                // The enclosing viewer is captured so that the nested menu helpers can pass it as
                // the listener and reach its fields.
                final AnalysisReportViewer  arv = AnalysisReportViewer.this;
                
                /**
                 * Run the report and load its results into the grid.
                 * 
                 * This runs on a thread other than the EDT.
                 */
                public void run() {
                    ResultSet rs = null;

                    try {
                        // A window that is not visible is skipped entirely, which is why
                        // setVisible makes it visible before starting the thread.
                        if ( (arv != null) && 
                             (arv.isVisible() == true) ) {
                            // Disable the menu items prior to retrieving the report
                            final Component[] words = { m_menuSaveResults,
                                                        m_menuColumns,
                                                        m_menuRefresh };

                            // Save, Columns and Refresh stay disabled while the report runs. An
                            // error leaves them disabled, because only the success path re-enables
                            // them.
                            AcsGuiUtils.enableComponents(false, words);

                            // Cancel prior refresh if this isn't the first refresh.
                            if (m_bInitialized == true) {
                                // Only later runs cancel the grid's current load; the first run
                                // has nothing to cancel.
                                m_rsTable.cancel(); 
                            }

                            // Set busy icon
                            m_rsTable.resetToBusyIcon();
                            
                            // The report call is expected to give two result sets from one
                            // statement: first the actions, then the grid data.
                            rs = m_overview.getReportEngine().runReport(m_report);
                            
                            if (rs == null) {
                                throw new Exception("Expected two ResultSet objects from the stored procedure call");
                            }

                            // If this is the first refresh after the dialog was opened,
                            // compose the context and action menus.
                            if (m_bInitialized == false) {
                                // The action rows are read before the first result set is closed
                                // below.
                                initializeMenus(rs);
                            }

                            // Get the proper ResultSet and put it into the ResultSetTable
                            Statement stmt = rs.getStatement();
                            
                            // The statement is taken from the result set first, because it is
                            // needed afterwards to move on to the second result set.
                            Utils.closeRS(rs);

                            // Without a second result set there is no grid data, and the error is
                            // shown in the grid.
                            if (stmt.getMoreResults() == false) {
                                throw new Exception("Expected two ResultSet objects from the stored procedure call");
                            }

                            ResultSet dataRS = stmt.getResultSet();
                            // The metadata is replaced on each run, so the last-column and
                            // action-column lookups follow the current data.
                            m_rsMetaData = dataRS.getMetaData();

                            if (m_bInitialized == false) {
                                // Special column positions are recorded only once, on the first
                                // run, and later runs keep them.
                                recordSpecialColumns();
                            }

                            m_rsTable.setResultSet(dataRS, true);
                    
                            // Re-enable the menu items in the main menu bar.
                            AcsGuiUtils.enableComponents(true, words);
     
                            // The report's sort columns are applied to the grid after loading,
                            // including the ones set by a header click.
                            Utils.applySortColumnsToResultSetTable(m_rsTable, 
                                                                   arv.m_report.getSortColumns());
                        
                            // Set only after a full successful run, so a failed first run lets the
                            // next run build the menus and record the columns again.
                            m_bInitialized = true;
                        } // if this is being initialized 
                    } catch (Exception e) {
                        AcsLogUtil.logSevere(e);
                        // An AcsException shows the text of its first unwrapped message, and other
                        // exceptions show their message in place of the grid.
                        m_rsTable.goAwayAnErrorHappened( (e instanceof AcsException) ?
                                                         ((AcsException)e).unwrap()[0].toString() :
                                                         e.getMessage() );
                        Utils.closeRSandStmt(rs);
                    }
                    // The grid is repainted after both success and failure.
                    AcsGuiUtils.offThreadRepaint(new Component[]{arv.m_rsTable});
                }   // run

                /**
                 * Record the positions of the special columns.
                 */
                private void recordSpecialColumns() throws Exception {
                    int nColumns = m_rsMetaData.getColumnCount();
                    
                    // For example, 8 columns give a unique count column of 7 and a refresh count
                    // column of 6; 3 columns give only the unique count column, 2.
                    if (nColumns > 2) {
                        m_uniqueCountColumn = nColumns - 1;
                    }

                    if (nColumns > 3) {
                        m_refreshCountColumn = nColumns - 2;
                    }
                    
                    // Only the first CLOB column becomes the statement column. An NCLOB column
                    // sets the variable-values column every time it appears, and a DBCLOB only
                    // fills it when it is still unset.
                    for (int nColumn = 1; nColumn <= nColumns; nColumn++) {
                        int nType = m_rsMetaData.getColumnType(nColumn);
                        
                        // The first CLOB column is the one that is taken to be SQL Statement.
                        if ( (nType == Types.CLOB) && (m_statementTextColumn == 0) ) {
                            m_statementTextColumn = nColumn;
                            AcsLogUtil.logFine("SQL statement is in column " + m_statementTextColumn);
                        } else if (nType == Types.NCLOB) {
                            m_variableValuesColumn = nColumn;
                            AcsLogUtil.logFine("Variable values are in column " + m_variableValuesColumn);
                        } else if ( (nType == Types.CLOB) && 
                                    (m_rsMetaData.getColumnTypeName(nColumn).trim().equals("DBCLOB")) &&
                                    (m_variableValuesColumn == 0) ) { 
                            m_variableValuesColumn = nColumn;
                            AcsLogUtil.logFine("Variable values are in column " + m_variableValuesColumn);
                        } else if ((nType == Types.TIMESTAMP) && (m_firstTimestampColumn == 0)) {
                            m_firstTimestampColumn = nColumn;
                            AcsLogUtil.logFine("First timestamp is in column " + m_firstTimestampColumn );
                        }
                    }
                }   // recordSpecialColumns
                
                /**
                 * Build the context and Actions menus from the actions ResultSet.
                 * 
                 * This runs on a thread other than the EDT.
                 * 
                 * @param rs  ResultSet returned form the routine
                 */
                private void initializeMenus(ResultSet rs) throws Exception {
                    // Guards against a second build, which would duplicate every menu entry.
                    if (m_bInitialized == true) {
                        return;
                    }
                    
                    m_contextMenu = new JPopupMenu();
                    
                    // Get all the analysis actions.
                    ActionObject action;
                    boolean bNeedSeparator = false;
                    boolean bHasRows = false;

                    // Each row gives the ID in column 1, the text in column 2 and the three action
                    // columns in columns 4 to 6; column 3 is not read.
                    while (rs.next() == true) {
                        action = new ActionObject();
                        action.actionID = rs.getString(1);
                        action.text = rs.getString(2);
                        action.actionColumn_1 = rs.getInt(4);
                        action.actionColumn_2 = rs.getInt(5);
                        action.actionColumn_3 = rs.getInt(6);
                        
                        // The "TA", "IA", "CA", "RA" and "PA" rows become submenus of object
                        // actions that share the row's action columns. The group row itself is
                        // never put into m_actionsMap.
                        if ( action.actionID.equals("TA")) {
                            // Table actions
                            bNeedSeparator = initSubMenu(action.text, 
                                                         newObjectAction("TA_DEFINITION", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_DEFINITION), 
                                                                         action),
                                                         newObjectAction("TA_DESCRIPTION", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_DESCRIPTION), 
                                                                         action),
                                                         newObjectAction("TA_SHOW_INDEXES", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_INDEXES), 
                                                                         action),
                                                         newObjectAction("TA_SHOW_MQTS", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_MQTS), 
                                                                         action),
                                                         newObjectAction("TA_SHOW_RELATED", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_RELATED), 
                                                                         action),
                                                         newObjectAction("TA_GENERATE_SQL", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_GENERATE_SQL), 
                                                                         action),
                                                         newObjectAction("TA_STATISTICS_DATA", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_STATISTIC_DATA), 
                                                                         action)
                                                         );
                        } else if (action.actionID.equals("IA")) {
                            // Index actions
                            bNeedSeparator = initSubMenu(action.text, 
                                                         newObjectAction("IA_DEFINITION", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_DEFINITION), 
                                                                         action),
                                                         newObjectAction("IA_DESCRIPTION", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_DESCRIPTION), 
                                                                         action),
                                                         newObjectAction("IA_GENERATE_SQL", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_GENERATE_SQL), 
                                                                         action)
                                                         );
                        } else if (action.actionID.equals("CA")) {
                            // Constraint actions
                            bNeedSeparator = initSubMenu(action.text, 
                                                         newObjectAction("CA_DEFINITION", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_DEFINITION), 
                                                                         action),
                                                         newObjectAction("CA_GENERATE_SQL", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_GENERATE_SQL), 
                                                                         action)
                                                         );
                        } else if (action.actionID.equals("RA")) {
                            // Routine actions
                            bNeedSeparator = initSubMenu(action.text,
                                                         newObjectAction("RA_EXPLAIN_SQL", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_EXPLAIN_SQL), 
                                                                         action),
                                                         newObjectAction("RA_PROPERTIES", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_PROPERTIES), 
                                                                         action),
                                                         newObjectAction("RA_GENERATE_SQL", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_GENERATE_SQL), 
                                                                         action)
                                                         );
                        } else if (action.actionID.equals("PA")) {
                            // Program actions
                            bNeedSeparator = initSubMenu(action.text,
                                                         newObjectAction("PA_EXPLAIN_SQL", 
                                                                         Utils.mri(AcsMriKeys_db.MENUITEM_EXPLAIN_SQL), 
                                                                         action)
                                                         );
                        } else {
                            // Any other row is a plain action, added to the map and to both menus.
                            m_actionsMap.put(action.actionID, action);

                            // A separator is inserted only between a submenu and a following plain
                            // action.
                            if (bNeedSeparator == true) {
                                m_contextMenu.addSeparator();
                                m_menuActions.addSeparator();
                                bNeedSeparator = false;
                            }

                            m_contextMenu.add(createMenuItem(action));
                            m_menuActions.add(createMenuItem(action));
                        }
                        
                        // Set for every row, including group rows, so the Actions menu stays
                        // visible whenever the call returned any action.
                        bHasRows = true;
                    }

                    // An empty action result set hides the Actions menu, and the context menu
                    // stays empty.
                    if (bHasRows == false) {
                        m_menuActions.setVisible(false);
                    }
                }   // initializeMenus

                /**
                 * Adds a submenu, preceded by a separator, to the context menu
                 * and to the Actions menu.
                 * 
                 * @param  sMenuName      Submenu Menu Name
                 * @param  actionObjects  Submenu Action Objects
                 * @return true if the calling method must add a separator
                 */
                private boolean initSubMenu(String sMenuName, ActionObject ... actionObjects) {
                    // An empty argument list adds nothing and reports that no separator is needed.
                    if ( (actionObjects == null) ||
                         (actionObjects.length == 0) ) {
                        return false;
                    }
                    
                    // Remove any trailing and leading blanks in the menu item.
                    sMenuName = sMenuName == null ? "" : sMenuName.trim();
                    
                    // Identical submenus for the context menu and the Actions menu.
                    JMenu contextMenu = new JMenu(sMenuName);
                    // Two submenus with the same items are needed because one JMenu cannot sit in
                    // two parent menus.
                    JMenu actionMenu = new JMenu(sMenuName);
                    
                    for (ActionObject objectAction : actionObjects) {
                        JMenuItem contextItem = createMenuItem(objectAction);
                        JMenuItem actionItem = createMenuItem(objectAction);
                        
                        contextMenu.add(contextItem);
                        actionMenu.add(actionItem);
                    }
                    
                    // A separator comes before every submenu, and the return value asks the caller
                    // to add one after it too, before the next plain action.
                    m_contextMenu.addSeparator();
                    m_menuActions.addSeparator();
                    
                    m_contextMenu.add(contextMenu);
                    m_menuActions.add(actionMenu);
                    
                    return true;
                }   // initSubMenu
                
                // Registers a special action with its own ID, such as TA_DEFINITION, that keeps
                // the group row's action columns. A second group row of the same kind replaces the
                // map entry for that ID.
                private ActionObject newObjectAction(String      sNewActionID,
                                                     String      sNewText,
                                                     ActionObject extraData) {
                    ActionObject temp = new ActionObject();
                    temp.actionID = sNewActionID;
                    temp.text = sNewText;
                    // The bSpecial flag sends these actions to processSpecialAction when they are
                    // chosen.
                    temp.bSpecial = true;
                    temp.actionColumn_1 = extraData.actionColumn_1;
                    temp.actionColumn_2 = extraData.actionColumn_2;
                    temp.actionColumn_3 = extraData.actionColumn_3;

                    m_actionsMap.put(temp.actionID, temp);
                    
                    return temp;
                }   // newObjectAction
                
                /**
                 * Create a menu item for context and Actions menu.
                 * 
                 * @param objectAction  ActionObject
                 * 
                 * @return Menu item
                 */
                private JMenuItem createMenuItem(ActionObject objectAction) {
                    // Called twice for each action, once for each menu. Both items carry the
                    // action ID as their command and start disabled until a selection enables
                    // them.
                    JMenuItem menuItem = new JMenuItem(objectAction.text);
                    menuItem.setActionCommand(objectAction.actionID);
                    menuItem.addActionListener(arv);
                    menuItem.setEnabled(false);
                    
                    // The "VR" and "VE" items are marked as default, and the first one created
                    // becomes m_defaultAction, which Enter and double-click use.
                    if ( (objectAction.actionID.equals("VR") == true) || 
                         (objectAction.actionID.equals("VE") == true) ) {
                        Utils.setDefaultAction(menuItem);
                        
                        if (m_defaultAction == null) {
                            m_defaultAction = menuItem;
                        }
                    }

                    // Record the menu items per action, so that they can be enabled or
                    // disabled when the selection changes.
                    if (m_menuItemsMap.containsKey(objectAction) == false) {
                        // Both items for an action end up in one list, so enableMenuItem changes
                        // the context menu and the Actions menu together.
                        m_menuItemsMap.put(objectAction, new Vector<JMenuItem>());
                    }
                        
                    m_menuItemsMap.get(objectAction).add(menuItem);
                    
                    return menuItem;
                }   // createMenuItem
            });   // Runnable
        }   // ctor
    }   // InitializeThread

    /**
     * ActionObject can be used to store the parameters of a service program
     * report
     */
    private class ActionObject {
        /**
         * The action ID doubles as the menu command and as the report ID for child reports.
         * ActionObject does not override equals, so m_menuItemsMap looks it up by identity.
         */
        String   actionID;
        String   text                = null;
        boolean  bSpecial            = false;
        /**
         * Action columns hold 1-based grid columns or the negative codes handled by
         * getActionColumnValue; the three values become a child report's parameters.
         */
        int      actionColumn_1;
        int      actionColumn_2;
        int      actionColumn_3      = 0;
        
        public void dump() {
            AcsLogUtil.logFine("Action ID: " + actionID);
            AcsLogUtil.logFine("Action Description: " + text);
            AcsLogUtil.logFine("Special Action: " + bSpecial);
            AcsLogUtil.logFine("Action Column 1: " + actionColumn_1);
            AcsLogUtil.logFine("Action Column 2: " + actionColumn_2);
            AcsLogUtil.logFine("Action Column 3: " + actionColumn_3);
        }   // dump
    }   // ActionObject
    
    /**
     * Handles mouse events for the report grid.
     */
    private class GridMouseHandler extends MouseAdapter {
        /**
         * The popup check runs on both press and release because platforms differ on which of the
         * two is the popup trigger.
         */
        public void mousePressed(MouseEvent event) {
            showPopupIfTriggered(event);
        }   // mousePressed
        
        public void mouseReleased(MouseEvent event) {
            showPopupIfTriggered(event);
        }   // mouseReleased
        
        public void mouseClicked(MouseEvent event) {
            try {
                // An even click count is required, so a double-click runs the default action but a
                // triple-click does not; the action must be enabled.
                if ( (event.getButton() == MouseEvent.BUTTON1) && 
                     ((event.getClickCount() % 2) == 0) &&
                     (m_defaultAction != null) &&
                     (m_defaultAction.isEnabled()) ) {
                    // The default action runs only when the helper returns true for the click's
                    // row.
                    if ( Utils.ensureRowSelectionForMouseEvent(m_rsTable.getTable(), event) ) {
                        actionPerformed(new ActionEvent(event.getSource(), 
                                                        ActionEvent.ACTION_PERFORMED, 
                                                        m_defaultAction.getActionCommand()));
                    }
                }
            } finally {
                // The event is consumed whether or not anything ran.
                event.consume();
            }
        }   // mouseClicked
        
        private void showPopupIfTriggered(MouseEvent event) {
            try {
                if (event.isPopupTrigger()) {
                    if ( Utils.ensureRowSelectionForMouseEvent(m_rsTable.getTable(), event) ) {
                        // The second stack element is the method that called this one,
                        // mousePressed or mouseReleased, and it is named in the log.
                        StackTraceElement caller = new Exception().getStackTrace()[1];
                        AcsLogUtil.logFine("In " + caller.getClassName() + "." + caller.getMethodName() + " - Showing context menu");
                        m_contextMenu.show(event.getComponent(), event.getX(), event.getY());
                    }
                }
            } finally {
                event.consume();
            }
        }   // showPopupIfTriggered
        
        
    }   // GridMouseHandler
    
    /**
     * Handles mouse clicks on the column headers to change the sort.
     */
    private class HeaderMouseHandler extends MouseAdapter {
    	public void mouseClicked(MouseEvent event) {
            // Only plain clicks on the header change the sort; popup triggers and the third mouse
            // button are ignored.
            if ( !(event.getSource() instanceof JTableHeader) ||
                 event.isPopupTrigger() ||
                 (event.getButton() == MouseEvent.BUTTON3) ) {
                return;
            } else {
                JTable table = m_rsTable.getTable();
                int columnViewIndex = table.columnAtPoint(event.getPoint());
                
                if (columnViewIndex < 0) {
                    // Just a sanity check.  This would happen only if the event was somehow disconnected 
                    // from being in a column.
                } else {
                    // The view column is mapped to its model column and made 1-based to match the
                    // column numbers used in SortColumn.
                    int nColumn = table.convertColumnIndexToModel(columnViewIndex) + 1;
                    SortColumn[] aSortColumns = m_report.getSortColumns();
                    // A column's default direction comes from its metadata, and a first click
                    // sorts it that way.
                    boolean bDefaultSortDescending = Utils.isDefaultSortDescending(m_rsMetaData, nColumn);
                    Boolean bSortIndex = ! bDefaultSortDescending;
                    boolean bApplySortIndex = true;
                    
                    // Clicks cycle the sort of a column: first the default direction, then the
                    // opposite direction, then no sort. For example, with ascending as the
                    // default, column 3 goes to (3, ascending), then (3, descending), then
                    // cleared. A click on any other column starts a new single-column sort.
                    if (m_report.isSortSpecified() == true && aSortColumns.length == 1 && aSortColumns[0].getIndex() == nColumn) {
                        SortColumn sortColumn = aSortColumns[0];
                        bApplySortIndex = false; // Assume that we want to clear sort.
                        
                        if (bDefaultSortDescending == true) {
                            if (sortColumn.isAscending() == false) {
                                // Default sort is descending.  The column is currently sorted descending, so 
                                // set it to ascending.
                                bApplySortIndex = true;
                                bSortIndex = true;
                            }
                        } else {
                            if (sortColumn.isAscending() == true) {
                                // Default sort is ascending.  The column is currently sorted ascending, so 
                                // set it to descending.
                                bApplySortIndex = true;
                                bSortIndex = false;
                            }
                        }
                    }

                    // The new sort is stored in the report and the report is run again, and the
                    // run applies the sort to the grid.
                    if (bApplySortIndex == false) {
                        m_report.clearSortColumns();
                    } else {
                        m_report.setSortColumns(new SortColumn(nColumn, bSortIndex));
                    }
                
                    // Refresh the view with the new sort.
                    refresh();
                }
            }
        }   // mouseClicked
    }
    
    /**
     * Implements selection listener for report grid.
     */
    private class SelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent event) {
            try {
                // Intermediate events during a drag are skipped, so enable states are recomputed
                // once the selection settles.
                if (event.getValueIsAdjusting() == true) {
                    return;
                }

                int[] aViewRows = m_rsTable.getTable().getSelectedRows();
                boolean bAnySelected = (aViewRows.length > 0);
                boolean bSingleSelect = (aViewRows.length == 1);
                ActionObject actionObject;
                // Every registered action is checked, including the special object actions, and
                // both of its menu items are updated.
                Enumeration<String> enumeration = m_actionsMap.keys();
                
                while (enumeration.hasMoreElements()) {
                    actionObject = m_actionsMap.get(enumeration.nextElement());

                    // VE is disabled if the Unique Count column is zero.
                    if (actionObject.actionID.equals("VE") == true) {
                        boolean bEnable = bAnySelected;

                        for (int nRow : aViewRows) {
                            // The unique count cell is parsed as an integer. Text that is not a
                            // number throws, the catch logs it, and the actions not yet visited
                            // keep their old state.
                            if (Integer.valueOf(m_rsTable.getModelValueAt(nRow, 
                                                                          m_uniqueCountColumn - 1).toString()).intValue() <= 0) {
                                bEnable = false;
                                break;
                            }
                        }

                        enableMenuItem(actionObject, bEnable);
                    } else if (actionObject.actionID.equals("RV") == true) {
                        // RV is disabled if (a) the SQL Statement is empty or null, or 
                        // (b) the release is before V7R1 and the Variable Values are empty or null.
                        boolean bEnable = bAnySelected;
                        
                        // Every selected row needs statement text. Below V7R1M0, each row also
                        // needs variable values, and one failing row disables "RV" for the whole
                        // selection.
                        for (int nRow : aViewRows) {
                            String statement = 
                                   m_statementTextColumn > 0 ? 
                                   m_rsTable.getModelValueAt(nRow, 
                                                             m_statementTextColumn - 1).toString() :
                                   null;
                            String valueMap = 
                                   m_variableValuesColumn > 0 ? 
                                   m_rsTable.getModelValueAt(nRow, 
                                                             m_variableValuesColumn - 1).toString() :
                                   null;
                                   
                            if ( AcsStringUtil.isNullOrEmptyString(statement) ||
                                 ( !m_env.atVRMOrHigher(Constants.V7R1M0) &&
                                    AcsStringUtil.isNullOrEmptyString(valueMap)) ) {
                                bEnable = false;
                                break;
                            }
                        }
                        
                        enableMenuItem(actionObject, bEnable);
                    } else if (actionObject.actionID.equals("RS") == true) {
                        // RS is disabled if the SQL Statement is empty or null.
                        boolean bEnable = bAnySelected;
                        
                        // One selected row without statement text disables "RS" for the whole
                        // selection.
                        for (int nRow : aViewRows) {
                            String statement = 
                                   m_statementTextColumn > 0 ? 
                                   m_rsTable.getModelValueAt(nRow, 
                                                             m_statementTextColumn - 1).toString() :
                                   null;
                            if ( AcsStringUtil.isNullOrEmptyString(statement) ) {
                                bEnable = false;
                                break;
                            }
                        }
                        
                        enableMenuItem(actionObject, bEnable);
                    } else if ( (actionObject.actionID.equals("PM") == true) || 
                                (actionObject.actionID.equals("VR") == true) ||
                                (actionObject.actionID.equals("MQ") == true) ) {
                        // These are enabled when one or more rows are selected.
                        enableMenuItem(actionObject, bAnySelected);
                    } else {
                        // All other actions, including object actions and "CI", need exactly one
                        // selected row.
                        enableMenuItem(actionObject, bSingleSelect);
                    }
                }
            } catch (Exception e) {
                AcsLogUtil.logSevere(e);
            }
        }   // valueChanged
        
        /**
         * Enables or disables menu items for currently defined context and
         * action menu items.
         * 
         * @param actionObject  Action
         * @param bEnabled      Value to tell whether menu items should be enabled
         */
        private void enableMenuItem(final ActionObject    actionObject,
                                    boolean               bEnabled) {
            
            // The lookup is by object identity, so an action replaced in m_actionsMap is no longer
            // updated by this listener.
            Vector<JMenuItem> menuItems = m_menuItemsMap.get(actionObject);
            
            if ( (menuItems != null) &&
                 (menuItems.size() > 0) ) {
                for (JMenuItem menuItem : menuItems) {
                    menuItem.setEnabled(bEnabled);
                }
            }
        }   // enableMenuItem
    }   // SelectionListener
}   // AnalysisReportViewer
