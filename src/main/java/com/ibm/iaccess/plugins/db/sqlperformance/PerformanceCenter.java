/*
 * Provides the main window for browsing SQL performance data on a system. It combines a database
 * selector with a tabbed set of lists: plan cache, database monitors, plan cache snapshots and
 * plan cache event monitors. The selected rows in a list drive the Actions and context menus.
 * Showing the window starts a daemon thread that connects to the initial database, fills the combo
 * box, enables the controls and refreshes the selected tab. Choosing another database swaps the
 * shared DBEnvironment, cached per name in m_environments, and resets every tab. Each
 * monitor-style tab builds a WITH query over the control file and loads it into a result set table
 * on its own thread, re-querying to sort. Every menu item routes through actionPerformed, and long
 * work runs on please-wait tasks or daemon threads that return to the event dispatch thread for UI
 * updates.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DBHelp;
import com.ibm.iaccess.plugins.db.DbToolsMenu;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.WebUtils;
import com.ibm.iaccess.plugins.db.admin.EditComments;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

/**
 * Frame that owns the menus, the shared environment and the tabs. It is the one ActionListener for
 * every menu and popup item, and it supplies the current environment to the tools menu.
 */
public class PerformanceCenter extends AcsJFrame
    implements
	ActionListener,
	DbToolsMenu.DbToolsMenuI,
	PerformanceConstants {

  // MENU BAR
  private JMenu             m_menuFile;
  /**
   * Enabled only when an AnalyzableTabList tab is selected and a connection exists. Both the
   * tab-change listener and the initializer thread toggle it.
   */
  private JMenuItem         m_menuSaveList;
  /**
   * The New submenu, Import, Verify, Columns, Refresh and the tools menu start disabled in
   * initMenus. The initializer thread enables them once it has connected, and the database combo
   * listener disables them while it creates a new environment.
   */
  private JMenu             m_menuNew;
  private JMenuItem         m_menuNewDbMonitor;
  private JMenuItem         m_menuNewPcSnapshot;
  private JMenuItem         m_menuNewPcEventMonitor;
  private JMenuItem         m_menuImport;
  private JMenuItem         m_menuVerify;
  private JMenuItem         m_menuExit;
  private JMenu             m_menuView;
  private JMenuItem         m_menuColumns;
  private JMenuItem         m_menuRefresh;
  private JMenu             m_menuActions;
  private JMenuItem         m_menuAnalyze;
  private JMenuItem         m_menuShowStatements;
  private JMenuItem         m_menuCompare;
  private JMenuItem         m_menuPDI;
  private JMenuItem         m_menuComments;
  private JMenuItem         m_menuEnd;
  private JMenuItem         m_menuDelete;
  private JMenuItem         m_menuRename;
  private JMenuItem         m_menuProperties;
  /**
   * Tools menu built for this window; it reads the current environment back through
   * getToolsEnvironment.
   */
  private DbToolsMenu       m_menuDbTools;
  private JMenu             m_menuHelp;
  private JMenuItem         m_menuHelpTopics;
  private JMenuItem         m_menuAbout;

  // CONTEXT MENU
  private AcsJPopupMenu     m_contextMenu;
  /**
   * Each context menu item mirrors an Actions menu item. actionPerformed treats each pair as the
   * same command, and toggleActions enables both together.
   */
  private JMenuItem         m_contextMenuAnalyze;
  private JMenuItem         m_contextMenuShowStatements;
  private JMenuItem         m_contextMenuCompare;
  private JMenuItem         m_contextMenuPDI;
  private JMenuItem         m_contextMenuComments;
  private JMenuItem         m_contextMenuEnd;
  private JMenuItem         m_contextMenuDelete;
  private JMenuItem         m_contextMenuRename;
  private JMenuItem         m_contextMenuProperties;

  /**
   * Item fired by a double-click or the Enter key in a list. initMenus sets it to the Analyze menu
   * item, and it only fires while that item is enabled.
   */
  private JMenuItem         m_defaultAction;

  // MAIN PANEL
  private AcsJComboBox      m_comboDatabase;
  /**
   * initGUICustom fixes the tab order: index 0 plan cache, 1 database monitors, 2 snapshots, 3
   * event monitors. switchToList selects tabs by these indexes, so adding or reordering tabs must
   * keep the two in step.
   */
  private JTabbedPane       m_tabbedPane;

  // PANELS
  private PCPlanCacheTab      m_planCacheTab;
  private AnalyzableTabList   m_dbMonitorTab;
  private AnalyzableTabList   m_snapshotTab;
  private AnalyzableTabList   m_eventMonitorTab;


  /**
   * Names each list the window can show and the performance data type its rows are created as.
   * AnalyzableTabList uses that type when it turns a row into a PerformanceData.
   */
  public enum PerformanceDataList {
    DBMONITORS      (PerformanceData.Type.DB_MONITOR),
    PCSNAPSHOTS     (PerformanceData.Type.PC_SNAPSHOT),
    PCEVENTMONITORS (PerformanceData.Type.PC_EVENT_MONITOR),
    LIVE_PLAN_CACHE (PerformanceData.Type.LIVE_PLAN_CACHE),
    ADVISED_INDEXES (PerformanceData.Type.ADVISED_INDEXES)
    ;

    private final PerformanceData.Type m_objectType;

    PerformanceDataList(PerformanceData.Type objectType) {
      m_objectType = objectType;
    }

    public PerformanceData.Type getObjectType() {
      return m_objectType;
    }

    /**
     * Throws when the system's application administration does not allow the user this list:
     * the database monitors are checked as SQL performance monitors, the others as SQL plan cache.
     */
    public void verifyAllowedByAppAdmin(Component parent,
	AS400 system) throws AcsAppAdmin.AppAdminException, AcsUserCanceledException {
      AcsAppAdmin.verifyUserAllowed(parent, system, this == DBMONITORS ? AcsAppAdmin.AdPermissions.DBSQLPM : AcsAppAdmin.AdPermissions.DBSQLPCS);
    }
  }


  /**
   * Window size and position kept between sessions: applied after pack in initGUICustom, read for
   * the location when the window is shown, and saved in dispose.
   */
  private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(), 800, 600, 650, 300);
  private final AcsSystemConfig m_system;
  /**
   * Environment for the database currently selected. It is null until the initializer thread
   * connects and again after dispose, and actionPerformed ignores connection-bound actions while
   * it is null. The combo listener replaces it on a database switch.
   */
  private DBEnvironment m_env;
  /**
   * One environment per database name, so switching back to a database reuses its environment
   * instead of creating another. dispose closes all of them.
   */
  private final Hashtable<String, DBEnvironment> m_environments = new Hashtable<String, DBEnvironment>(5);
  private final String m_initialDatabase;
  /**
   * List to select when the window opens. The constructor turns a null argument into
   * LIVE_PLAN_CACHE, which selects the plan cache tab.
   */
  private final PerformanceDataList m_initialList;


  /**
   * Builds the window but does not connect; connecting starts when setVisible(true) launches the
   * initializer thread. With a null database, no item is selected explicitly and the combo box
   * shows the first database of the list it is given.
   */
  public PerformanceCenter(AcsSystemConfig system, String database,
      PerformanceDataList list, Component component) {
    super(Utils.mri(AcsMriKeys_db.TITLE_SQL_PERFORMANCE_CENTER, system.getHostName()), component);
    // A restricted installation fails at construction time with the AcsException wrapped in a
    // RuntimeException. The super call has already built the title by then.
    if (AcsClientRestrictions.isPluginRestricted(PerformanceCenterPlugin.CL_NAME)) {
      throw new RuntimeException(
          new AcsException(
              new AcsMessage(
                  AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                  AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)));
    }

    m_system = system;
    m_initialDatabase = database;
    m_initialList = list == null ? PerformanceDataList.LIVE_PLAN_CACHE : list;

    // initGUI creates the combo box and tabbed pane that initGUICustom then wires up, so these two
    // calls must stay in this order.
    initGUI();
    initGUICustom();
  }

  private void initGUI() {
    try {
      // Two columns, the label and then a stretching column for the combo box. Two rows, the
      // selector row and then the tabbed pane row, which takes all extra height.
      GridBagLayout thisLayout = new GridBagLayout();
      thisLayout.columnWidths = new int[] {5, 25};
      thisLayout.columnWeights = new double[] {0.0, 1.0};
      thisLayout.rowHeights = new int[] {1, 50};
      thisLayout.rowWeights = new double[] {0.0, 1.0};
      getContentPane().setLayout(thisLayout);

      getContentPane().add(
          new AcsJLabel(Utils.mri(AcsMriKeys_db.LBL_DATABASE)),
          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE,
              new Insets(5, 5, 0, 0), 0, 0));
      getContentPane().add(
          m_comboDatabase = new AcsJComboBox(new String[] {Utils.mri(AcsMriKeys_db.MSG_RETRIEVING_LIST)}),
          new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
              new Insets(5, 0, 0, 5), 0, 0));
      // The tabbed pane spans both columns so it sits under both the label and the combo box.
      getContentPane().add(
          m_tabbedPane = new JTabbedPane(),
          new GridBagConstraints(0, 1, 2, 2, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.BOTH,
              new Insets(5, 0, 0, 0), 0, 0));
    } catch (Exception e) {
      // A layout failure is only logged, which leaves a partly built window instead of failing the
      // constructor.
      AcsLogUtil.logSevere(e);
    }
  }

  private void initGUICustom() {

    // Menus are built on the event dispatch thread, and this call waits for them. The toggles, the
    // combo listener's component array and the enable calls below all read menu fields that would
    // otherwise still be null.
    AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
      @Override
      public void run() { initMenus(); }
    }, true);

    // The listener is created only after the menus exist because its managed-component array
    // copies the menu fields when it is constructed.
    m_comboDatabase.addActionListener(
	new AcsActionAdapter(new DatabaseComboListener()));

    // The four tabs are added in the order that the indexes in switchToList assume.
    m_tabbedPane.addTab(Utils.mri(AcsMriKeys_db.PLAN_CACHE),
	PlanCache.ICON, m_planCacheTab = new PCPlanCacheTab());
    m_tabbedPane.addTab(Utils.mri(AcsMriKeys_db.DB_MONITORS),
	DBMonitor.ICON, m_dbMonitorTab = new AnalyzableTabList(
	    PerformanceDataList.DBMONITORS));
    m_tabbedPane.addTab(Utils.mri(AcsMriKeys_db.PC_SNAPSHOTS),
	PCSnapshot.ICON, m_snapshotTab = new AnalyzableTabList(
	    PerformanceDataList.PCSNAPSHOTS));
    m_tabbedPane.addTab(Utils.mri(AcsMriKeys_db.PC_EVENT_MONITORS),
	PCEventMonitor.ICON, m_eventMonitorTab = new AnalyzableTabList(
	    PerformanceDataList.PCEVENTMONITORS));

    // The starting tab is chosen here without refreshing. Loading waits for a connection, which
    // the initializer thread makes before it calls refreshSelectedList.
    switchToList(m_initialList, false);

    // Switching tabs loads an AnalyzableTabList only on its first visit, guarded by its
    // initialize; later visits keep the old rows until the user refreshes. Actions are enabled
    // only for an analyzable tab with selected rows, and Save list only for analyzable tabs.
    m_tabbedPane.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent event) {
	try {
	  TabListPanel selectedList = getSelectedTabListPanel();
	  // If this is first time used, initialize the items, otherwise it is up to the
	  // user to refresh if they desire
	  // Toggle the actions for the selected
	  if (selectedList != null) {
	    // The tabbed pane stays disabled until the initializer thread has connected, so m_env is
	    // normally set by the time a user switches tabs.
	    selectedList.initialize(m_env);
	    toggleActions(
		selectedList instanceof AnalyzableTabList
			&&
		    ((AnalyzableTabList) selectedList).getSelectedRows().length > 0,
		selectedList);
	  }
	  AcsGuiUtils.enableComponents(
	      selectedList != null && selectedList instanceof AnalyzableTabList,
	      new Component[] {m_menuSaveList});
	} catch (Exception e) {
	  // Errors during a tab switch are logged at fine level only, so the tab change itself still
	  // completes.
	  AcsLogUtil.logFine(e);
	}
      }
    });

    // Everything that needs a connection starts disabled; the initializer thread re-enables these
    // once the environment and the database list exist.
    AcsGuiUtils.enableComponents(false, new Component[] {
	m_menuSaveList, m_comboDatabase, m_tabbedPane});

    // pack sizes the window to its components first, then the saved display settings are applied
    // to the packed window.
    pack();
    m_displaySettings.applyTo(this);
  }

  /**
   * Builds the menu bar and the context menu, routes every item to actionPerformed, disables the
   * connection-bound items and sets the default action. It must run on the event dispatch thread,
   * which initGUICustom arranges.
   */
  private void initMenus() {
    JMenuBar menubar = new JMenuBar();
    // FILE
    menubar.add(m_menuFile = new JMenu(
        Utils.mri(AcsMriKeys_commonswing.MENU_FILE)));
    {
      m_menuFile.add(m_menuSaveList = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS)));
      // setMenuShortcut takes the key and a modifier mask of 0 or SHIFT. Refresh and Delete below
      // use plain F5 and Delete accelerators instead.
      AcsGuiUtils.setMenuShortcut(m_menuSaveList, KeyEvent.VK_S, 0);
      m_menuFile.addSeparator();
      m_menuFile.add(m_menuNew = new JMenu(
          Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW)));
      {
        m_menuNew.add(m_menuNewDbMonitor = new JMenuItem(
            Utils.mri(AcsMriKeys_db.DB_MONITOR)));
        m_menuNew.add(m_menuNewPcSnapshot = new JMenuItem(
            Utils.mri(AcsMriKeys_db.PC_SNAPSHOT)));
        m_menuNew.add(m_menuNewPcEventMonitor = new JMenuItem(
            Utils.mri(AcsMriKeys_db.PC_EVENT_MONITOR)));
      }
      m_menuFile.add(m_menuImport = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_IMPORT)));
      m_menuFile.addSeparator();
      m_menuFile.add(m_menuVerify = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_VERIFY)));
      m_menuFile.addSeparator();
      m_menuFile.add(m_menuExit = new JMenuItem(
          Utils.mri(AcsMriKeys_commonswing.MENUITEM_EXIT)));
    }
    // VIEW
    menubar.add(m_menuView = new JMenu(
        Utils.mri(AcsMriKeys_commonswing.MENU_VIEW)));
    {
      m_menuView.add(m_menuColumns = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_COLUMNS)));
      AcsGuiUtils.setMenuShortcut(m_menuColumns, KeyEvent.VK_C, InputEvent.SHIFT_DOWN_MASK);
      m_menuView.add(m_menuRefresh = new JMenuItem(
          Utils.mri(AcsMriKeys_commonswing.MENUITEM_REFRESH)));
      m_menuRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    }
    // ACTIONS
    menubar.add(m_menuActions = new JMenu(
        Utils.mri(AcsMriKeys_commonswing.MENU_ACTIONS)));
    {
      m_menuActions.add(m_menuAnalyze = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_ANALYZE)));
      AcsGuiUtils.setMenuShortcut(m_menuAnalyze, KeyEvent.VK_A, InputEvent.SHIFT_DOWN_MASK);
      m_menuActions.add(m_menuShowStatements = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS)));
      AcsGuiUtils.setMenuShortcut(m_menuShowStatements, KeyEvent.VK_S, InputEvent.SHIFT_DOWN_MASK);
      m_menuActions.add(m_menuCompare = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_COMPARE)));
      AcsGuiUtils.setMenuShortcut(m_menuCompare, KeyEvent.VK_P, InputEvent.SHIFT_DOWN_MASK);
      m_menuActions.add(m_menuPDI = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_INVESTIGATE)));
      AcsGuiUtils.setMenuShortcut(m_menuPDI, KeyEvent.VK_I, InputEvent.SHIFT_DOWN_MASK);
      m_menuActions.add(m_menuComments = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_COMMENTS)));
      m_menuActions.addSeparator();
      m_menuActions.add(m_menuEnd = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_END)));
      AcsGuiUtils.setMenuShortcut(m_menuEnd, KeyEvent.VK_E, InputEvent.SHIFT_DOWN_MASK);
      m_menuActions.add(m_menuDelete = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_DELETE)));
      m_menuDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
      m_menuActions.add(m_menuRename = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_RENAME)));
      AcsGuiUtils.setMenuShortcut(m_menuRename, KeyEvent.VK_R, InputEvent.SHIFT_DOWN_MASK);
      m_menuActions.addSeparator();
      m_menuActions.add(m_menuProperties = new JMenuItem(
          Utils.mri(AcsMriKeys_db.MENUITEM_PROPERTIES)));
    }
    // TOOLS
    menubar.add(m_menuDbTools = new DbToolsMenu(this, DbToolsMenu.DbTool.SPC));
    // HELP
    menubar.add(m_menuHelp = new JMenu(
        Utils.mri(AcsMriKeys_commonswing.MENU_HELP)));
    {
      m_menuHelp.add(m_menuHelpTopics = new JMenuItem(
          Utils.mri(AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS)));
      m_menuHelp.addSeparator();
      m_menuHelp.add(m_menuAbout = new JMenuItem(
          Utils.mri(AcsMriKeys_commonswing.MENUITEM_ABOUT)));
    }

    // Set the action listener for each menu
    for (int i=0; i<menubar.getMenuCount(); ++i)
      Utils.setActionListenerForMenu(menubar.getMenu(i), this);
    AcsGuiUtils.enableComponents(false, new Component[] {
	m_menuNew, m_menuImport, m_menuVerify, m_menuColumns,
	m_menuRefresh, m_menuDbTools});

    setJMenuBar(menubar);

    // Context menu
    m_contextMenu = new AcsJPopupMenu();
    // Analyze is marked as the popup's default item through Utils.setDefaultAction, matching
    // m_defaultAction set at the end of this method.
    m_contextMenu.add(m_contextMenuAnalyze = Utils.setDefaultAction(
	new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_ANALYZE))));
    m_contextMenu.add(m_contextMenuShowStatements = new JMenuItem(
	Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS)));
    m_contextMenu.add(m_contextMenuCompare = new JMenuItem(
	Utils.mri(AcsMriKeys_db.MENUITEM_COMPARE)));
    m_contextMenu.add(m_contextMenuPDI = new JMenuItem(
	Utils.mri(AcsMriKeys_db.MENUITEM_INVESTIGATE)));
    m_contextMenu.add(m_contextMenuComments = new JMenuItem(
	Utils.mri(AcsMriKeys_db.MENUITEM_COMMENTS)));
    m_contextMenu.addSeparator();
    m_contextMenu.add(m_contextMenuEnd = new JMenuItem(
	Utils.mri(AcsMriKeys_db.MENUITEM_END)));
    m_contextMenu.add(m_contextMenuDelete = new JMenuItem(
	Utils.mri(AcsMriKeys_db.MENUITEM_DELETE)));
    m_contextMenu.add(m_contextMenuRename = new JMenuItem(
	Utils.mri(AcsMriKeys_db.MENUITEM_RENAME)));
    m_contextMenu.addSeparator();
    m_contextMenu.add(m_contextMenuProperties = new JMenuItem(
	Utils.mri(AcsMriKeys_db.MENUITEM_PROPERTIES)));

    // The popup shares the frame's listener, so actionPerformed tells menu bar and popup items
    // apart by identity.
    Utils.setActionListenerForMenu(m_contextMenu, this);

    // No tab has a selection yet, so every action starts disabled and End starts hidden.
    toggleActions(false, null);

    m_defaultAction = m_menuAnalyze;
  }

  /**
   * @param b whether to enable/disable
   */
  private void toggleActions(boolean b, TabListPanel selectedList) {
    // Sets every Actions and context item to b first, then narrows End, Compare and Investigate
    // for analyzable tabs. With a null or non-analyzable list only that blanket setting applies,
    // and End is disabled and hidden.
    AcsGuiUtils.enableComponents(b, m_menuActions.getMenuComponents());
    AcsGuiUtils.enableComponents(b, m_contextMenu.getComponents());

    Component[] endOptions = {m_menuEnd, m_contextMenuEnd};

    // For lists without status, which are the snapshots, End stays hidden. When b is false, End
    // keeps the disabled state from the blanket call above.
    if (selectedList instanceof AnalyzableTabList) {
      if (b) {
	// This will examine the selections to see if the End option should be enabled
	AcsGuiUtils.enableComponents(
	    ((AnalyzableTabList) selectedList).canAllSelectedBeEnded(), endOptions);
      }
      // This will check whether or not to show the End option (by default hiding it)
      AcsGuiUtils.showComponents(
	  ((AnalyzableTabList) selectedList).doListItemsHaveStatus(), endOptions);

      // Compare is enabled unless exactly one item is selected, investigate only for a single item
      int selectLength = ((AnalyzableTabList) selectedList).getSelectedRows().length;
      // b already covers the empty selection, so these two lines only choose between one selected
      // row and several.
      AcsGuiUtils.enableComponents(b && selectLength != 1, new Component[] {m_menuCompare, m_contextMenuCompare});
      AcsGuiUtils.enableComponents(b && selectLength == 1, new Component[] {m_menuPDI, m_contextMenuPDI});
    } else {
      AcsGuiUtils.enableComponents(false, endOptions);
      AcsGuiUtils.showComponents(false, endOptions);
    }
  }

  /**
   * Showing the window moves it to the saved location and starts a new initializer thread on every
   * show. Hiding only passes through to the superclass.
   */
  @Override
  public void setVisible(boolean b) {
    super.setVisible(b);

    if (b) {
      setLocation(m_displaySettings.getLocation());
      (new InitializerThread()).start();
    }
  }

  /**
   * Releases each tab, drops the current environment, closes every cached environment off the
   * calling thread, saves the window geometry, then disposes the frame.
   */
  @Override
  public void dispose() {
    if (m_planCacheTab != null)
      m_planCacheTab.dispose();
    if (m_dbMonitorTab != null)
      m_dbMonitorTab.dispose();
    if (m_snapshotTab != null)
      m_snapshotTab.dispose();
    if (m_eventMonitorTab != null)
      m_eventMonitorTab.dispose();

    // Close the environments on another thread to let this window clean up
    m_env = null;
    // m_env is cleared first so actionPerformed ignores connection-bound actions. Each environment
    // is removed from the table as it is closed, which leaves the cache empty.
    AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
      @Override
      public void run() {
	for (Enumeration<String> e = m_environments.keys(); e
	    .hasMoreElements();) {
	  m_environments.remove(e.nextElement()).close();
	}
      }
    });

    // Settings are saved before super.dispose, while the window still has its final size and
    // position.
    m_displaySettings.save(this);

    super.dispose();
  }

  /** Retrieves the database list */
  private class InitializerThread extends AcsDaemonThread {
    /**
     * Does the connection work on a daemon thread so the window can paint while the connection and
     * the database list load.
     */
    public InitializerThread() {
      super(new Runnable() {
	@Override
	public void run() {
	  final PerformanceCenter pc = PerformanceCenter.this;

	  try {
	    // If the window was hidden again before this thread ran, no connection is made.
	    if (!pc.isVisible())
	      return;

	    // The initial database may be null. The environment's reported database name becomes the
	    // cache key either way.
	    m_env = DBEnvironment.newInstance(m_system, m_initialDatabase, pc);
	    m_environments.put(m_env.getDatabaseName(), m_env);

	    // Reading the database list falls back to an empty list. The failure is logged and leaves
	    // the combo box empty instead of closing the window.
	    ArrayList<String> databases = new ArrayList<String>();
	    try {
	      DbObjectList dbList = DbObjectList.getDatabases(m_env, null, true);
	      databases = dbList.getDisplayNames();
	    } catch (Exception e) {
	      AcsLogUtil.logFine(e);
	    }

	    final ArrayList<String> names = databases;
	    // The combo box and controls are updated on the event dispatch thread. The components
	    // enabled here include those disabled in initGUICustom and initMenus.
	    AcsGuiUtils.runOnEDT(new Runnable() {
	      @Override
	      public void run() {
		pc.m_comboDatabase.setModel(new DefaultComboBoxModel<String>(
		    names.toArray(new String[names.size()])));
		if (pc.m_initialDatabase != null)
		  pc.m_comboDatabase.setSelectedItem(pc.m_initialDatabase);

		AcsGuiUtils.enableComponents(true, new Component[] {
		    pc.m_menuSaveList, pc.m_comboDatabase, pc.m_tabbedPane, pc.m_menuNew,
		    pc.m_menuImport, pc.m_menuVerify, pc.m_menuColumns, pc.m_menuRefresh,
		    pc.m_menuDbTools});
	      }
	    });

	    // The first load of the starting tab happens here, now that m_env is set.
	    refreshSelectedList();
	  } catch (Exception e) {
	    // Any failure to connect ends the window. The error is shown unless the user cancelled or
	    // the window is already hidden, and then the frame is closed.
	    AcsLogUtil.logSevere(e);

	    if (!(e instanceof AcsUserCanceledException) && pc.isVisible())
	      AcsMsgUtil.msg(pc, e);

	    // Close down the framework
	    pc.close();
	  }
	}
      });
    }
  }

  /*
   * Implementations of interfaces. May be in an inner classes
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    // Exit, help and about work without a connection. Every other item needs m_env and a selected
    // tab, and items meant for analyzable lists do nothing while the plan cache tab is selected.
    Object source = event.getSource();

    AcsLogUtil.logFine("Action taken: " + source);

    if (source == m_menuExit) {
      close();
      return;
    }

    if (source.equals(m_menuHelpTopics)) {
      DBHelp.displayHelpTopic("SqlPerfTableOfContents.html", this);
      return;
    }
    if (source.equals(m_menuAbout)) {
      DBHelp.displayAbout(Utils.mri(AcsMriKeys_db.SQL_PERFORMANCE_CENTER), this);
      return;
    }

    // The things after here require a connection
    if (m_env == null)
      return;

    TabListPanel selectedList = getSelectedTabListPanel();
    if (selectedList == null) {
      AcsLogUtil.logFine("List is null for requested action: " + source);
      return;
    }

    // File and View commands go to the selected tab or to frame-level helpers. New snapshot and
    // New event monitor open their dialogs directly, while the monitor wizard and import run
    // behind a please-wait dialog.
    if (source == m_menuColumns) {
      selectedList.showCustomizeColumnsDialog();
    } else if (source == m_menuRefresh) {
      refreshSelectedList();
    } else if (source == m_menuSaveList) {
      saveSelectedList();
    } else if (source == m_menuVerify) {
      verifyEntries();
    } else if (source == m_menuNewDbMonitor) {
      newDbMonitor();
    } else if (source == m_menuNewPcSnapshot) {
      (new NewSnapshot(m_env, this)).setVisible(true);
    } else if (source == m_menuNewPcEventMonitor) {
      (new NewPCEventMonitor(m_env, this)).setVisible(true);
    } else if (source == m_menuImport) {
      importPerformanceData();
    } else if (selectedList instanceof AnalyzableTabList) {
      AnalyzableTabList analyList = (AnalyzableTabList) selectedList;
      if (source == m_menuAnalyze || source == m_contextMenuAnalyze) {
	analyList.analyzeSelected();
      } else if (source == m_menuShowStatements || source == m_contextMenuShowStatements) {
	analyList.showStatementsForSelected();
      } else if (source == m_menuCompare || source == m_contextMenuCompare) {
	analyList.compareSelected();
      } else if (source == m_menuPDI || source == m_contextMenuPDI) {
	analyList.pdiSelected();
      } else if (source == m_menuComments || source == m_contextMenuComments) {
	analyList.commentsSelected();
      } else if (source == m_menuEnd || source == m_contextMenuEnd) {
	analyList.endSelected();
      } else if (source == m_menuDelete || source == m_contextMenuDelete) {
	analyList.deleteSelected();
      } else if (source == m_menuRename || source == m_contextMenuRename) {
	analyList.renameSelected();
      } else if (source == m_menuProperties || source == m_contextMenuProperties) {
	analyList.propertiesForSelected();
      }
    }
  }

  /*
   * Implementations of interfaces. May be in an inner classes
   */
  @Override
  public DBEnvironment getToolsEnvironment() {
    // Returns the current environment for the tools menu; it is null before connecting and after
    // dispose.
    return m_env;
  }

  /**
   * Returns the selected tab only when it is a TabListPanel, otherwise null; every caller checks
   * for null.
   */
  private synchronized TabListPanel getSelectedTabListPanel() {
    Component comp = m_tabbedPane.getSelectedComponent();

    if (comp != null && comp instanceof TabListPanel)
      return ((TabListPanel) comp);
    else
      return null;
  }

  // This can be called by other windows to force the performance center
  // to a specific list and perform a refresh
  public synchronized void switchToList(
      final PerformanceDataList list, final boolean bRefresh) {

    // Selects the tab on the event dispatch thread. LIVE_PLAN_CACHE and ADVISED_INDEXES both fall
    // to the default case and select tab 0. When bRefresh is true, the newly selected tab
    // re-queries with the current environment.
    AcsGuiUtils.runOnEDT(new Runnable() {
      @Override
      public void run() {
	switch(list) {
	case DBMONITORS: m_tabbedPane.setSelectedIndex(1); break;
	case PCSNAPSHOTS: m_tabbedPane.setSelectedIndex(2); break;
	case PCEVENTMONITORS: m_tabbedPane.setSelectedIndex(3); break;
	default: m_tabbedPane.setSelectedIndex(0);
	}

	if (bRefresh)
	  refreshSelectedList();
      }
    });
  }

  /**
   * Re-queries the selected tab with whatever m_env holds now; AnalyzableTabList returns early
   * when it is null.
   */
  protected synchronized void refreshSelectedList() {
    TabListPanel selectedList = getSelectedTabListPanel();
    if (selectedList != null)
      selectedList.refresh(m_env);
  }

  private synchronized void saveSelectedList() {
    TabListPanel selectedList = getSelectedTabListPanel();
    if (selectedList != null)
      selectedList.saveList();
  }

  /**
   * Asks for confirmation, then verifies the control file entries behind a please-wait dialog. The
   * selected list is refreshed on the event dispatch thread when it finishes, unless the window
   * has been hidden.
   */
  private synchronized void verifyEntries() {
    AcsInquiryMessage msg = new AcsInquiryMessage(Utils.mri(AcsMriKeys_db.MSG_VERIFY_CONFIRMATION),
	new AcsInquiryMessage.InquiryChoice[] {
	    AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO});

    if (AcsInquiryMessage.InquiryChoice.YES.equals(AcsMsgUtil.inqmsg(this, msg))) {
      AcsPleaseWaitDialog.runTaskAsynchronously(this, new Runnable() {
	@Override
	public void run() {
	  // Verify entries in the control file
	  ControlFileManager cfm = new ControlFileManager(m_env);
	  cfm.verifyEntries();
	  AcsGuiUtils.runOnEDT(new Runnable() {
	    @Override
	    public void run() {
	      // Refresh the screen on completion if it is still showing
	      if (isVisible())
		refreshSelectedList();
	    }
	  });
	}
      });
    }
  }

  private void newDbMonitor() {
    // The wizard is constructed and shown from the please-wait task, which keeps the window
    // responsive while it loads.
    AcsPleaseWaitDialog.runTaskAsynchronously(this, new Runnable() {
      @Override
      public void run() {
	(new NewMonitorWizard(m_env, PerformanceCenter.this)).show();
      }
    });
  }

  private void importPerformanceData() {
    AcsPleaseWaitDialog.runTaskAsynchronously(this, new Runnable() {
      @Override
      public void run() {
	(new Import(m_env, PerformanceCenter.this)).show();
      }
    });
  }

  /*
   * Index Advisor
   */
  class IndexAdvisorList extends AcsJPanel implements TabListPanel {
    private final AcsResultSetTable m_rsTable;

    /**
     * Index advisor tab with a single result table that fills the panel; refresh supplies its
     * rows.
     */
    public IndexAdvisorList() {
      super();
      setLayout( new GridLayout( 1, 1 ) );

      m_rsTable = new AcsResultSetTable();
      add( m_rsTable );
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void refresh( final DBEnvironment _env ) {
      // All SQL runs off the event dispatch thread on a separate environment created from _env.
      // That environment becomes the table's connection and is closed with it, because auto-close
      // is turned on below.
      AcsGuiUtils.runOffEDT( new Runnable() {
        @SuppressWarnings("synthetic-access")
        @Override
        public void run() {
          try {
            // QTEMP objects belong to this connection, so the temporary table and index created
            // below are visible only to queries on env.
            DBEnvironment env = DBEnvironment.newInstance(_env, IndexAdvisorList.this);

            // Copies the advised indexes into a QTEMP temporary table, replacing any previous
            // copy. Schemas whose names begin with SYS or QSYS are left out.
            final String DROP_TEMP_TABLE =
              "DECLARE GLOBAL TEMPORARY TABLE SYSIXADV AS "
                + "(SELECT ADV_IX.* FROM QSYS2.SYSIXADV ADV_IX "
                + "WHERE TABLE_SCHEMA NOT LIKE 'SYS%' AND TABLE_SCHEMA NOT LIKE 'QSYS%' ) "
                + "WITH DATA WITH REPLACE";
            // Indexes the copy on the schema and on the three columns that the ordering below
            // uses.
            final String CREATE_INDEX =
              "CREATE INDEX QTEMP.SYSIXADV_IDX ON QTEMP.SYSIXADV "
                + "(TABLE_SCHEMA ASC, TIMES_ADVISED ASC, MOST_EXPENSIVE_QUERY ASC, TABLE_SIZE ASC)";
            // Lists advised indexes with the most often advised first, then by most expensive
            // query, then by table size. The average estimate is converted from microseconds to
            // seconds with four decimals; for example, 2500000 becomes 2.5000.
            final String SYSIXADV_QUERY =
              "SELECT TABLE_NAME, SYSTEM_TABLE_SCHEMA, PARTITION_NAME, SYSTEM_TABLE_NAME, LAST_ADVISED, "
                + "TIMES_ADVISED, INDEX_TYPE, KEY_COLUMNS_ADVISED, LEADING_COLUMN_KEYS, ESTIMATED_CREATION_TIME, "
                + "TABLE_SIZE, REASON_ADVISED, LOGICAL_PAGE_SIZE, MOST_EXPENSIVE_QUERY, "
                + "DECIMAL((AVERAGE_QUERY_ESTIMATE_MICRO / 1000000.0), 20, 4) AS AVERAGE_QUERY_ESTIMATE, "
                + "NLSS_TABLE_NAME, NLSS_TABLE_SCHEMA, MTI_USED, MTI_CREATED, LAST_MTI_USED, EVI_DISTINCT_VALUES, "
                + "TABLE_SCHEMA AS SCHEMA_NAME, FIRST_ADVISED, MTI_USED_FOR_STATS, LAST_MTI_USED_FOR_STATS, "
                + "DEPENDENT_ADVICE_COUNT FROM QTEMP.SYSIXADV "
                + "ORDER BY TIMES_ADVISED DESC , MOST_EXPENSIVE_QUERY DESC , TABLE_SIZE DESC";

            // The query reads QTEMP.SYSIXADV, so both statements must succeed before it runs. Any
            // failure goes to the catch and is shown to the user.
            env.getConnection().createStatement().execute(DROP_TEMP_TABLE);
            env.getConnection().createStatement().execute(CREATE_INDEX);

            ResultSet rs = env.getConnection().createStatement().executeQuery(SYSIXADV_QUERY);
            m_rsTable.setResultSet( rs, true );
            m_rsTable.setAutoCloseConnection( true );
          } catch ( Exception e ) {
            AcsMsgUtil.msg( IndexAdvisorList.this, e );
          }
        }
      } );
    }

    /**
     * Unlike AnalyzableTabList there is no first-use guard, so every call re-queries.
     */
    @Override
    public void initialize( DBEnvironment env ) {
      refresh( env );
    }

    @Override
    public void showCustomizeColumnsDialog() {
      m_rsTable.showCustomizeColumnsDialog();
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void saveList() {
      m_rsTable.saveToFile();
    }

    @Override
    public void reset() {
      m_rsTable.resetToBusyIcon();
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void dispose() {
      // Table cleanup runs off the event dispatch thread, as in AnalyzableTabList.dispose.
      AcsGuiUtils.runOffEDT( new Runnable() {
        @SuppressWarnings("synthetic-access")
        @Override
        public void run() {
          m_rsTable.cleanup();
        }
      } );
    }
  }

  /*
   * Analyzable Tabs List
   */
  class AnalyzableTabList extends AcsJPanel implements TabListPanel {
    /**
     * These headings are the column aliases in both the control file template and the outer
     * SELECT, and the ORDER BY refers to the name heading.
     */
    private final String HEADING_NAME = Utils.mriForSqlColumn(AcsMriKeys_db.COLUMN_NAME,
        false);
    private final String HEADING_STATUS = Utils.mriForSqlColumn(AcsMriKeys_db.COLUMN_STATUS,
        false);
    private final String HEADING_SCHEMA = Utils.mriForSqlColumn(AcsMriKeys_db.COLUMN_SCHEMA,
        false);
    private final String HEADING_TABLE = Utils.mriForSqlColumn(AcsMriKeys_db.COLUMN_TABLE,
        false);
    private final String HEADING_CREATOR = Utils.mriForSqlColumn(
        AcsMriKeys_db.COLUMN_CREATED_BY, false);
    private final String HEADING_DATE = Utils.mriForSqlColumn(AcsMriKeys_db.COLUMN_DATE_CREATED, false);

    /**
     * The status texts are wrapped in single quotes to act as SQL string literals in the CASE
     * expression. The rows then hold the unquoted text, which canAllSelectedBeEnded and
     * getSelected compare against.
     */
    private final String STATUS_STARTED = "'" + Utils.mri(AcsMriKeys_db.STATUS_STARTED) + "'";
    private final String STATUS_ENDED = "'" + Utils.mri(AcsMriKeys_db.STATUS_ENDED) + "'";
    private final String STATUS_IMPORTED = "'" + Utils.mri(AcsMriKeys_db.STATUS_IMPORTED)+ "'";

    /**
     * One-based position of the date column in the outer SELECT. It is 6 when a status column is
     * present (name, schema, table, creator, status, date), otherwise 5.
     */
    final int RS_DATE_COLUMN;

    /**
     * Protected, and read directly by DatabaseComboListener.enableControls.
     */
    protected AcsResultSetTable m_rsTable;
    private final PerformanceDataList m_list;
    /**
     * Current ORDER BY specification in one-based result columns. It is replaced on each header
     * click and applied by refresh.
     */
    private SortColumn[] m_sortColumns = {new SortColumn()};
    /**
     * Cached SELECT over the control file with a %CONTROL_SCHEMA% placeholder, built on first use
     * by getQueryTemplate.
     */
    private String m_queryTemplate;
    /**
     * True once the list has loaded. It guards first-use loading in initialize and blocks
     * double-clicks and header sorting until then; reset clears it.
     */
    private boolean m_bInitialized = false;

    public AnalyzableTabList(final PerformanceDataList list) {
      m_list = list;
      // Must be set before initGUI, whose header listener compares against it.
      RS_DATE_COLUMN = doListItemsHaveStatus() ? 6 : 5;
      initGUI();
    }

    /** Whether the list items will have Status associated with them */
    public boolean doListItemsHaveStatus() {
      // Database monitors and event monitors carry a status; snapshots do not. Without status the
      // status column is dropped, the date moves to column 5 and End is hidden.
      return m_list.equals(PerformanceDataList.DBMONITORS)
          || m_list.equals(PerformanceDataList.PCEVENTMONITORS);
    }

    @Override
    public void dispose() {
      // Cleanup can take a while, so it is done off the EDT
      AcsGuiUtils.runOffEDT(new Runnable() {
        @Override
        public void run() {
          m_rsTable.cleanup();
        }
      });
    }

    /**
     * Builds the result table and attaches the selection, mouse, key and header listeners. The
     * table goes in row 1 of the panel layout, and the frame is packed again afterwards.
     */
    private void initGUI() {
      GridBagLayout parentLayout = new GridBagLayout();
      parentLayout.rowWeights = new double[] {0.0, 1.0};
      parentLayout.rowHeights = new int[] {1, 50};
      parentLayout.columnWeights = new double[] {1.0};
      parentLayout.columnWidths = new int[] {25};
      setLayout(parentLayout);

      m_rsTable = new AcsResultSetTable();
      // Waits for the selection to settle, then re-evaluates the actions for this tab.
      m_rsTable.getTable().getSelectionModel().addListSelectionListener(
          new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
              if (!e.getValueIsAdjusting()) {
                toggleActions(
                    getSelectedRows().length > 0, AnalyzableTabList.this);
              }
            }
          });
      // Popup triggers are checked on both press and release, because Swing reports them on
      // different events depending on the platform.
      m_rsTable.getTable().addMouseListener(new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
          showPopupIfTriggered(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
          showPopupIfTriggered(e);
        }

        @Override
        public void mouseClicked(MouseEvent e) {
          try {
            // Before the first load completes, double-clicks are ignored.
            if (!m_bInitialized)
              return;

            // Only left-button clicks with an even click count fire the default action. A count of
            // 2 fires it, 3 does not, and 4 fires it again.
            if (e.getButton() != MouseEvent.BUTTON1
                || e.getClickCount() % 2 != 0
                || m_defaultAction == null || !m_defaultAction.isEnabled())
              return;

            // The default action runs only when ensureRowSelectionForMouseEvent returns true. It
            // goes through actionPerformed as if the menu item had been chosen.
            if (Utils.ensureRowSelectionForMouseEvent(m_rsTable.getTable(), e))
              actionPerformed(new ActionEvent(
                  m_defaultAction,
                  ActionEvent.ACTION_PERFORMED,
                  m_defaultAction.getActionCommand()));
          } finally {
            // The click is consumed in every case, including the early returns.
            e.consume();
          }
        }

        private void showPopupIfTriggered(MouseEvent e) {
          try {
            if (!e.isPopupTrigger())
              return;

            if (Utils.ensureRowSelectionForMouseEvent(m_rsTable.getTable(), e)) {
              // Element 1 of a fresh stack trace is the method that called showPopupIfTriggered,
              // and it is logged with the message.
              StackTraceElement ste = new Exception().getStackTrace()[1];
              AcsLogUtil.logFine("In "+ste.getClassName()+"."+ste.getMethodName()
	    		  		+" - Showing context menu");	
              m_contextMenu.show(e.getComponent(), e.getX(), e.getY());
            }
          } finally {
            e.consume();
          }
        }
      });
      // Enter fires the default action, like a double-click. The context-menu key opens the popup
      // at a position computed from the table, but only when rows are selected.
      KeyAdapter keyListener = new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
          switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:
            if (m_defaultAction != null && m_defaultAction.isEnabled()) {
              actionPerformed(new ActionEvent(m_defaultAction,
                  ActionEvent.ACTION_PERFORMED, m_defaultAction
                      .getActionCommand()));
            }
            break;
          case KeyEvent.VK_CONTEXT_MENU:
            if (m_rsTable.getTable().getSelectedRows().length > 0) {
              Point p = Utils.getContextMenuLocationForTable(m_rsTable
                  .getTable());
              m_contextMenu.show(m_rsTable.getTable(), p.x, p.y);
            }
            break;
          }
        }
      };
      m_rsTable.getTable().addKeyListener(keyListener);
      m_rsTable.addKeyListener(keyListener);
      // Sorting is done by querying again with the clicked column
      m_rsTable.getTable().getTableHeader()
          .addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
              Object source = e.getSource();
              // Right-button and popup-trigger clicks on the header are left alone, so they never
              // change the sort.
              if (!(source instanceof JTableHeader) || e.isPopupTrigger()
                  || e.getButton() == MouseEvent.BUTTON3)
                return;

              // Before the first load, a header click is consumed without sorting.
              if (!m_bInitialized) {
                e.consume();
                return;
              }

              JTable table = m_rsTable.getTable();
              int columnViewIndex = table.columnAtPoint(e.getPoint());
              // columnAtPoint returns -1 when the click is past the last column.
              if (columnViewIndex < 0)
                return;

              // Adding one turns the zero-based model index into the one-based position that ORDER
              // BY uses. Clicking the first column gives 1, which refresh sorts on the upper-cased
              // name.
              int columnModelIndex = table.convertColumnIndexToModel(columnViewIndex) + 1;
              // Sorting uses one column at a time. Example with a status list: a first click on
              // the date column gives index 6, which is not the current sort column, so ascending
              // is (6 != 6), which is false, and it sorts descending. A second click flips it to
              // ascending. Any other new column starts ascending.
              m_sortColumns = new SortColumn[] { new SortColumn( columnModelIndex,
            		// Toggle the direction if already sorted on this column
		  		  	(m_sortColumns.length == 1
	  		  		  && m_sortColumns[0].getIndex() == columnModelIndex)
                    	? !m_sortColumns[0].isAscending()
                    	: (columnModelIndex != RS_DATE_COLUMN) )}; // Date starts with descending
              // Sorting re-runs the query; it does not reorder rows in the table.
              refresh(m_env);
            }
          });

      // The id ends with the list's enum name, for example ~DBMONITORS, so each tab gets its own
      // id.
      m_rsTable.setStickyColumnsId(PerformanceCenter.class.getCanonicalName()
          + ".2" + "~" + m_list);
      m_rsTable.setBorder(BorderFactory.createLoweredBevelBorder());
      add(m_rsTable, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
          GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

      // Packs the enclosing frame, since this panel is built after the frame's own layout.
      PerformanceCenter.this.pack();
    }

    public void showCustomizeColumnsDialog() {
      m_rsTable.showCustomizeColumnsDialog();
    }

    /* Specific stuff that should be defined for this tab */

    /** Returns the indexes that are selected in this list */
    public int[] getSelectedRows() {
      // Returns view indexes; callers convert them to model indexes before reading values.
      return m_rsTable.getTable().getSelectedRows();
    }

    /** Checks if the selected items can be ended */
    public boolean canAllSelectedBeEnded() {
      // Returns false for lists without status. For status lists it starts true and stays true
      // only while each selected row's status (model column 4) reads as started, stopping at the
      // first row that does not. An empty selection therefore returns true, and a row that throws
      // is logged and leaves the result unchanged.
      boolean b = false;

      if (doListItemsHaveStatus()) {
        int[] selected = getSelectedRows();
        b = true;
        for (int i = 0; b && i < selected.length; ++i) {
          try {
            int row = m_rsTable.getTable().convertRowIndexToModel(
                selected[i]);
            String statusCol = (String) m_rsTable.getModelValueAt(row, 4);
            b = b && statusCol.equals(Utils.mri(AcsMriKeys_db.STATUS_STARTED));
          } catch (Exception e) {
            AcsLogUtil.logSevere(e);
          }
        }
      }

      return b;
    }

    /** Retrieves the performance data for the selected row */
    private PerformanceData getSelected(int rowIndex) {
      try {
        // The converted model index is used for every read below. Model columns 0 to 2 are name,
        // schema and table in the outer SELECT.
        int viewRowIndex = m_rsTable.getTable().convertRowIndexToModel(
            rowIndex);

        String name = (String) m_rsTable.getModelValueAt(viewRowIndex, 0);
        String schema = (String) m_rsTable.getModelValueAt(viewRowIndex, 1);
        String table = (String) m_rsTable.getModelValueAt(viewRowIndex, 2);

        AcsLogUtil.logFine("Selected: " + rowIndex +
            " Name: " + name +
            " Schema: " + schema +
            " Table: " + table);

        PerformanceData pd = PerformanceData.create(
            m_list.getObjectType(), name, schema, table);
        // Monitors also get their started flag from the status column, compared with the unquoted
        // started text.
        if (pd instanceof Monitor) {
          String statusCol = (String) m_rsTable.getModelValueAt(viewRowIndex, 4);
          ((Monitor) pd).setStarted(statusCol.equals(Utils.mri(AcsMriKeys_db.STATUS_STARTED)));
        }
        return pd;
      } catch (Exception e) {
        // Any failure, such as a cast or a missing value, is logged and yields null, which
        // getAllSelected skips.
        AcsLogUtil.logSevere(e);
      }

      return null;
    }
    /** Retrieves the performance data for the selected rows */
    private ArrayList<PerformanceData> getAllSelected() {
      // Keeps the selection order and drops rows that could not be read, so the result can be
      // shorter than the selection or empty.
      ArrayList<PerformanceData> alPds = new ArrayList<PerformanceData>();

      int[] selected = getSelectedRows();
      for (int i : selected) {
        PerformanceData pd = getSelected(i);
        if (pd == null) {
          AcsLogUtil.logSevere("Performance data at row " + i + " in "
              + m_list + " is null");
        } else {
          alPds.add(pd);
        }
      }

      return alPds;
    }

    /*
     * Implementation of common functions
     */
    /** Initializes the list to populate data only the first time it is used */
    @Override
    public void initialize(DBEnvironment env) {
      // Only need to refresh the first time this is used
      if (!m_bInitialized) {
        // refresh starts its own thread and returns at once, so this flag is set before the rows
        // arrive.
        refresh(env);
        m_bInitialized = true;
      }
    }

    /**
     * Cancels work on the table only after a load has happened, shows the busy icon and clears the
     * flag so the next initialize loads again. DatabaseComboListener calls this on every tab when
     * the database changes.
     */
    @Override
    public synchronized void reset() {
      // Before changing the model, stop all work on the grid
      if (m_bInitialized)
        m_rsTable.cancel();
      m_rsTable.resetToBusyIcon();
      m_bInitialized = false;
    }

    @Override
    public synchronized void refresh(final DBEnvironment _env) {

      // Nothing runs without an environment, as is the case before connecting.
      if (_env == null)
        return;

      // Build and run the query on a separate thread
      (new AcsDaemonThread(new Runnable() {
        @Override
        public void run() {
          try {
            // A refusal or a cancel throws and ends in the catch below, which shows the error and
            // puts the table in its error state.
            m_list.verifyAllowedByAppAdmin(PerformanceCenter.this,
                _env.getAS400());

            AcsLogUtil.logFine("Refreshing list: " + m_list);
            // reset cancels the previous query and shows the busy icon before the new query
            // starts.
            reset();

            // Construct the query and set the result set
            StringBuilder sbQuery = new StringBuilder();
            // Builds WITH X AS (rows from QUSRSYS UNION rows from the control file schema), or
            // uses only the control file schema on a sysbase environment. UNION also drops rows
            // that appear in both.
            sbQuery.append("WITH X AS (");
            if ( !_env.isSysbase() ) {
              sbQuery.append(getQueryTemplate("QUSRSYS") + " UNION ");
            }
            sbQuery.append(getQueryTemplate(_env.getControlFileSchema()));
            sbQuery.append(")");
            // The outer SELECT fixes the column order the rest of the class relies on: name,
            // schema, table, creator, status when present, then date.
            sbQuery.append(" SELECT ");
            sbQuery.append(HEADING_NAME + ", ");
            sbQuery.append(HEADING_SCHEMA + ", ");
            sbQuery.append(HEADING_TABLE + ", ");
            sbQuery.append(HEADING_CREATOR + ", ");
            if (doListItemsHaveStatus())
              sbQuery.append(HEADING_STATUS + ", ");
            sbQuery.append(HEADING_DATE + " ");
            sbQuery.append("FROM X ");
            // For each sort column, index 1 sorts on the upper-cased name, and the date column
            // sorts on the raw date and time fields of X. Any other index sorts by position with
            // the upper-cased name as a tie-breaker; ascending on column 3, for example, gives
            // ORDER BY 3 ASC, UPPER(name) ASC.
            if (m_sortColumns != null && m_sortColumns.length > 0) {
              sbQuery.append("ORDER BY ");

              boolean bNeedDelim = false;
              for (SortColumn sc : m_sortColumns) {
                String direction = " " + (sc.isAscending() ? "ASC" : "DESC");
                // Add delimiter
                if (bNeedDelim)
                  sbQuery.append(", ");
                if (sc.getIndex() == 1) { // Sort case insensitively for this column
                  sbQuery.append("UPPER("+HEADING_NAME+")"+direction);
                } else {
                  if (sc.getIndex() == RS_DATE_COLUMN) {
                    sbQuery.append("\"Date Started\"" + direction + ", \"Time Started\"" + direction + ", ");
                  } else {
                    sbQuery.append(sc.getIndex() + direction + ", ");
                  }
                  sbQuery.append("UPPER("+HEADING_NAME+")"+direction);
                }
                sbQuery.append(" ");
                bNeedDelim = true;
              }
            }
            // The query is read-only, matching the CONCUR_READ_ONLY result set below.
            sbQuery.append("FOR READ ONLY");

            AcsLogUtil.logFine(
                m_list + " Query --> " + sbQuery.toString());

            ResultSet rs = _env.getConnection().createStatement(
                ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_READ_ONLY).executeQuery(sbQuery.toString());

            // The sort columns are applied to the table after the result set is set, so the table
            // reflects m_sortColumns. The initialized flag is set only after a successful load.
            m_rsTable.setResultSet(rs, true);
            Utils.applySortColumnsToResultSetTable( m_rsTable, m_sortColumns );
            m_bInitialized = true;
          } catch (Exception e) {
            AcsLogUtil.logSevere(e);
            AcsMsgUtil.msg(m_rsTable, e);
            // For an AcsException, the first unwrapped item becomes the error text shown in the
            // table; other exceptions use their message.
            m_rsTable.goAwayAnErrorHappened(e instanceof AcsException ? ((AcsException) e)
                .unwrap()[0].toString() : e.getMessage());
          }
        }
      })).start();
    }

    /*
     * Builds the query over the control file; the template is built once and the
     * control file schema substituted on each call
     */
    private String getQueryTemplate(String controlFileSchema) {
      // The template is built once per tab, using the date format and name separator of m_env at
      // the first call, and is reused afterward.
      if (m_queryTemplate == null) {
        String dbformat = Utils.getDb2VarcharDateTimeFormat(m_env);

        StringBuilder sbQuery = new StringBuilder();

        // Retrieve the information from the file
        // Where applicable, construct the date and time in format expected for table
        sbQuery.append("SELECT TRIM(\"Name\") AS " + HEADING_NAME + ",");
          sbQuery.append(" ");
          if (doListItemsHaveStatus()) {
            // Status codes 1, 4 and 6 become the started, ended and imported texts; any other code
            // gives an empty string.
            sbQuery.append("CASE \"Status\" ");
            sbQuery.append("WHEN 1 THEN " + STATUS_STARTED + " ");
            sbQuery.append("WHEN 4 THEN " + STATUS_ENDED + " ");
            sbQuery.append("WHEN 6 THEN " + STATUS_IMPORTED + " ");
            sbQuery.append("ELSE '' END AS " + HEADING_STATUS + ",");
            sbQuery.append(" ");
          }
          sbQuery.append("TRIM(\"Save Library\") AS " + HEADING_SCHEMA + ",");
          sbQuery.append(" ");
          sbQuery.append("TRIM(\"Saved Data Files\") AS " + HEADING_TABLE + ",");
          sbQuery.append(" ");
          sbQuery.append("TRIM(\"Created by\") AS " + HEADING_CREATOR + ",");
          sbQuery.append(" ");
          // The date is formatted only when the trimmed date is 8 characters. With a 6-character
          // time, the two are joined and parsed as YYYYMMDDHH24MISS; with any other time length,
          // 120000 stands in for the time. A date of any other length gives an empty string.
          sbQuery.append("CASE LENGTH(TRIM(\"Date Started\")) WHEN 8 THEN ");
          sbQuery.append("CASE LENGTH(TRIM(\"Time Started\")) WHEN 6 THEN ");
          sbQuery.append("VARCHAR_FORMAT(TIMESTAMP_FORMAT(CONCAT(TRIM(\"Date Started\"), TRIM(\"Time Started\"");
          sbQuery.append(")), 'YYYYMMDDHH24MISS'), '" + dbformat + "') ");
          sbQuery.append("ELSE VARCHAR_FORMAT(TIMESTAMP_FORMAT(CONCAT(TRIM(\"Date Started\"), '120000'), ");
          sbQuery.append("'YYYYMMDDHH24MISS'), '"+dbformat+"'" + ")" + " ");
          sbQuery.append("END ELSE '' END AS " + HEADING_DATE + ",");
          sbQuery.append(" ");
          // The raw date and time columns are carried along so refresh can sort on them when the
          // date column is chosen.
          sbQuery.append("\"Date Started\", \"Time Started\" ");
          // %CONTROL_SCHEMA% stays as a placeholder so the same template serves both QUSRSYS and
          // the environment's control file schema.
          sbQuery.append(" FROM %CONTROL_SCHEMA%" + m_env.getSeparator() + "QAUGDBPMD2" + " ");
          // Rows named QDBPM, or matching Q_TMPMON_%, are left out; in LIKE each underscore
          // matches any single character.
          sbQuery.append("WHERE \"Name\" NOT LIKE 'Q_TMPMON_%' AND ");
          sbQuery.append("TRIM(\"Name\") <> '" + "QDBPM" + "' ");
          // Select according to type
          String freeMethod = m_list.equals(PerformanceDataList.DBMONITORS) ? "<>" : "=";
          String event = m_list.equals(PerformanceDataList.PCEVENTMONITORS) ? "=" : "<>";

          sbQuery.append("AND \"Free Storage Method\" " + freeMethod + " " + "'" + "PLAN" + "'" + " ");
          sbQuery.append("AND \"Memory Handle\" " + event + " " + "'" + "EVENT" + "'");

        m_queryTemplate = sbQuery.toString();
      }
      // replaceAll takes a regular expression as its first argument, and this placeholder matches
      // literally because it holds no special characters.
      return m_queryTemplate.replaceAll("%CONTROL_SCHEMA%", controlFileSchema);
    }

    /** Saves the contents of the list to a file that the user may specify */
    @Override
    public void saveList() {
      m_rsTable.saveToFile();
    }

    /** Analyzes the selected item(s) in the list */
    public void analyzeSelected() {
      // Opens a separate analysis window for each selected item, created on the calling thread.
      ArrayList<PerformanceData> alPds = getAllSelected();

      for (PerformanceData pd : alPds) {
        (new AnalysisOverview(m_env, pd, this)).setVisible(true);
      }
    }

    /** Shows the statements for the selected item in the list */
    public void showStatementsForSelected() {
      ArrayList<PerformanceData> alPds = getAllSelected();

      for (PerformanceData pd : alPds) {
        (new ShowStmts(this, m_env, pd, null)).setVisible(true);
      }
    }

    /** Compares the selected item(s) in the list */
    public void compareSelected() {
      // All selected items go to a single compare window.
      ArrayList<PerformanceData> alPds = getAllSelected();
      (new CompareOverview(
          m_env, this, alPds.toArray(new PerformanceData[alPds.size()]))).setVisible(true);
    }

    /** Run the PDI for the selected item(s) in the list */
    public void pdiSelected() {
      // Investigation windows are opened one per item from a please-wait task, off the event
      // dispatch thread.
      final ArrayList<PerformanceData> alPds = getAllSelected();

      AcsPleaseWaitDialog.runTaskAsynchronously(PerformanceCenter.this,
          new Runnable() {
            @Override
            public void run() {
              for (PerformanceData pd : alPds) {
                WebUtils.openPDIForPerformanceData(m_env, PerformanceCenter.this, pd);
              }
            }
          });
    }

    /** Sends the comments for the selected item(s) in the list to be edited */
    public void commentsSelected() {
      final ArrayList<PerformanceData> alPds = getAllSelected();

      AcsPleaseWaitDialog.runTaskAsynchronously(PerformanceCenter.this,
          new Runnable() {
            @Override
            public void run() {
              // Each item is checked and loaded on the background task. A failure shows that
              // item's message, and the loop goes on to the next item.
              for (final PerformanceData pd : alPds) {
                try {
                  pd.verifyDataExistsAndUserHasAuthority(m_env);

                  // The table to comment on is the item's saved data file, named by its system
                  // file name and system schema.
                  final Table pc_table =
                      DbObjectFactory.createTable(
                        NameFactory.createSystemIdentifier(
                            pd.getFileName(), NameOrigin.QUSRSYS_QAUGDBPMD2.TABLE),
                        NameFactory.createSystemIdentifier(
                            pd.getSystemSchema(), NameOrigin.QUSRSYS_QAUGDBPMD2.SCHEMA));
                  // Retrieve the comments for the table
                  pc_table.retrieveData(m_env);
                  // The editor is shown on the event dispatch thread once the table's data has
                  // been retrieved.
                  AcsGuiUtils.runOnEDT(new Runnable() {
                    @Override
                    public void run() {
                      (new EditComments(pc_table, pd.getName(),
                          pd.getIconPath(), m_env)).show();
                    }
                  });
                } catch (Exception e) {
                  AcsMsgUtil
                  .msg(PerformanceCenter.this,
                      new AcsMessage[] { new AcsMessage(
                          AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                          e.getMessage()) });
                }
              }
            }
          });
    }

    /** Sends the properties for the selected item(s) in the list */
    public void propertiesForSelected() {
      final ArrayList<PerformanceData> alPds = getAllSelected();

      AcsPleaseWaitDialog.runTaskAsynchronously(PerformanceCenter.this,
          new Runnable() {
            @Override
            public void run() {
              // A properties window is created for each item inside the please-wait task.
              for (final PerformanceData pd : alPds) {
                (new Properties(m_env, pd, PerformanceCenter.this)).show();
              }
            }
          });
    }

    /** Ends the selected monitor(s) in the list */
    public void endSelected() {
      // End applies only to lists with status, and nothing happens without a readable selection.
      if (!doListItemsHaveStatus())
        return;

      final ArrayList<PerformanceData> alPds = getAllSelected();
      if (alPds.size() == 0)
        return;

      AcsInquiryMessage msg = new AcsInquiryMessage(Utils.mri(AcsMriKeys_db.MSG_CONFIRM_END_MONITORS),
          new AcsInquiryMessage.InquiryChoice[] {
              AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO});

      // After a yes, each monitor is checked for authority and ended in the background. A false
      // return adds the bare name to the errors, and an exception adds the name with its reason.
      if (AcsInquiryMessage.InquiryChoice.YES.equals(AcsMsgUtil.inqmsg(this, msg))) {
        AcsPleaseWaitDialog.runTaskAsynchronously(PerformanceCenter.this,
            new Runnable() {
              @Override
              public void run() {
                ControlFileManager cfm = new ControlFileManager(m_env);

                ArrayList<String> alErrors = new ArrayList<String>();
                for (PerformanceData pd : alPds) {
                  try {
                    pd.verifyUserHasAuthorityToData(m_env);
                    if (!cfm.endMonitor((Monitor) pd))
                      alErrors.add(pd.getName());
                  } catch (Exception e) {
                    AcsLogUtil.logSevere(e);
                    alErrors.add(Utils.mri(AcsMriKeys_db.MSG_ITEM_REASON, pd.getName(),
                        e.getMessage()));
                  }
                }

                // All failures are reported in one message: the heading text followed by each
                // entry and a line break.
                if (alErrors.size() > 0) {
                  StringBuilder sbErrors = new StringBuilder();
                  sbErrors.append(Utils.mri(AcsMriKeys_db.MSG_UNABLE_TO_END_MONITORS));
                  for (String s : alErrors) {
                    sbErrors.append(s + "\r\n");
                  }
                  AcsMsgUtil
                      .msg(
                          AnalyzableTabList.this,
                          new AcsMessage[] { new AcsMessage(
                              AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                              sbErrors.toString()) });
                }

                // The list is re-queried whether or not any monitor failed, so the statuses show
                // what was ended.
                refresh(m_env);
              }
            });
      }
    }

    /** Deletes the selected item(s) in the list */
    public void deleteSelected() {
      final ArrayList<PerformanceData> alPds = getAllSelected();
      if (alPds.size() == 0)
        return;

      // This first confirmation covers the whole delete; a second prompt per item decides whether
      // the associated data is deleted too.
      String msg = Utils.mri(AcsMriKeys_db.MSG_CONFIRM_DELETE_OBJECTS);
      AcsInquiryMessage msgInquiry = new AcsInquiryMessage(
          msg, new AcsInquiryMessage.InquiryChoice[] {
              AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO});

      if (AcsInquiryMessage.InquiryChoice.YES.equals(AcsMsgUtil.inqmsg(this, msgInquiry))) {
        AcsPleaseWaitDialog.runTaskAsynchronously(PerformanceCenter.this,
            new Runnable() {
              @Override
              public void run() {
                ControlFileManager cfm = new ControlFileManager(m_env);

                ArrayList<String> alErrors = new ArrayList<String>();
                AcsInquiryMessage rtvMsg = null;
                boolean bPromptEach = true;
                boolean bDeleteAssociated = false;
                for (PerformanceData pd : alPds) {
                  try {
                    pd.verifyUserHasAuthorityToData(m_env);

                    // The answers steer later items. YES or NO applies to this item and asks again
                    // for the next; YES_TO_ALL or NO_TO_ALL stops asking and keeps that answer,
                    // and NO_TO_ALL falls through to NO to clear the flag. With three items,
                    // answering YES and then NO_TO_ALL deletes associated data for the first item
                    // only, after two prompts.
                    if (bPromptEach) {
                      // The prompt names the associated data as system schema, separator and file
                      // name.
                      String outFilePath = pd.getSystemSchema()
                          + m_env.getSeparator() + pd.getFileName();
                      String msg = Utils.mri(
                          AcsMriKeys_db.MSG_CONFIRM_DELETE_ASSOCIATED_DATA,
                          outFilePath, pd.getName());
                      rtvMsg = new AcsInquiryMessage(msg,
                          new AcsInquiryMessage.InquiryChoice[] {
                              AcsInquiryMessage.InquiryChoice.YES,
                              AcsInquiryMessage.InquiryChoice.YES_TO_ALL,
                              AcsInquiryMessage.InquiryChoice.NO,
                              AcsInquiryMessage.InquiryChoice.NO_TO_ALL});
                      switch (AcsMsgUtil.inqmsg(PerformanceCenter.this, rtvMsg)) {
                      case YES_TO_ALL: bPromptEach = false; bDeleteAssociated = true; break;
                      case YES:        bDeleteAssociated = true; break;
                      case NO_TO_ALL:  bPromptEach = false; // no break
                      case NO:         bDeleteAssociated = false; break;
                      }
                    }
                    // A false return or an exception records the item, and the delete goes on with
                    // the remaining items.
                    if (!cfm.delete(pd, bDeleteAssociated))
                      alErrors.add(pd.getName());
                  } catch (Exception e) {
                    AcsLogUtil.logSevere(e);
                    alErrors.add(Utils.mri(AcsMriKeys_db.MSG_ITEM_REASON, pd.getName(),
                        e.getMessage()));
                  }
                }

                if (alErrors.size() > 0) {
                  final StringBuilder sbErrors = new StringBuilder();
                  sbErrors.append(Utils.mri(AcsMriKeys_db.MSG_UNABLE_TO_DELETE_OBJECTS));
                  for (String s : alErrors) {
                    sbErrors.append(s + "\r\n");
                  }
                  AcsMsgUtil
                      .msg(
                          AnalyzableTabList.this,
                          new AcsMessage[] { new AcsMessage(
                              AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                              sbErrors.toString()) });
                }

                // Refresh the list after deleting
                refresh(m_env);
              }
            });
      }
    }

    /** Rename the selected item in the list */
    public void renameSelected() {
      // Renames each selected item in turn. The authority check runs on a pool thread, the new
      // name is asked for on the event dispatch thread while the pool thread waits, and the rename
      // itself runs on a separate thread.
      final ArrayList<PerformanceData> alPds = getAllSelected();
      if (alPds.size() == 0)
        return;

      final ControlFileManager cfm = new ControlFileManager(m_env);
      AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
        @Override
        public void run() {
          for (final PerformanceData pd : alPds) {
            try {
              // An item the user lacks authority to change gets an error message and is skipped.
              pd.verifyUserHasAuthorityToData(m_env);
            } catch (Exception e) {
              AcsMsgUtil.errorMsg(AnalyzableTabList.this, e.getMessage());
              continue;
            }

            AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
              @Override
              public void run() {
                try {
                  final String newName = AcsMsgUtil.txtInqMsg(
                      AnalyzableTabList.this, AcsMriKeys_db.MSG_RENAME_PERFORMANCE_DATA, false,
                      new String[] { pd.getName() });
                  // A name equal to the current one after trimming does nothing. Otherwise the
                  // name is passed to isNameValidAndUnique before ControlFileManager renames the
                  // item and the list is refreshed, and any exception is shown.
                  if (!pd.getName().equals(newName.trim())) {
                    // Rename on a different thread so the display is not held up
                    (new AcsThread(new Runnable() {
                      @Override
                      public void run() {
                        try {
                          PerformanceData.isNameValidAndUnique(newName, m_env);
                          cfm.rename(pd, newName);
                          // Refresh the list for the renamed item
                          refresh(m_env);
                        } catch (Exception e) {
                          AcsLogUtil.logSevere(e);
                          AcsMsgUtil.msg(AnalyzableTabList.this, e);
                        }
                      }
                    })).start();
                  }
                } catch (AcsUserCanceledException e) {
                  // No problem
                } catch (Exception e) {
                  AcsLogUtil.logSevere(e);
                  AcsMsgUtil.errorMsg(AnalyzableTabList.this, e.getMessage());
                }
              }
            }, false);
          }
        }
      });
    }
  }

  /*
   * Listeners
   */
  class DatabaseComboListener implements AcsActionAdapter.AcsActionListener {
    /**
     * Database chosen in acsPreActionPerformed. acsActionPerformed switches only when this is set
     * and differs, ignoring case, from the current database, and clears it afterward while the
     * window is showing.
     */
    String m_selectedDatabase = null;
    /**
     * The array is built when the listener is constructed, which is why initGUICustom creates the
     * listener after the menus.
     */
    Component[] m_componentsToManage = { m_menuNew, m_menuImport, m_menuVerify,
        m_menuColumns, m_menuRefresh, m_menuDbTools };

    @Override
    public void acsActionPerformed(ActionEvent e) {
      try {
        // The switch happens only while the window is showing and only for a different database.
        // m_env must already be set, which the initializer thread ensures before it enables the
        // combo box.
        if (isShowing() && m_selectedDatabase != null
            && !m_selectedDatabase.equalsIgnoreCase(m_env.getDatabaseName())) {
          AcsLogUtil.logFine("Switch connection to " + m_selectedDatabase);

          // A cached environment is reused. A new one is created and cached only the first time a
          // database is used, with the managed menus disabled while it connects.
          DBEnvironment env = m_environments.get(m_selectedDatabase);
          if (env == null) {
            AcsGuiUtils.enableComponents(false, m_componentsToManage);
            m_environments.put(m_selectedDatabase, env = DBEnvironment
                .newInstance(m_system, m_selectedDatabase, m_comboDatabase));
          }
          m_env = env;

          // On the event dispatch thread the menus come back and every tab is reset, so each
          // reloads with the new environment when it is next initialized or refreshed.
          AcsGuiUtils.runOnEDT(new Runnable() {
            @Override
            public void run() {
              // Turn the managed components back on
              AcsGuiUtils.enableComponents(true, m_componentsToManage);

              for (int i = 0; i < m_tabbedPane.getTabCount(); ++i) {
                Component panel = m_tabbedPane.getComponent(i);
                if (panel != null && panel instanceof TabListPanel)
                  ((TabListPanel) panel).reset();
              }
            }
          });
        }
      } catch (Exception e1) {
        AcsLogUtil.logSevere(e1);
      } finally {
        // Whatever happened, a showing window refreshes the selected tab and re-enables the
        // controls that acsPreActionPerformed turned off. A failed switch leaves m_env on the old
        // database, so the refresh reloads that one.
        if (isShowing()) {
          AcsGuiUtils.runOnEDT(new Runnable() {
            @Override
            public void run() {
              // Refresh the selected list for the new database
              refreshSelectedList();
              enableControls(true);
            }
          });

          m_selectedDatabase = null;
        }
      }
    }

    @Override
    public void acsPreActionPerformed(ActionEvent e) {
      // Only events from the combo box are handled here.
      if (!e.getSource().equals(m_comboDatabase))
        return;

      // The controls are disabled and the selected tab reset before the switch, and the chosen
      // item is stored for acsActionPerformed.
      enableControls(false);
      TabListPanel selectedList = getSelectedTabListPanel();
      if (selectedList != null)
        selectedList.reset();

      m_selectedDatabase = (String) m_comboDatabase.getSelectedItem();
    }

    /**
     * Enables or disables the View and Actions menus, the combo box, the tabs and the selected
     * tab's own controls. For an analyzable tab these are its table and header; the plan cache tab
     * handles them through its enableComponents.
     */
    synchronized private void enableControls(boolean bEnable) {
      AcsGuiUtils.enableComponents(bEnable, new Component[] {
          m_menuView, m_menuActions, m_comboDatabase, m_tabbedPane });
      TabListPanel selectedList = getSelectedTabListPanel();
      if (selectedList != null) {
        if (selectedList instanceof AnalyzableTabList)
          AcsGuiUtils.enableComponents(bEnable,
              new Component[] {
                  ((AnalyzableTabList) selectedList).m_rsTable.getTable(),
                  ((AnalyzableTabList) selectedList).m_rsTable.getTable()
                      .getTableHeader() });
        else if (selectedList instanceof PCPlanCacheTab)
          ((PCPlanCacheTab) selectedList).enableComponents(bEnable);
      }
    }
  }

  /*
   * Debugging
   */
  public static void main(String args[]) {
    // Test launcher: sets up the environment from the arguments and opens a window for a
    // persistent test system with no initial database or list, so it starts on the plan cache tab.
    AcsLaunchPad.initAcsEnvironmentForTesting(args);

    try {
      (new PerformanceCenter(AcsSystemConfig.getExistingOrNew("testsystem.example").setPersistent(true),
          null, null, null)).setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
      AcsMsgUtil.msg(null, e);
    }
  }

  /**
   * Contract that each tab implements. initialize loads on first use, refresh re-queries with a
   * given environment and reset clears the tab for a new environment. saveList and
   * showCustomizeColumnsDialog act on the tab's table, and dispose frees it.
   */
  interface TabListPanel {
    public void refresh(DBEnvironment env);
    public void initialize(DBEnvironment env);
    public void showCustomizeColumnsDialog();
    public void saveList();
    public void reset();
    public void dispose();
  }
}
