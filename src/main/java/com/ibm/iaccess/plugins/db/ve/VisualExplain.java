package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DbToolsMenu;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.AbstractIdentifier;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;
import com.ibm.iaccess.plugins.db.runsql.SqlFmtSettings;
import com.ibm.iaccess.plugins.db.sqlperformance.ControlFileManager;
import com.ibm.iaccess.plugins.db.sqlperformance.PCSnapshot;
import com.ibm.iaccess.plugins.db.sqlperformance.PerformanceData;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilter;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsSPCaller;
import com.ibm.iaccess.plugins.db.utils.JTextFieldHintUI;
import com.ralrotro.graphicaldrawing.util.TSELocalization;
import com.ralrotro.util.TSLicenseManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.util.Configuration;

@Copyright("Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n")
public class VisualExplain extends AcsJFrame implements DbToolsMenu.DbToolsMenuI, Constants {
  // User display settings
  private static final String HORIZONTAL_DIVIDER_LOCATION = "horizontalDivider";
  private static final String VERTICAL_DIVIDER_LOCATION = "verticalDivider";
  private static final int DEFAULT_HORIZONTAL_DIVIDER_LOCATION = 500;
  private static final int DEFAULT_VERTICAL_DIVIDER_LOCATION = 250;

  public enum Operation { EXPLAIN, EXPLAIN_ONLY, EXPLAIN_WHILE_RUNNING }
  public enum EnvironmentOption { SHARE_IF_POSSIBLE, USING_TEMPORARY, CREATE_NEW }
  private enum WindowPosition { USER_SETTING, TOP, BOTTOM} // Used for compare only, setting passed in to launch

  //--- GUI elements ------------------------------------------------------------------------------
  protected MainMenu m_menu;
  protected Toolbar m_toolbar;
  // Search pane
  protected JTextField m_searchField;
  private JLabel m_searchStatus;
  protected JCheckBox m_ignoreCaseCheckBox;

  // main display
  private JSplitPane m_horizontalSplitPane;
  private JSplitPane m_verticalSplitPane;
  private JPanel m_leftPane;
  private JScrollPane m_diagramPaneScroller;
  private static final String GRAPH_LOADING_PANE = "GRAPH_LOADING_PANE";
  private static final String GRAPH_DATA_PANE = "GRAPH_DATA_PANE";
  private VeDiagramPanel m_diagramPanel = null;
  private DiagramLegend m_diagramLegend;
  protected JScrollPane m_attributesScroller;

  // Statement Text and Messages
  protected JTabbedPane m_tabbedPane;
  private JScrollPane m_statementTextScroller = null;
  private AcsJSyntaxPane m_statementTextPane = null;
  private VeMsgTableBean m_debugMessages = null;
  protected AcsJTable m_debugMessagesTable;
  protected JScrollPane m_debugMessagesScroller;



  //--- Other members -------------------------------------------------------------------------------
  protected final VeSettings m_settings = VeSettings.getInstance();
  private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(), 1000, 750, 600, 400);
  private WindowPosition m_windowPosition = WindowPosition.USER_SETTING;
  private DBEnvironment m_env = null;
  private EnvironmentOption m_envOption = null;
  private Operation m_operation = null;
  private PerformanceData m_pd = null;
  private PerformanceData m_alternateData = null; // Holds second copy of PD used for refreshing data and flipping back and forth
  private PerformanceData m_relatedStatementData = null; // Holds plan cache snapshot with related statements that we build on demand
  protected boolean m_bIsTempData = false;  // Indicates whether the data passed in is temporary or not.
  private boolean m_bPromptToSaveOnExit = true; // If set, prompt to save temporary data when closing the dialog.
  private boolean m_bAllowSaveOfTempData = true; // If set, save is enabled.
  private boolean m_bDeleteUnsavedTempData = true;
  private byte[] m_statementID = null;
  private String m_statementText = null;
  private AcsJob m_jobBeingExplained = null;
  protected boolean m_bDebugEnvOn = false;
  protected int m_startMessageNum = 0;
  protected int m_endMessageNum = 0;
  private Component m_parent = null;
  protected DBEnvironment m_envForOriginalQuery = null;
  private boolean m_bReadyForLaunch = false;
  private int m_nExplainWhileRunningRefreshCount = 0;
  @SuppressWarnings("unused") private final boolean m_bShowMessages = true;
  private boolean m_isWindowFinished = false;
  protected boolean m_bDataThreadFailed = false;
  protected boolean m_bExitCancelled = false;

  static {
      // Change the resource locale for tom sawyer drawing pkg
      TSELocalization.setLocale(Locale.getDefault());
      AcsLogUtil.logFine("Set locale to " + Locale.getDefault().getLanguage());
      // Tom Sawyer graph drawing - init all licenses
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_1>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_2>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_3>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_4>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_5>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_6>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_7>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_8>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_9>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_10>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_11>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_12>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_13>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_14>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_15>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_16>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_17>");
      TSLicenseManager.addLicense("<TOM_SAWYER_LICENSE_KEY_18>");
      try {
        // Any licensing failure is only logged. Class loading continues, so graph drawing may
        // later fail on its own.
        TSLicenseManager.initTSSLicensing();
      } catch (Exception e) {
        // Licensing failure is only logged
        AcsLogUtil.logFine("Failed to initialize Tom Sawyer licensing: " + e.getMessage());
      }
  }

  /**
   * Display the VE GUI using the given settings.
   * @param operation Explain-Only or Explain-While-Running
   * @param env DBEnvironment
   * @param option Option for handling the environment
   * @param pd Performance data or null
   * @param isTempData True if the data is temporary, false otherwise (only applies if pd not null)
   * @param allowSaveOfTempData Allow saving of temporary data or not
   * @param promptToSaveOnExit If temporary data, whether or not the user should be prompted to save
   * @param deleteUnsavedTempData Delete unsaved temp data upon closing
   * @param statementId Query ID or null
   * @param statementText Query text
   * @param debugOn Debug environment flag
   * @param nStartNum Start message number
   * @param nEndNum End message number
   * @param jobBeingExplained The job for the statement being explained.
   * @param queryNumber Query number patched into the statement ID, or 0
   * @param parent Parent component
   * @throws AcsAppAdmin.AppAdminException
   */
  private VisualExplain(Operation operation,
                        DBEnvironment env,
                        EnvironmentOption option,
                        PerformanceData pd,
                        boolean isTempData,
                        boolean allowSaveOfTempData,
                        boolean promptToSaveOnExit,
                        boolean deleteUnsavedTempData,
                        byte[] statementId,
                        String statementText,
                        boolean debugOn,
                        int nStartNum,
                        int nEndNum,
                        AcsJob jobBeingExplained,
                        long queryNumber,
                        Component parent) throws AcsAppAdmin.AppAdminException,
                                                 AcsUserCanceledException {
    super(Utils.mri(AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN), parent);

    // With no environment, the constructor returns before any field is set or the GUI is built.
    // The launch thread then sees the window is not ready and cleans up.
    if (env == null) {
      AcsLogUtil.logFine("Environment is null in Visual Explain");
      return;
    }
    m_parent = parent;
    if (!(m_parent instanceof RunSqlScripts)) {
    }

    // Operation defaults to 'Explain'
    m_operation = (operation == null) ? Operation.EXPLAIN : operation;
    // Work with incoming environment for the time being
    m_env = env;
    // Environment option defaults to 'SHARE_IF_POSSIBLE'
    m_envOption = (option == null) ? EnvironmentOption.SHARE_IF_POSSIBLE : option;

    // Both performance data and a statement ID are required. Without them the window is not built.
    if ((pd == null) || (statementId == null)) {
      AcsLogUtil.logFine("Performance data or query ID is null in Visual Explain");
      return;
    }
    // A job is required when doing explain on while running
    if (m_operation.equals(Operation.EXPLAIN_WHILE_RUNNING)) {
      if (jobBeingExplained == null) {
        AcsLogUtil.logFine("Explain while running was not given the job for the statement");
        return;
      }
      // Explain while running refreshes by saving plan cache snapshots. Any other data type is
      // refused.
      if (PerformanceData.Type.PC_SNAPSHOT != pd.getType()) {
        AcsLogUtil.logFine("Explain while running was not given a snapshot");
        return;
      }
    }
    m_jobBeingExplained = jobBeingExplained;
    m_pd = pd;
    m_bIsTempData = isTempData;
    m_bPromptToSaveOnExit = promptToSaveOnExit;
    m_bAllowSaveOfTempData = allowSaveOfTempData;
    m_bDeleteUnsavedTempData = deleteUnsavedTempData;

    // Patch up the statement Id if the query number was provided
    if ((queryNumber > 0) && m_env.atVRMOrHigher(Constants.V7R1M0)) {
      // The low 32 bits of queryNumber are written big-endian into bytes 42 to 45 of the caller's
      // array, which is changed in place. For example, 0x01020304 gives 01, 02, 03, 04; bits above
      // 32 are dropped. The array must hold at least 46 bytes. This is only done when queryNumber
      // is positive and the server is at V7R1M0 or higher.
      statementId[42] = (byte)(queryNumber >>> 24);
      statementId[43] = (byte)(queryNumber >>> 16);
      statementId[44] = (byte)(queryNumber >>> 8);
      statementId[45] = (byte)queryNumber;
    }

    m_statementID = statementId;
    // A null text is stored as empty, so formatting and display never see null.
    m_statementText = (statementText == null) ? "" : statementText;
    m_bDebugEnvOn = debugOn;
    m_startMessageNum = nStartNum;
    m_endMessageNum = nEndNum;

    // Keeps the caller's environment, because m_env may be replaced by a new connection below.
    m_envForOriginalQuery = env; // keep track of the original environment
    boolean bCreateNewConnection = false;
    // When translate binary is on, a fresh connection is forced even though the caller asked to
    // share. CREATE_NEW is excluded here only because the next block already creates one for it.
    if (!m_envOption.equals(EnvironmentOption.CREATE_NEW) && m_env.isTranslateBinary()) {
      AcsLogUtil.logFine("Translate binary (CCSID 65535) is enabled, creating new connection for VE");
      bCreateNewConnection = true;
    }
    // Create new environment if requested or translate binary is in effect
    if (m_envOption.equals(EnvironmentOption.CREATE_NEW) || bCreateNewConnection) {
      try {
        // A new environment made here is owned by this window. Marking it USING_TEMPORARY is what
        // makes cleanup() close it; the caller's env is never closed.
        m_env = DBEnvironment.newInstance(m_env, this);
        m_envOption = EnvironmentOption.USING_TEMPORARY;
      } catch (Exception e) {
        // If the connection cannot be created, the window stays not ready for launch, and
        // launchWindow() will then only run cleanup().
        AcsMsgUtil.errorMsg(this, e.getMessage());
        return;
      }
    }
    if (m_env == null) {
      AcsLogUtil.logFine("Connection failed - VE dialog won't be displayed");
      return;
    }

    // Initialize the optimizer messages dialog
    m_debugMessages = new VeMsgTableBean(this);

    // Every early return above leaves this flag false and skips initGUI(). launchWindow() relies
    // on the flag to dispose of a window that was never built.
    m_bReadyForLaunch = true; // Finished validation checks, ready for launch

    initGUI();
  }

  private void initGUI() {
    // Configure the context menu of the syntax pane
    Configuration config = DefaultSyntaxKit.getConfig(DefaultSyntaxKit.class);
    config.put("PopupMenu", "copy-to-clipboard,-,select-all,-,find,find-next");
    // Remove keyactions that are currently not used
    config.remove("Action.goto-line");
    config.remove("Action.show-abbs");
    config.remove("Action.complete-word");
    config.remove("Action.jump-to-pair");
    config.remove("Action.dup-lines-up");
    config.remove("Action.dup-lines-down");
    config.remove("Action.toggle-comments");
    config.remove("Action.delete-lines");

    // Closing is handled by the window listener below
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setIconImage(AcsJarAccessor.getIconFromMrmResourcesIcons("leftortnbtn.gif").getImage());
    if ((m_pd == null) || m_pd.isTemporary()) {
      setTitle(Utils.mri(AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN_SHORT,
                         m_env.getSystemAndDBForPanelTitle()));
    } else {
      setTitle(Utils.mri(AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN,
                         m_pd.getName(),
                         m_env.getSystemAndDBForPanelTitle()));
    }

    getContentPane().setLayout(new BorderLayout());

    // Toolbar
    getContentPane().add(m_toolbar = new Toolbar(), BorderLayout.NORTH);
    m_toolbar.setFloatable(false);

    // Menu
    setJMenuBar(m_menu = new MainMenu(this));
    m_toolbar.initialize(m_menu); // needs the menu

    // Listeners
    addWindowListener(new WindowAdapter() {
      public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
      @Override public void windowClosing(WindowEvent e) { m_menu.veFileMenu.m_exit.doClick(); }
    });

    // Main display split pane
    getContentPane().add(m_horizontalSplitPane = new JSplitPane(), BorderLayout.CENTER);
    m_horizontalSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    m_horizontalSplitPane.setContinuousLayout(true);
    m_horizontalSplitPane.setResizeWeight(1.0);

    // Part above horizontal divider
    m_horizontalSplitPane.add(m_verticalSplitPane = new JSplitPane(), JSplitPane.TOP);

    // Diagram + legend on left
    m_verticalSplitPane.add(m_leftPane = new JPanel(new CardLayout()), JSplitPane.LEFT);

    // Bias weight in favor of left side, so when both sides are visible, the left side is larger
    m_verticalSplitPane.setContinuousLayout(true);
    m_verticalSplitPane.setResizeWeight(1.0);

    // Diagram loading pane
    JPanel loadingPane = new JPanel();
    loadingPane.setBackground(SystemColor.window);
    loadingPane.add(new JLabel(AcsJarAccessor.getIconFromMrmResourcesIcons("querydiag.gif")));
    m_leftPane.add(loadingPane, GRAPH_LOADING_PANE);

    // Diagram
    JPanel diagramPanel = new JPanel();
    diagramPanel.setLayout(new BorderLayout());
    diagramPanel.add(m_diagramPaneScroller = new JScrollPane(), BorderLayout.CENTER);
    m_diagramPaneScroller.setViewportView(m_diagramPanel = new VeDiagramPanel(m_env));
    m_diagramPanel.setAppInstance(this);
    m_diagramPanel.addKeyListener(new DiagramKeyListener());

    // Diagram legend at bottom
    diagramPanel.add(m_diagramLegend = new DiagramLegend(), BorderLayout.SOUTH);
    m_leftPane.add(diagramPanel, GRAPH_DATA_PANE);

    // Attribute panel on right
    m_verticalSplitPane.add(m_attributesScroller = new JScrollPane(), JSplitPane.RIGHT);
    m_attributesScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS); // ScrollBars are always visible

    // Part below horizontal divider
    m_horizontalSplitPane.add(m_tabbedPane = new JTabbedPane(), JSplitPane.BOTTOM);
    m_tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);

    // Statement Text display
    m_statementTextScroller = new JScrollPane();
    m_statementTextScroller.setViewportView(m_statementTextPane = new AcsJSyntaxPane());
    m_statementTextPane.setLineNumbersVisible(false);
    m_statementTextPane.setEditable(false);
    m_statementTextPane.setEnabled(true);
    m_tabbedPane.addTab(Utils.mri(AcsMriKeys_db.VE_PANEL_STATEMENT), null, m_statementTextScroller, null);
    // Optimizer Messages display
    m_tabbedPane.addTab(Utils.mri(AcsMriKeys_db.OPTIMIZER_MESSAGES), null, m_debugMessagesScroller = new JScrollPane(), null);

    pack();

    //--- final settings based on user preferences --------------------------------------------------
    m_displaySettings.applyTo(this);
    m_horizontalSplitPane.setDividerLocation(m_displaySettings.getIntValue(HORIZONTAL_DIVIDER_LOCATION, DEFAULT_HORIZONTAL_DIVIDER_LOCATION));
    m_verticalSplitPane.setDividerLocation(m_displaySettings.getIntValue(VERTICAL_DIVIDER_LOCATION, DEFAULT_VERTICAL_DIVIDER_LOCATION));
    }

  /**
   * Show the VE dialog.
   */
  private void launchWindow(WindowPosition pos) {
    // Internal debug breakpoint showing the server job
    if (AcsBaseUtilities.isRunningInternal() && Boolean.getBoolean("com.ibm.iaccess.QQDebugVisualExplain")) {
      try {
        AcsMsgUtil.txtInqMsg(
                  null, "Visual Explain debug breakpoint...  Set up debug for the following job.  When ready to proceed, " +
                  "click OK.",
                  m_env.getServerJob().getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, false),
                  false,
                  (String[])null);
      } catch(Exception e) {
        if (e instanceof AcsUserCanceledException) {
          AcsMsgUtil.msg(null, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, "VE debug aborted")});
          // super.dispose() skips the override, so window and user settings are not persisted for
          // an aborted debug launch.
          super.dispose();
          return;
        }
        AcsLogUtil.logFine("Failed to get VE job for debug");
      }
    }

    // Stored before the threads start, because both the EDT positioning and dispose() read it.
    m_windowPosition = pos;
    new AcsDaemonThread(
      new Runnable() {
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
        @Override public void run() {
          // A failed constructor still leads here. cleanup() disposes the window and frees
          // whatever was created.
          if (!m_bReadyForLaunch) {
            cleanup(); // Will also destroy the window
            return;  // Launch failed
          }

          // Initialize window and such on the EDT.
          AcsLogUtil.logFine("Creating new instance of Visual Explain...");
          // Frame changes must happen on the EDT. The loading card is shown first, so the user
          // sees a placeholder until the graph is ready.
          AcsGuiUtils.runOnEDT(new Runnable() {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
            @Override public void run() {
              CardLayout cl = ((CardLayout)m_leftPane.getLayout());
              cl.show(m_leftPane, GRAPH_LOADING_PANE);
              setVisible(true);
              // Special handling for positioning top and bottom windows
              switch(m_windowPosition) {
                case TOP:
                case BOTTOM: {
                  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                  if (WindowPosition.TOP.equals(m_windowPosition)) {
                    setBounds(0, 0, screenSize.width, screenSize.height/2);
                  } else {
                    setBounds(0, screenSize.height/2, screenSize.width, screenSize.height/2);
                  }
                  break;
                }
                default:
                  setLocation(m_displaySettings.getLocation());
                  break;
              }
            }
          });

          // Build the graph and draw it on another thread so we don't hold up user display.
          new AcsDaemonThread(
            new Runnable() {
              public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
              @Override public void run() {
                try {
                  // The graph is built on its own thread. The code below can finish the window
                  // setup without waiting for host data.
                  m_diagramPanel.initialize();
                  // Need to wait for the window to be drawn so the canvas has room
                  waitForWindow();
                  applyPreferences();
                  m_diagramPanel.displayInitialNodeData();
                  CardLayout cl = ((CardLayout)m_leftPane.getLayout());
                  cl.show(m_leftPane, GRAPH_DATA_PANE);
                  m_diagramPanel.centerGraph();
                } catch (final Exception e) {
                  Utils.logException("VISUAL EXPLAIN: exception occurred on data thread.  Terminating...", e);
                  m_bDataThreadFailed = true;
                  // If the window setup has already finished, nobody else will notice the failure,
                  // so this thread must clean up. Otherwise the outer thread sees
                  // m_bDataThreadFailed and cleans up there.
                  if (m_isWindowFinished) {
                    cleanup(); // Window is done already so cleanup must occur here
                  }
                }
              }
            }
          ).start();

          updateStatementTextArea();
          // Only temporary data can be saved.
          allowSaveAction(m_bAllowSaveOfTempData && m_bIsTempData);
          // Only explain while running can refresh
          allowRefresh(m_operation.equals(Operation.EXPLAIN_WHILE_RUNNING));
          // Request new plan option is only enabled for explain while running with 7.1 or higher
          allowNewPlanRequest(m_operation.equals(Operation.EXPLAIN_WHILE_RUNNING) && m_env.atVRMOrHigher(V7R1M0));
          // Optimizer Messages are only shown for temporary data that is not a plan cache snapshot
          if (!m_bIsTempData || (PerformanceData.Type.PC_SNAPSHOT == m_pd.getType())) {
            m_menu.veOptionsMenu.m_cbShowOptimizerMessages.setEnabled(false);
            m_tabbedPane.removeTabAt(1);  // remove Messages pane from tabbed panel
          }

          // Set only after all the setup above, so the data thread stops waiting and the failure
          // checks below see a consistent state.
          m_isWindowFinished = true;

          if (m_bDataThreadFailed) {
            AcsLogUtil.logFine("Visual Explain: Data thread failed.  Disposing of the window and exiting...");
            cleanup(); // Will destroy the window
          } else {
            toFront();
            // Load message data
            if (m_bIsTempData && (PerformanceData.Type.PC_SNAPSHOT != m_pd.getType())) {
              m_debugMessages.load();
              // Update table model to target the just loaded data
              updateDebugMessages(new MessagesTableModel(m_debugMessages));
            }
          }

          // Revalidates off the EDT after the tabs and menus changed state.
          AcsGuiUtils.offThreadValidate(new Component[] {VisualExplain.this});
        }
      }
    ).start();
  }

  /**
   * Apply user preferences.
   */
  private void applyPreferences() {
    // Show optimizer messages
    m_menu.veOptionsMenu.m_cbShowOptimizerMessages.setSelected(m_menu.veOptionsMenu.m_cbShowOptimizerMessages.isEnabled() ? m_settings.isShowOptimizerMessage() : false);

    // Graph orientation
    String orientation = m_settings.getOrientation();
    if (orientation.equalsIgnoreCase("final-result-left"))
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ORIENTATION_LEFT"));
    else if (orientation.equalsIgnoreCase("final-result-right"))
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ORIENTATION_RIGHT"));
    else if (orientation.equalsIgnoreCase("final-result-top"))
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ORIENTATION_TOP"));
    else if (orientation.equalsIgnoreCase("final-result-bottom"))
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ORIENTATION_BOTTOM"));

    // Arrow labels
    String arrowLabels = m_settings.getArrowLabels();
    if (arrowLabels.equalsIgnoreCase("by-time"))
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ARROW_LABELS_TIME"));
    else if (arrowLabels.equalsIgnoreCase("by-estimated-rows"))
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ARROW_LABELS_EST_ROWS"));
    else if (arrowLabels.equalsIgnoreCase("by-actual-rows"))
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ARROW_LABELS_ACT_ROWS"));
    else if (arrowLabels.equalsIgnoreCase("by-smp-degree"))
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ARROW_LABELS_SMP_DEGREE"));
    else if (arrowLabels.equalsIgnoreCase("by-none"))
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ARROW_LABELS_NONE"));

    // Icon labels: type
    if (m_settings.isShowIconObjectName())
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ICON_LABELS_TYPE"));

    // Icon labels: object name
    if (m_settings.isShowIconObjectName())
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "ICON_LABELS_OBJ_NAME"));

    // Highlighting by processing time
    if (m_settings.isHighlightIconsProcessingTime())
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "HIGHLIGHTICONS_PROCESSING_TIME"));

    // Highlighting by estimated rows
    if (m_settings.isHighlightIconsEstRows())
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "HIGHLIGHT_ICONS_EST_ROWS"));

    // Highlighting by actual rows
    if (m_settings.isHighlightIconsActRows())
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "HIGHLIGHT_ICONS_ACT_ROWS"));

    // Highlighting of Indexes advised
    if (m_settings.isHighlightIndexAdvised())
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "HIGHLIGHT_INDEX_ADVISED"));

    // Highlighting of LPG
    if (m_settings.isHighlightLPG())
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "HIGHLIGHT_LPG"));

    // Highlighting of MQT
    if (m_settings.isHighlightMQT())
      m_menu.veViewMenu.actionPerformed(new ActionEvent(m_menu.veViewMenu, 0, "HIGHLIGHT_MAT_QUERY_TBLS"));
  }

  /**
   * Close this window.  Will persist any user settings.
   */
  @Override public void dispose() {
    // Persist the window settings
    if (m_bReadyForLaunch && WindowPosition.USER_SETTING.equals(m_windowPosition)) {
      // Divider locations are saved alongside the window bounds and restored in initGUI() with
      // defaults of 500 and 250.
      m_displaySettings.setIntValue(HORIZONTAL_DIVIDER_LOCATION, m_horizontalSplitPane.getDividerLocation());
      m_displaySettings.setIntValue(VERTICAL_DIVIDER_LOCATION, m_verticalSplitPane.getDividerLocation());
      m_displaySettings.save(this);
    }

    // Save the user settings
    m_settings.save();

    super.dispose();
  }

  /**
   * Handle exit, prompting to save temporary data if appropriate.
   */
  protected AcsInquiryMessage.InquiryChoice onExit(boolean allowNoToAll) {
    JMenuItem m_save = m_menu.veFileMenu.m_save;
    AcsInquiryMessage.InquiryChoice answer = AcsInquiryMessage.InquiryChoice.NO;

    // The prompt appears only for temporary data that may be saved and whose Save item is still
    // enabled. In every other case the answer stays NO and the window is cleaned up.
    if (m_bPromptToSaveOnExit && m_bIsTempData && m_bAllowSaveOfTempData && m_save.isEnabled()) {
      // Need to bring the dialog to the top only when exiting multiple
      if (allowNoToAll) {
        toFront();
      }

      // Build list of options
      List<AcsInquiryMessage.InquiryChoice> options = new ArrayList<AcsInquiryMessage.InquiryChoice>();
      options.add(AcsInquiryMessage.InquiryChoice.YES);
      options.add(AcsInquiryMessage.InquiryChoice.NO);
      if (allowNoToAll) {
        options.add(AcsInquiryMessage.InquiryChoice.NO_TO_ALL);
      }
      options.add(AcsInquiryMessage.InquiryChoice.CANCEL);

      // Ask the user whether to save the data
      answer = AcsMsgUtil.inqmsg(this, new AcsInquiryMessage(
                                       Utils.mri(AcsMriKeys_db.VISUAL_EXPLAIN_SAVE_PROMPT),
                                       options.toArray(new AcsInquiryMessage.InquiryChoice[options.size()])
                                 )
                                );
      // Cancel returns before cleanup(), so the window stays open and its data is kept.
      if (AcsInquiryMessage.InquiryChoice.CANCEL.equals(answer)) {
        AcsLogUtil.logFine("User cancelled exit using x or cancel button on prompt dialog");
        m_bExitCancelled = true;
        return answer; // Exit was cancelled
      }
      if (AcsInquiryMessage.InquiryChoice.YES.equals(answer)) {
        // Save the data, as requested by the user.
        m_save.doClick();
        // Cancel exit if the user hit the cancel button on the save dialog
        if (m_bExitCancelled) {
          AcsLogUtil.logFine("User cancelled save dialog on exit. Exit cancelled.");
	  // The save path may have left the wait cursor on. It is reset before returning to an open
	  // window.
	  setWaitPending(false);
          return answer; // Exit was cancelled
	}
      }
    }
    // Data saved or not, time to go.  This is where the cleanup associated with exiting takes place.
    if (m_parent instanceof RunSqlScripts) {
      AcsGuiUtils.getParentFrame(m_parent).toFront();
    }
    // Reached for NO, NO_TO_ALL or a completed save. The window is destroyed and temporary data
    // handling follows in cleanup().
    cleanup(); // Will destroy the window
    return answer;
  }

  //--- GUI elements ------------------------------------------------------------------------------

  /**
   * Search the diagram.
   */
  private void performSearch() {
    getDiagram().doSearch(m_searchField.getText(), m_ignoreCaseCheckBox.isSelected());
    m_searchField.requestFocusInWindow();
  }

  /**
   * Update the search status label.
   * @param newLabel the new label to show
   */
  protected void changeSearchStatusTo(String newLabel) {
    // The key is resolved through Utils.mri. The tooltip appears only when there is a non-empty
    // status to explain.
    m_searchStatus.setText(Utils.mri(newLabel));
    m_searchStatus.setToolTipText(AcsStringUtil.isValidNonEmptyString(newLabel) ? Utils.mri(AcsMriKeys_db.SEARCH_TIP) : null);
    // May be called off the EDT, so the repaint is queued through the helper.
    AcsGuiUtils.offThreadRepaint(new Component[] {m_searchStatus});
  }

  /**
   * Show or hide the legend under the diagram.
   * @param bShow boolean to show it or not
   */
  protected void showDiagramLegend(final boolean bShow) {
    AcsGuiUtils.runOnEDT(new Runnable() {
      public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
      @Override
      public void run() {
        m_diagramLegend.setVisible(bShow);
      }
    });
  }

  /**
   * Refresh the diagram legend.
   */
  protected void refreshDiagramLegend() {
    m_diagramLegend.refresh();
  }

  /**
   * Populate the statement text area.
   */
  private void updateStatementTextArea() {
    // Formatting can be slow and may throw, so it runs in the daemon pool. Only the display update
    // goes to the EDT.
    AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
      public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
      @Override public void run() {
        // Format statement on current thread
        String formatted = null;
        try {
          formatted = SqlFmtSettings.getInstance().getFormatter().formatSQLStatement(m_statementText);
        } catch (Exception e) {
          AcsLogUtil.logFine(e);
        }
        final boolean bFormatSuccess = (formatted != null);
        // If formatting fails, the raw text is still shown.
        final String sqlToDisplay = (formatted == null) ? m_statementText : formatted;

        AcsGuiUtils.runOnEDT(new Runnable() {
          public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
          @Override
          public void run() {
            // Formatted text goes into the syntax pane scrolled to the top. Unformatted text
            // replaces the pane with a wrapping label, so syntax coloring is never applied to
            // unparsed SQL.
            if (bFormatSuccess) {
              m_statementTextPane.setText(sqlToDisplay);
              m_statementTextPane.setCaretPosition(0);
            } else {
              m_statementTextScroller.setViewportView(new AcsJLabel(sqlToDisplay).setWrap(true));
            }
          }
        });
      }
    });
  }

  /**
   * Show the debug messages in a table within Debug Messages tab
   * @param mtm the messages table model
   */
  private void updateDebugMessages(final MessagesTableModel mtm) {
    AcsGuiUtils.runOnEDT(new Runnable() {
      public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
      @Override
      public void run() {
        try {
          // The table is created lazily on first load. Later calls only swap the model and keep
          // the user's column widths.
          if (m_debugMessagesTable == null) {
            m_debugMessagesTable = new AcsJTable();
            m_debugMessagesScroller.setViewportView(m_debugMessagesTable);

            // Need a mouse listener to enable wrapping within the cell
            m_debugMessagesTable.addMouseListener(new GridMouseHandler());
            // Table fills the viewport height
            m_debugMessagesTable.setFillsViewportHeight(true);
            // Row selection is ok
            m_debugMessagesTable.setRowSelectionAllowed(true);
            m_debugMessagesTable.setColumnSelectionAllowed(false);

            // Only the last column absorbs resizing
            m_debugMessagesTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
          }
          // Remember the current column widths before setting the new model
          int[] widths = m_debugMessagesTable.getColumnWidths();
          m_debugMessagesTable.setModel(mtm);
          // If widths were not set, use defaults
          if (widths.length == 0) {
            widths = mtm.getDefaultColumnWidths();
          }
          m_debugMessagesTable.setColumnWidths(widths);
          m_debugMessagesTable.getTableHeader().setReorderingAllowed(false);
          List<Integer> headerRows = mtm.getHeaderRows();
          m_debugMessagesTable.setHeaderRows(headerRows.toArray(new Integer[0]));
        } catch (Exception e) {
          AcsLogUtil.logFine(e);
        }
      }
    });
  }

  //--- Start Attribute operations support --------------------------------------------------------
  protected void allowSaveAction(boolean enable) {
    //save menu and tool bar
    m_menu.veFileMenu.m_save.setEnabled(enable);
    m_toolbar.saveBtn.setEnabled(enable);
  }
  protected void allowRefresh(boolean enable) {
    m_menu.veViewMenu.enableRefresh(enable);
    m_toolbar.refreshbtn.setEnabled(enable);
  }

  protected void allowNewPlanRequest(boolean enable) {
    m_menu.veActionsMenu.enableRequestNewPlan(enable);
    m_toolbar.requestNewPlanBtn.setEnabled(enable);
  }

  /**
   * Clean up all resources
   */
  protected void cleanup() {
    // Clean up the graph and other GUI resources on this thread.
    if (m_diagramPanel != null) {
      AcsLogUtil.logFine("Destroying graph");
      // The graph is discarded from its manager before the manager and the graph are disposed.
      // m_diagramPanel is set to null so a second call skips this block.
      m_diagramPanel.getGraph().getOwnerGraphManager().discard(m_diagramPanel.getGraph());
      m_diagramPanel.getGraph().getOwnerGraphManager().dispose();
      m_diagramPanel.getGraph().dispose();
      m_diagramPanel = null;
    }
    AcsLogUtil.logFine("Destroying window");
    dispose(); // destroy the window
    // Clean up the temp data snapshots here in the thread below
    new AcsDaemonThread (
      new Runnable() {
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
        @Override public void run() {
          // With no environment, for example when the constructor failed early, there is no host
          // data to delete.
          if (m_env != null) {
            // Cleanup data
            if (m_bIsTempData && m_bDeleteUnsavedTempData) {
              try {
                m_pd.unlockDataFile(m_env);
                new ControlFileManager(m_env).delete(m_pd, true); // Quiet deletion
              } catch (Exception e) {
                AcsLogUtil.logFine("Failed to cleanup temporary data " + e.getMessage());
              }
            }
            m_pd = null;
            // The alternate snapshot is always deleted. It is only ever created by this window as
            // a refresh buffer, whatever m_bDeleteUnsavedTempData says.
            if (m_alternateData != null) {
              try {
                m_alternateData.unlockDataFile(m_env);
                new ControlFileManager(m_env).delete(m_alternateData, true);
              } catch (Exception e) {
                AcsLogUtil.logFine("Failed to cleanup alternate snapshot " + e.getMessage());
              }
              m_alternateData = null;
            }
            // Cleanup related statement data
            cleanUpRelatedStatementData();
            // Cleanup the env
            if (m_envOption.equals(EnvironmentOption.USING_TEMPORARY)) {
              m_env.close();
            }
          }

          // Request garbage collection
          if (m_bReadyForLaunch) {
            Runtime.getRuntime().gc();
          }
       }
     }
   ).start();
  }

  protected void refreshDataFromHost() {
    CardLayout cl = ((CardLayout)m_leftPane.getLayout());
    cl.show(m_leftPane, GRAPH_LOADING_PANE);
    new AcsDaemonThread(
      new Runnable() {
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
        @Override public void run() {
          try {
            m_diagramPanel.clearVariablesBeforeReload();
            m_diagramPanel.initialize();
            applyPreferences();
            m_diagramPanel.displayInitialNodeData();
            m_diagramPanel.highlightIcons();
            CardLayout cl = ((CardLayout)m_leftPane.getLayout());
            cl.show(m_leftPane, GRAPH_DATA_PANE);
            m_diagramPanel.centerGraph();
          } catch (Exception e) {
            // Inform user query failed and why
            AcsMsgUtil.errorMsg(VisualExplain.this, e.getMessage());
            AcsLogUtil.logSevere(e);
          }
        }
      }
    ).start();
  }

  /**
   * Shows a yes/no dialog for the user to request new plan on statement being run (explain while running).
   */
  protected void requestNewPlanForExplainWhileRunning() {
    // The user has to confirm. Only YES sends the request to the server.
    AcsInquiryMessage.InquiryChoice answer = AcsMsgUtil.inqmsg(
        this,
        new AcsInquiryMessage(
          Utils.mri(AcsMriKeys_db.VISUAL_EXPLAIN_CONFIRM_NEW_PLAN_REQUEST),
          new AcsInquiryMessage.InquiryChoice[] {
            AcsInquiryMessage.InquiryChoice.YES,
            AcsInquiryMessage.InquiryChoice.NO,
          }
        )
       );

    if (AcsInquiryMessage.InquiryChoice.YES.equals(answer)) {
      try {
        ShowStmtsFilter filter = new ShowStmtsFilter();
        filter.setJob(m_jobBeingExplained);

        List<String> statementIds = new ArrayList<String>();
        statementIds.add(Utils.convertToHex(m_statementID));
        filter.setStatementIDs(statementIds);

        // The statement ID is sent as hex. The job and the ID must both be the ones the window was
        // launched with for explain while running.
        ShowStmtsSPCaller.requestNewPlan(m_env, m_jobBeingExplained, Utils.convertToHex(m_statementID));
        // Wait for a little bit to allow the plan to be generated
        try {
          // This fixed 2.5 second pause gives the server time to build the plan before the
          // snapshot is taken. An interrupt just ends the wait early.
          Thread.sleep(2500);
        } catch (InterruptedException e) {}

        // Refresh the plan cache snapshot and rebuild the graph on a new thread.
        new AcsDaemonThread(new Refresher(true)).start();
      } catch (Exception e) {
        AcsMsgUtil.errorMsg(this, e.getMessage());
      }
    }
  }

  /**
   * Builds a fixed-layout parameter string, so field widths and order matter. Example with
   * defaults: 10-char file, 10-char schema, "ISO-ISO..ENU", then the detail flags, the runtime
   * flag, 26 blanks, the explain-only flag and "1" padded to 10.
   */
  protected String getVEConsolidatorParms(boolean runtimeStats) {
    Properties props = m_env.getConnectionProperties();

    StringBuilder sb = new StringBuilder();
    sb.append(AcsStringUtil.padString(m_pd.getFileName(), 10));
    sb.append(AcsStringUtil.padString(m_pd.getSystemSchema(), 10));
    // Connection date and time formats are uppercased in the US locale, so locale rules such as
    // the Turkish dotted i cannot change the letters.
    sb.append(props.getProperty("date format", "ISO").toUpperCase(Locale.US));
    String datesep = props.getProperty("date separator", "-");
    // A separator of "b" in the connection properties means a blank, so a single space is sent.
    if (datesep.equals("b")) {
      datesep = " "; // 'b' stands for a blank separator
    }
    sb.append(datesep);
    sb.append(props.getProperty("time format", "ISO").toUpperCase(Locale.US));
    String timesep = props.getProperty("time separator", ".");
    if (timesep.equals("b")) {
      timesep = " "; // 'b' stands for a blank separator
    }
    sb.append(timesep);
    sb.append(props.getProperty("decimal separator", "."));
    sb.append("ENU");
    // Each flag is one character. B/D picks basic or full graph detail, and M/O picks basic or
    // full attribute detail.
    sb.append(m_settings.isGraphDetail("graph-detail-basic") ? "B" : "D");
    sb.append(m_settings.isAttributesDetail("attribute-detail-basic") ? "M" : "O");
    // "2" asks for runtime statistics, "0" for none.
    sb.append(runtimeStats ? "2" : "0");
    sb.append(AcsStringUtil.padString("", 26));
    // "1" only for EXPLAIN_ONLY. Both other operations send "0".
    sb.append(m_operation.equals(Operation.EXPLAIN_ONLY) ? "1" : "0");
    sb.append(AcsStringUtil.padString("1", 10));
    AcsLogUtil.logFine("VE consolidator parms = " + sb);

    return sb.toString();
  }

  /**
   * Creates at most one alternate snapshot per window. Later calls return at once, and the file
   * lives until cleanup().
   */
  protected void createAlternatePerformanceData() throws Exception {
    if (m_alternateData != null) {
      return;
    }

    String alternateDataFileName = PerformanceData.generateUniqueName(m_env);
    String alternateDataFile = new ControlFileManager(m_env).register(alternateDataFileName,
                                                                      "QUSRSYS",
                                                                      PerformanceData.Type.PC_SNAPSHOT);
    // The registered file name comes back padded, so it is trimmed before use.
    m_alternateData = new PCSnapshot(alternateDataFileName, "QUSRSYS", alternateDataFile.trim());
  }

  protected PerformanceData getRelatedStatementData() throws Exception {
    // Only a temporary plan cache snapshot gets a separate snapshot of the whole plan cache. For
    // any other data the current data is returned as is.
    if ((PerformanceData.Type.PC_SNAPSHOT == m_pd.getType()) && m_bIsTempData) {
      // Built once on first use and reused until cleanUpRelatedStatementData(). A refresh discards
      // it.
      if (m_relatedStatementData == null) {
        AcsLogUtil.logFine("VE UDTF action - Retrieving additional statement data from the plan cache...");
        String pcDataFileName = PerformanceData.generateUniqueName(m_env);
        String pcDataFile = new ControlFileManager(m_env).register(pcDataFileName,
                                                                   "QUSRSYS",
                                                                   PerformanceData.Type.PC_SNAPSHOT);
        m_relatedStatementData = new PCSnapshot(pcDataFileName, "QUSRSYS", pcDataFile.trim());
        // A null filter saves every statement in the plan cache, not just this job's.
        ShowStmtsSPCaller.saveToSnapshot(m_env, m_relatedStatementData, (List)null, true);
        m_relatedStatementData.lockDataFile(m_env);  // unlocked and deleted in cleanUpRelatedStatementData.
      }
      return m_relatedStatementData;
    }

    // The current statement data does not support related statements search
    return m_pd;
  }

  private void cleanUpRelatedStatementData() {
    if (m_relatedStatementData == null) { return; }
    AcsLogUtil.logFine("Cleaning up additional statement data from the plan cache...");
    m_relatedStatementData.unlockDataFile(m_env);  // unlock the data file that we locked in getRelatedStatementData.
    // The default wait is set to 1 only for the delete, so a locked file fails fast. It is then
    // put back to 30, which assumes 30 was the value before.
    m_env.setDefaultWait(1);
    try {
      new ControlFileManager(m_env).delete(m_relatedStatementData, true);
    } catch (Exception e) {
      AcsLogUtil.logFine("Failed to delete related statement data file " + e.getMessage());
    }
    m_env.setDefaultWait(30);
    m_relatedStatementData = null;
  }

  protected boolean wasUpdatedByLastRefresh(VeNodeAttribute nodeAttr) {
    // True only after at least one refresh and when the item's refresh ID has reached the current
    // count. Before any refresh, or for null, this is false.
    return nodeAttr != null && m_nExplainWhileRunningRefreshCount > 0 ?
           nodeAttr.getLastRefreshId() >= m_nExplainWhileRunningRefreshCount :
           false;
  }
  
  protected boolean wasUpdatedByLastRefresh(VeIconNodeObjectExt icon) {
    return icon != null && m_nExplainWhileRunningRefreshCount > 0 ?
           icon.getLastRefreshId() >= m_nExplainWhileRunningRefreshCount :
           false;
  }

  protected void setWaitPending(boolean enable) {
    setCursor(Cursor.getPredefinedCursor(enable ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
  }

  /**
   * Busy-waits in 100 ms steps and never times out. It must only run off the EDT, since the EDT
   * work is what lets the window finish.
   */
  protected void waitForWindow() {
    while (!m_isWindowFinished) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException ie) {
        // Do nothing
      }
    }
  }

  protected void quickRefreshDataFromHost() {
    // The quick refresh compares against the current plan rather than looking for a new one.
    AcsGuiUtils.runOffEDT(new Refresher(false));
  }

  protected void callAdvisor() {
    VeAdvisorDialog advisor = new VeAdvisorDialog(VisualExplain.this, VisualExplain.this);
    advisor.setVisible(true);
  }

  protected PerformanceData getPerformanceData() { return m_pd; }
  protected void setPerformanceData(PerformanceData pd) { this.m_pd = pd; }

  /**
   * A plan cache snapshot shows its own label, and any other data is labelled as a performance
   * monitor.
   */
  protected String getDataType() { return (PerformanceData.Type.PC_SNAPSHOT == getPerformanceData().getType()) ? Utils.mri(AcsMriKeys_db.PLAN_CACHE_SNAPSHOT) : Utils.mri(AcsMriKeys_db.SQL_PERFORMANCE_MONITOR); }

  protected DBEnvironment getEnvironment() { return m_env; }

  @Override
  public DBEnvironment getToolsEnvironment() {
    return getEnvironment();
  }

  protected Operation getOperation() {return m_operation;}
  protected byte[] getByteQueryID() { return m_statementID; }
  protected String getQueryText() { return m_statementText; }
  protected VeDiagramPanel getDiagram() { return m_diagramPanel; }
  /**
   * Always returns a new empty vector.
   */
  protected Vector<Object[]> getStatsData() { return new Vector<Object[]>(); }
  protected PerformanceData getAlternatePerformanceData() { return m_alternateData; }
  protected void setAlternateData(PerformanceData pd) { m_alternateData = pd; }
  protected void incrementExplainWhileRunningRefreshCount() { ++m_nExplainWhileRunningRefreshCount; }
  protected int getExplainWhileRunningRefreshCount() { return m_nExplainWhileRunningRefreshCount; }
  protected void resetExplainWhileRunningRefreshCount() { m_nExplainWhileRunningRefreshCount = 0; }



  //--- Launch methods ----------------------------------------------------------------------------
  /**
   * Launch Visual Explain using the current settings.
   * @param operation Explain-Only or Explain-While-Running
   * @param env DBEnvironment
   * @param option Use existing or create new env
   * @param pd May be null
   * @param jobBeingExplained The job for the statement being explained
   * @param isTempData True if the data is temporary, false otherwise (only applies if pd not null)
   * @param allowSaveOfTempData Allow saving the temporary data or not (only applies if pd not null)
   * @param promptToSaveOnExit If temporary data, whether or not the user should be prompted to save (only applies if allowSaveOfTempData is true)
   * @param deleteUnsavedTempData If true, do a silent delete of the specified temp data on dialog exit, only applies if the data is temp
   * @param queryId Byte array containing the query ID
   * @param queryText Query text
   * @param queryNumber Query number patched into the query ID, or 0
   * @param parent Parent component
   * @return VisualExplain dialog
   * @throws AcsAppAdmin.AppAdminException
   */
  public static VisualExplain launch(Operation operation,
                                     DBEnvironment env,
                                     EnvironmentOption option,
                                     PerformanceData pd,
                                     AcsJob jobBeingExplained,
                                     boolean isTempData,
                                     boolean allowSaveOfTempData,
                                     boolean promptToSaveOnExit,
                                     boolean deleteUnsavedTempData,
                                     byte[] queryId,
                                     String queryText,
                                     long queryNumber,
                                     Component parent) throws AcsAppAdmin.AppAdminException, AcsUserCanceledException {
    // The debug flag and the message range are fixed at false, 0 and 0 for this entry point.
    VisualExplain dlg = new VisualExplain(operation,env, option, pd, isTempData, allowSaveOfTempData, promptToSaveOnExit, deleteUnsavedTempData, queryId, queryText, false, 0, 0, jobBeingExplained, queryNumber, parent);
    dlg.launchWindow(WindowPosition.USER_SETTING);

    return dlg;
  }

  /**
   * Launch Visual Explain using the current settings and the default environment option.
   * @param operation Explain-Only or Explain-While-Running
   * @param env DBEnvironment
   * @param pd May be null
   * @param queryId Byte array containing the query ID
   * @param queryText Query text
   * @param parent Parent component
   * @return VisualExplain dialog
   * @throws AcsAppAdmin.AppAdminException
   */
  public static VisualExplain launch(Operation operation,
                                     DBEnvironment env,
                                     PerformanceData pd,
                                     byte[] queryId,
                                     String queryText,
                                     Component parent) throws AcsAppAdmin.AppAdminException, AcsUserCanceledException {
    // This overload shares the environment and shows temporary data without save, prompt or
    // delete.
    VisualExplain dlg = new VisualExplain(operation,env, null, pd, false, false, false, false, queryId, queryText, false, 0, 0, null, 0, parent);
    dlg.launchWindow(WindowPosition.USER_SETTING);

    return dlg;
  }

  /**
   * Launch Visual Explain using the current settings.
   * @param operation Explain-Only or Explain-While-Running
   * @param env DBEnvironment
   * @param option Use existing or create new env
   * @param pd May be null
   * @param parent Parent component
   * @param queryId Byte array containing the query ID
   * @param queryText Query text
   * @param isTempData True if the data is temporary, false otherwise (only applies if pd not null)
   * @param allowSaveOfTempData Allow saving the temporary data or not (only applies if pd not null)
   * @param promptToSaveOnExit If temporary data, whether or not the user should be prompted to save (only applies if allowSaveOfTempData is true)
   * @param deleteUnsavedTempData If true, do a silent delete of the specified temp data on dialog exit, only applies if the data is temp
   * @param showMessages Whether or not to show the optimizer messages
   * @param showGraphDetail Graph detail, whether to display full graph detail or basic graph detail
   * @param showAttributesDetail Attribute details, whether to display full attribute detail or basic attribute detail
   * @param debugOn Debug environment flag
   * @param nStartNum Start message number
   * @param nEndNum End message number
   * @return VisualExplain dialog
   * @throws AcsAppAdmin.AppAdminException
   */
  public static VisualExplain launch(Operation operation,
                                     DBEnvironment env,
                                     EnvironmentOption option,
                                     PerformanceData pd,
                                     Component parent,
                                     byte[] queryId,
                                     String queryText,
                                     boolean isTempData,
                                     boolean allowSaveOfTempData,
                                     boolean promptToSaveOnExit,
                                     boolean deleteUnsavedTempData,
                                     boolean showMessages,
                                     boolean showGraphDetail,
                                     boolean showAttributesDetail,
                                     boolean debugOn,
                                     int nStartNum,
                                     int nEndNum) throws AcsAppAdmin.AppAdminException, AcsUserCanceledException {
    // The chosen options are written to the shared VE settings, so they also become the default
    // for later windows. The save is asynchronous and errors are ignored.
    VeSettings veSettings = VeSettings.getInstance();
    veSettings.setShowOptimizerMessage(showMessages);
    veSettings.setGraphDetail(showGraphDetail ? "graph-detail-full" : "graph-detail-basic");
    veSettings.setAttributesDetail(showAttributesDetail ? "attribute-detail-full" : "attribute-detail-basic");
    veSettings.saveAsynchAndEatExceptions();
    VisualExplain dlg = new VisualExplain(operation, env, option, pd, isTempData, allowSaveOfTempData, promptToSaveOnExit, deleteUnsavedTempData, queryId, queryText, debugOn, nStartNum, nEndNum, null, 0, parent);
    dlg.launchWindow(WindowPosition.USER_SETTING);

    return dlg;
  }

  /**
   * Launch two VE windows, one in the top half of the screen and one in the bottom half, using two connections from the given env.
   * @param operation Explain-Only or Explain-While-Running
   * @param sql Query text
   * @param env DBEnvironment used as the source for a new environments
   * @param parent Parent component
   * @param top Top PerformanceData
   * @param topQueryId Top - Byte array containing the query ID
   * @param bottom Bottom PerformanceData
   * @param bottomQueryId Bottom - Byte array containing the query ID
   * @throws AcsAppAdmin.AppAdminException
   */
  public static void launch(Operation operation,
                            String sql,
                            DBEnvironment env,
                            Component parent,
                            PerformanceData top,
                            byte[] topQueryId,
                            PerformanceData bottom,
                            byte[] bottomQueryId) throws AcsAppAdmin.AppAdminException, AcsUserCanceledException {
    DBEnvironment topEnv = null;
    DBEnvironment bottomEnv = null;
    EnvironmentOption envOption = EnvironmentOption.SHARE_IF_POSSIBLE;
    // Each half gets its own connection, so the two windows can load at the same time. If either
    // creation fails, both windows share the caller's env, and the SHARE option keeps cleanup from
    // closing it. A top env created before the failure is not reused.
    try {
      topEnv    = DBEnvironment.newInstance(env, parent);
      bottomEnv = DBEnvironment.newInstance(env, parent);
      envOption = EnvironmentOption.USING_TEMPORARY;
    } catch (Exception e) {
      // Share the given environment if new environments cannot be created
      bottomEnv = env;
      topEnv = env;
    }

    // Top is launched before bottom. Each sets its own half-screen bounds and skips persisting its
    // geometry.
    new VisualExplain(operation, topEnv, envOption, top, false, false, false, false, topQueryId, sql, false, 0, 0, null, 0, parent).launchWindow(WindowPosition.TOP);
    new VisualExplain(operation, bottomEnv, envOption, bottom, false, false, false, false, bottomQueryId, sql, false, 0, 0, null, 0, parent).launchWindow(WindowPosition.BOTTOM);
  }

  //--- Inner classes -----------------------------------------------------------------------------
  /**
   * The main menu.
   */
  @Copyright("Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n")
  protected class MainMenu extends JMenuBar {
    public final VeFileMenu veFileMenu;
    public final VeViewMenu veViewMenu;
    public final VeActionsMenu veActionsMenu;
    public final VeOptionsMenu veOptionsMenu;
    public final VeHelpMenu veHelpMenu;

    public MainMenu(VisualExplain veDialog) {
      add(veFileMenu = new VeFileMenu(veDialog));
      add(veViewMenu = new VeViewMenu(veDialog));
      add(veActionsMenu = new VeActionsMenu(veDialog));
      add(veOptionsMenu = new VeOptionsMenu(veDialog));
      // The DB tools menu gets the outer window, while the other menus get the passed dialog.
      add(new DbToolsMenu(VisualExplain.this));
      add(veHelpMenu = new VeHelpMenu(veDialog));
    }
  }

  /**
   * The toolbar.
   */
  @Copyright("Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n")
  protected class Toolbar extends JToolBar {
    public JButton saveBtn;
    public JButton printBtn;
    public JButton sizeToFitBtn;
    public JButton zoomInBtn;
    public JButton zoomOutbtn;
    public JButton overviewBtn;
    public JButton refreshbtn;
    public JButton requestNewPlanBtn;
    public JButton advisorBtn;

    public JToggleButton orientLeftBtn;
    public JToggleButton orientRightBtn;
    public JToggleButton orientTopBtn;
    public JToggleButton orientBottomBtn;

    public Toolbar() {}

    /**
     * Must run after the menu exists, because each button sends its events to a menu listener.
     */
    public void initialize(MainMenu menu) {
      // Save changes to workspace
      saveBtn = Utils.addToolBarButton(this, "savebtn.gif", "SAVE_PERFORMANCE_DATA");
      saveBtn.addActionListener(menu.veFileMenu);
      saveBtn.setToolTipText(Utils.mri(AcsMriKeys_db.SAVE_AS, getDataType()));
      // Save, refresh and request-new-plan start disabled. launchWindow() enables them according
      // to the data and operation.
      saveBtn.setEnabled(false);

      // Print graph
      printBtn = Utils.addToolBarButton(this, "16print.gif", "FILE_PRINT");
      printBtn.addActionListener(menu.veFileMenu);
      printBtn.setToolTipText(Utils.mri(AcsMriKeys_db.PRINT_GRAPH));

      addSeparator();

      // Graph zoom
      sizeToFitBtn = Utils.addToolBarButton(this, "sizetofitbtn.gif", "ZOOM_FIT_WINDOW");
      sizeToFitBtn.addActionListener(menu.veViewMenu);
      sizeToFitBtn.setToolTipText(Utils.mri(AcsMriKeys_db.SIZE_TO_FIT));

      // Zoom in
      zoomInBtn = Utils.addToolBarButton(this, "zoominbtn.gif", "ZOOM_IN");
      zoomInBtn.addActionListener(menu.veViewMenu);
      zoomInBtn.setToolTipText(Utils.mri(AcsMriKeys_db.ZOOM_IN));

      // Zoom out
      zoomOutbtn = Utils.addToolBarButton(this, "zoomoutbtn.gif", "ZOOM_OUT");
      zoomOutbtn.addActionListener(menu.veViewMenu);
      zoomOutbtn.setToolTipText(Utils.mri(AcsMriKeys_db.ZOOM_OUT));

      // Overview
      overviewBtn = Utils.addToolBarButton(this, "overviewbtn.gif", "OVERVIEW");
      overviewBtn.addActionListener(menu.veViewMenu);
      overviewBtn.setToolTipText(Utils.mri(AcsMriKeys_db.OVERVIEW));

      addSeparator();

      // Orientation
      ButtonGroup group = new ButtonGroup();

      orientLeftBtn = new JToggleButton(AcsJarAccessor.getIconFromMrmResourcesIcons("leftortnbtn.gif"), m_settings.isOrientation("final-result-left"));
      orientLeftBtn.addActionListener(menu.veViewMenu);
      orientLeftBtn.setToolTipText(Utils.mri(AcsMriKeys_db.ORIENT_LEFT));
      orientLeftBtn.setActionCommand("ORIENTATION_LEFT");
      add(orientLeftBtn);
      group.add(orientLeftBtn);

      orientRightBtn = new JToggleButton(AcsJarAccessor.getIconFromMrmResourcesIcons("rightortnbtn.gif"), m_settings.isOrientation("final-result-right"));
      orientRightBtn.addActionListener(menu.veViewMenu);
      orientRightBtn.setToolTipText(Utils.mri(AcsMriKeys_db.ORIENT_RIGHT));
      orientRightBtn.setActionCommand("ORIENTATION_RIGHT");
      add(orientRightBtn);
      group.add(orientRightBtn);

      orientTopBtn = new JToggleButton(AcsJarAccessor.getIconFromMrmResourcesIcons("toportnbtn.gif"), m_settings.isOrientation("final-result-top"));
      orientTopBtn.addActionListener(menu.veViewMenu);
      orientTopBtn.setToolTipText(Utils.mri(AcsMriKeys_db.ORIENT_TOP));
      orientTopBtn.setActionCommand("ORIENTATION_TOP");
      add(orientTopBtn);
      group.add(orientTopBtn);

      orientBottomBtn = new JToggleButton(AcsJarAccessor.getIconFromMrmResourcesIcons("bottomortnbtn.gif"), m_settings.isOrientation("final-result-bottom"));
      orientBottomBtn.addActionListener(menu.veViewMenu);
      orientBottomBtn.setToolTipText(Utils.mri(AcsMriKeys_db.ORIENT_BOTTOM));
      orientBottomBtn.setActionCommand("ORIENTATION_BOTTOM");
      add(orientBottomBtn);
      group.add(orientBottomBtn);

      addSeparator();

      // Refresh
      refreshbtn = Utils.addToolBarButton(this, "refresh.gif", "REFRESH");
      refreshbtn.addActionListener(menu.veViewMenu);
      refreshbtn.setToolTipText(Utils.mri(AcsMriKeys_db.REFRESH_TT));
      refreshbtn.setEnabled(false);

      // Request a new plan
      requestNewPlanBtn = Utils.addToolBarButton(this, "requestnewplan.gif", "REQUEST_NEW_PLAN");
      requestNewPlanBtn.addActionListener(menu.veActionsMenu);
      requestNewPlanBtn.setToolTipText(Utils.mri(AcsMriKeys_db.REQUEST_NEW_PLAN_TT));
      requestNewPlanBtn.setEnabled(false);

      addSeparator();

      // Statistics and Index advisory
      advisorBtn = Utils.addToolBarButton(this, "db3025.gif", "ADVISOR");
      advisorBtn.addActionListener(menu.veActionsMenu);
      advisorBtn.setToolTipText(Utils.mri(AcsMriKeys_db.STATISTICS_AND_INDEX_ADVISORY));

      // Filler between toolbar buttons and search controls
      addSeparator();
      addSeparator(new Dimension(20, 0));

      // Create the search text field
      m_searchField = new JTextField(20);
      m_searchField.setUI(new JTextFieldHintUI(Utils.mri(AcsMriKeys_db.SEARCH_ICON_LABELS), Color.gray));
      // Caps the field at its preferred width so the toolbar layout does not stretch it.
      m_searchField.setMaximumSize(m_searchField.getPreferredSize());
      m_searchField.addKeyListener(new KeyAdapter() {
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
        @Override public void keyPressed(KeyEvent e) {
          // Go on search when ENTER is pressed, clear the search on ESCAPE
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            performSearch();
          } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
            m_searchField.setText("");
            performSearch();
          }
        };
      });
      m_searchField.setEditable(true);
      add(m_searchField);

      // Create the ignore case checkbox
      m_ignoreCaseCheckBox = new JCheckBox(Utils.mri(AcsMriKeys_db.IGNORE_CASE));
      m_ignoreCaseCheckBox.setSelected(true);
      m_ignoreCaseCheckBox.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      m_ignoreCaseCheckBox.addItemListener(new ItemListener() {
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";

        @Override public void itemStateChanged(ItemEvent e) {
          // Changing the case option searches again only if there is text to search for.
          if (AcsStringUtil.isValidNonEmptyString(m_searchField.getText())) {
            performSearch();
          }
        }
      });
      add(m_ignoreCaseCheckBox);

      m_searchStatus = new JLabel("");
      Border searchBorder = m_searchStatus.getBorder();
      EmptyBorder spaceBorder = new EmptyBorder(0, 10, 0, 0);
      m_searchStatus.setBorder(new CompoundBorder(searchBorder, spaceBorder));
      add(m_searchStatus);
    }
  }

  /**
   * The legend below the diagram.
   */
  @Copyright("Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n")
  private class DiagramLegend extends JPanel {
    /**
     * These fields read m_menu at construction, so the legend must be created after setJMenuBar()
     * in initGUI().
     */
    final VeViewMenu viewMenu = m_menu.veViewMenu;
    final VeOptionsMenu optionsMenu = m_menu.veOptionsMenu;

    // diagram legends cells
    private final JPanel graphDetailCell;
    private final JLabel graphDetailLbl;
    private final JPanel attributesDetailCell;
    private final JLabel attributesDetailLbl;
    private final JPanel arrowCell;
    private final JLabel arrowLbl;

    // highlighting cell
    private final JPanel highlightCell;
    private final JLabel highlightNoneLbl;
    private final JLabel highlightIconsByTimeLbl;
    private final JLabel highlightIconsByEstRowsLbl;
    private final JLabel highlightIconsByActRowsLbl;
    private final JLabel highlightIndexAdvizedLbl;
    private final JLabel highlightLpgLbl;
    private final JLabel highlightMqtLbl;

    public DiagramLegend() {
      setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

      // details cell
      graphDetailCell = addCell(Utils.mri(AcsMriKeys_db.GRAPH_DETAIL));
      graphDetailCell.add(graphDetailLbl = new JLabel());

      attributesDetailCell = addCell(Utils.mri(AcsMriKeys_db.ATTRIBUTES_DETAIL));
      attributesDetailCell.add(attributesDetailLbl = new JLabel());

      arrowCell = addCell(Utils.mri(AcsMriKeys_db.ARROW_LABEL));
      arrowCell.add(arrowLbl = new JLabel());

      // highlighting cell
      highlightCell = addCell(Utils.mri(AcsMriKeys_db.HIGHLIGHTING));
      highlightCell.setLayout(new HighlightLayout());
      // none label
      highlightCell.add(highlightNoneLbl = new JLabel(Utils.mri(AcsMriKeys_db.NONE)));
      // one label per highlighting option, shown only while the option is selected
      highlightCell.add(highlightIconsByTimeLbl = newHighlightLabel(viewMenu.getHighlightIconsByTime()));
      highlightCell.add(highlightIconsByEstRowsLbl = newHighlightLabel(viewMenu.getHighlightIconsByEstRows()));
      highlightCell.add(highlightIconsByActRowsLbl = newHighlightLabel(viewMenu.getHighlightIconsByActRows()));
      highlightCell.add(highlightIndexAdvizedLbl = newHighlightLabel(viewMenu.getHighlightIndexAdvized()));
      highlightCell.add(highlightLpgLbl = newHighlightLabel(viewMenu.getHighlightLPG()));
      highlightCell.add(highlightMqtLbl = newHighlightLabel(viewMenu.getHighlightMQT()));

      // Apply current settings
      update();

      // Revalidate the highlight panel whenever the legend changes
      addComponentListener(new ComponentListener() {
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
        @Override public void componentResized(ComponentEvent e) { highlightCell.revalidate(); }
        @Override public void componentMoved(ComponentEvent e) { highlightCell.revalidate(); }
        @Override public void componentShown(ComponentEvent e) { highlightCell.revalidate(); }
        @Override public void componentHidden(ComponentEvent e) { highlightCell.revalidate(); }
      });

      setOpaque(false);
      setVisible(m_settings.isShowDiagramLegend());
    }

    /**
     * Add a simple bordered panel to the Legend.
     * @param name Name of the panel
     * @return a new panel with a label in it
     */
    private JPanel addCell(String name) {
      JPanel cell = new JPanel();
      cell.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      cell.setOpaque(false);
      cell.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_GENERIC, name, "")));
      return (JPanel)add(cell);
    }

    private JLabel newHighlightLabel(JCheckBoxMenuItem menuItem) {
      // Copies the menu item's background, so each legend entry matches the highlight color it
      // stands for.
      JLabel lbl = new JLabel(" " + menuItem.getText() + " ");
      lbl.setBackground(menuItem.getBackground());
      lbl.setOpaque(true);
      return lbl;
    }

    /**
     * Update the legend to apply selected settings.
     */
    private void update() {
      graphDetailLbl.setText(optionsMenu.getGraphDetail());
      attributesDetailLbl.setText(optionsMenu.getAttributesDetail());
      arrowLbl.setText(viewMenu.getArrowLabelSetting());

      // "None" is shown only when no highlight option is on.
      highlightNoneLbl.setVisible(!viewMenu.isAnyHighlighting());
      highlightIconsByTimeLbl.setVisible(viewMenu.getHighlightIconsByTime().isSelected());
      highlightIconsByEstRowsLbl.setVisible(viewMenu.getHighlightIconsByEstRows().isSelected());
      highlightIconsByActRowsLbl.setVisible(viewMenu.getHighlightIconsByActRows().isSelected());
      highlightIndexAdvizedLbl.setVisible(viewMenu.getHighlightIndexAdvized().isSelected());
      highlightLpgLbl.setVisible(viewMenu.getHighlightLPG().isSelected());
      highlightMqtLbl.setVisible(viewMenu.getHighlightMQT().isSelected());

      // Post settings calculations
      graphDetailLbl.revalidate();
      attributesDetailLbl.revalidate();
      arrowLbl.revalidate();
      // cells are fixed width except highlighting
      graphDetailCell.setMaximumSize(new Dimension(graphDetailCell.getPreferredSize().width, Integer.MAX_VALUE));
      attributesDetailCell.setMaximumSize(new Dimension(attributesDetailCell.getPreferredSize().width, Integer.MAX_VALUE));
      arrowCell.setMaximumSize(new Dimension(arrowCell.getPreferredSize().width, Integer.MAX_VALUE));
    }

    /**
     * Refresh the legend content.
     */
    public void refresh() {
      // May be called from any thread, so the label updates run on the EDT.
      AcsGuiUtils.runOnEDT(new Runnable() {
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n";
        @Override public void run() {
          update();
        }
      });
    }

    /**
     * A flow layout used only for the highlight panel that allows items to wrap.
     */
    class HighlightLayout extends FlowLayout {
      public HighlightLayout() {
        super(FlowLayout.LEADING, 5, 5);
      }

      @Override
      public Dimension preferredLayoutSize(Container target) { return layoutSize(target, true); }

      @Override
      public Dimension minimumLayoutSize(Container target) {
        Dimension minDim = layoutSize(target, false);
        minDim.width -= (getHgap() + 1);
        return minDim;
      }

      /**
       * Compute the layout size, wrapping components across rows.
       * @param target the specified component being laid out
       * @param preferred should preferred or minimum size be used
       * @return the dimension
       */
      private Dimension layoutSize(Container target, boolean preferred) {
        // Holds the AWT tree lock while reading the sizes of the children, as layout managers do.
        synchronized (target.getTreeLock()) {
          int targetWidth = target.getSize().width;

          // Find the nearest ancestor that already has a width
          Container container = target;
          // Walks up to the first ancestor with a non-zero width. Before the first layout every
          // ancestor may be zero, and then no wrapping limit applies.
          while ((container.getSize().width == 0) && (container.getParent() != null)) {
            container = container.getParent();
          }

          // Use any width if no ancestor has a size yet
          int maxWidth = (container.getSize().width != 0) ? container.getSize().width : Integer.MAX_VALUE;

          // Leaves room for the insets and a gap on both sides. For example, with a 400 pixel
          // ancestor, no insets and a 5 pixel gap, rows wrap before 390 pixels.
          maxWidth -= target.getInsets().left + target.getInsets().right + (2 * getHgap());
          Dimension dim = new Dimension(0, 0);
          int rowWidth = 0;
          int rowHeight = 0;

          int nmembers = target.getComponentCount();

          for (int i=0; i < nmembers; i++) {
            Component m = target.getComponent(i);
            if (m.isVisible()) {
              Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();
              // A component that would reach the limit starts a new row. A single component wider
              // than the limit still gets a row of its own.
              if (rowWidth + d.width >= maxWidth) { // we need to wrap around...
                growARow(dim, rowWidth, rowHeight);
                rowHeight = 0;
                rowWidth = 0;
              }
              if (rowWidth != 0) {
                rowWidth += getHgap();
              }
              rowWidth += d.width;
              rowHeight = Math.max(rowHeight, d.height);
            }
          }

          // Adds the last row, which the loop never closes.
          growARow(dim, rowWidth, rowHeight);

          dim.width += target.getInsets().left + target.getInsets().right + (2 * getHgap());
          dim.height += target.getInsets().top + target.getInsets().bottom + (2 * getVgap());

          return dim;
        }
      }

      /**
       * A utility method to help the above compute the layoutSize.
       * @param dim the dimentions
       * @param rowWidth max row width
       * @param rowHeight max row height
       */
      private void growARow(Dimension dim, int rowWidth, int rowHeight) {
        // we need to expand up one row...
        dim.width = Math.max(dim.width, rowWidth);
        // A vertical gap goes only between rows, not above the first row.
        if (dim.height > 0) {
          dim.height += getVgap();
        }
        dim.height += rowHeight;
      }
    }
  }

  /**
   * Refreshes the current diagram from a new plan cache snapshot, swapping between the primary
   * and alternate snapshots.
   */
  @Copyright("Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n")
  private class Refresher implements Runnable{
    private boolean bNewPlanExpected = false;
    private AbstractIdentifier schema = null;
    private SystemIdentifier fileName = null;
    boolean bNeedToLockDataFile = false;

    /**
     * true means a new plan is expected. Refreshing then searches for the new statement instead of
     * comparing with the current one.
     */
    public Refresher(boolean bNewPlan) {
      // set to be true so that we will just go to the checkForNewPlan() rather than checkForPlanDelta()
      bNewPlanExpected = bNewPlan;
    }

    @Override
    public void run() {
      // Show the wait cursor while working
      m_diagramPanel.getAppInstance().setWaitPending(true);
      try {
        // The related statement snapshot comes from the previous plan cache state, so it is
        // dropped before the data changes.
        cleanUpRelatedStatementData();
        // After the swap, m_pd is the buffer that the new data is written into. The previous data
        // stays in m_alternateData, so a failed refresh can swap back.
        swapSnapshots();

        // Without a statement ID there is nothing to compare, so a new plan lookup is needed.
        if (bNewPlanExpected || (m_statementID == null)) {
          //---- Explicit request for new plan processing

          checkForNewPlan();
        } else {
          //---- Implicit plan delta processing

          checkForPlanDelta();
        }
      } catch (Exception e) {
        // Inform user query failed and why
        AcsMsgUtil.errorMsg(VisualExplain.this, e.getMessage());
        AcsLogUtil.logSevere(e);
      }
      // Flag we're done
      m_diagramPanel.getAppInstance().setWaitPending(false);
    }

    private void swapSnapshots() throws Exception {
      // The first refresh creates the alternate file. It is locked only after it has been filled
      // by a snapshot save.
      if (m_alternateData == null) {
        createAlternatePerformanceData();
        // Mark this as a new alternate that needs to be locked
        bNeedToLockDataFile = true;
      }

      PerformanceData temp = m_alternateData;
      m_alternateData = m_pd;
      m_pd = temp;

      // The names are taken from the data now in m_pd, so later lookups read the newly filled
      // snapshot.
      schema = NameFactory.createSystemIdentifierQuiet(m_pd.getSystemSchema(),
                                                       NameOrigin.QUSRSYS_QAUGDBPMD2.SCHEMA);
      fileName = NameFactory.createSystemIdentifierQuiet(m_pd.getFileName(),
                                                         NameOrigin.QUSRSYS_QAUGDBPMD2.DATA_FILES);
    }

    private void lockDataFileIfNeeded() {
      if (bNeedToLockDataFile) {
        m_pd.lockDataFile(m_env);
      }
      // Cleared either way, so each alternate file is locked at most once.
      bNeedToLockDataFile = false;
    }

    private String lookupStatement() throws Exception {
      // Reads the statement ID and text from the first matching record in the new snapshot.
      String cmd = "SELECT QQJFLD, QQ1000L FROM " + NameTools.formatObjectNameForSQL(fileName, schema, m_env) +
                   " WHERE QQRID = '1000'";
      AcsLogUtil.logFine("QQJFLD Lookup Query: " + cmd);
      Statement stmt = null;
      String newQueryText = null;

      try {
        // Retrieve QQJFLD from the new snapshot
        stmt = m_env.getConnection().createStatement();
        ResultSet rs = stmt.executeQuery(cmd);
        // Cleared before reading, so an empty snapshot leaves m_statementID null.
        // checkForNewPlan() uses that to skip the graph build.
        m_statementID = null;
        if (rs.next()) {
          m_statementID = rs.getBytes(1);
          newQueryText = rs.getString(2);
        }
      } finally {
        Utils.closeStmt(stmt);
      }

      return newQueryText;
    }

    private void checkForPlanDelta() throws Exception {
      AcsLogUtil.logFine("Checking for plan delta...");

      ShowStmtsFilter filter = new ShowStmtsFilter();
      filter.setJob(m_jobBeingExplained);
      List<String> statementIds = new ArrayList<String>();
      statementIds.add(Utils.convertToHex(m_statementID));
      filter.setStatementIDs(statementIds);
      // The snapshot is limited to this job and statement, and it overwrites the swapped-in
      // buffer.
      ShowStmtsSPCaller.saveToSnapshot(m_env, m_pd, filter, true);

      lockDataFileIfNeeded();

      try {
        refreshExistingGraph();
      } catch (VeStoredProcedureCaller.ConsolidatorException e) {
        int errorCode = e.getErrorCode();
        AcsLogUtil.logFine("ConsolidatorException: " + errorCode + ". Error: " + e.getMessage());

        // The plan has changed; ask the user whether to look for the new plan
        AcsInquiryMessage.InquiryChoice choice = AcsMsgUtil.inqmsg(
            VisualExplain.this,
            new AcsInquiryMessage(
                Utils.mri(AcsMriKeys_db.VISUAL_EXPLAIN_PLAN_CHANGED_MESSAGE),
                new AcsInquiryMessage.InquiryChoice[] {
                  AcsInquiryMessage.InquiryChoice.OK,
                  AcsInquiryMessage.InquiryChoice.CANCEL
                }
            )
        );
        if (AcsInquiryMessage.InquiryChoice.OK == choice) {
          // Perform a search for the new plan if that dialog is responded to Ok
          checkForNewPlan();
        } else {
          // Swap back to the previous snapshot
          swapSnapshots();
        }
      }
    }

    private void refreshExistingGraph() throws Exception {
      AcsLogUtil.logFine("Refreshing existing graph...");

      // Remember what is currently selected
      VeIconNodeObjectExt selectedIcon = m_diagramPanel.getSelectedNode();
      // Create new host data and gen labels
      m_diagramPanel.quickInitialize();
      // Update the graph, including node attributes
      m_diagramPanel.setArrowLabels(m_diagramPanel.m_arrowLabelsMode);
      // Apply all of the associated highlighting after changing the arrow labels
      m_diagramPanel.highlightIcons();
      // Show what was selected before
      m_diagramPanel.selectNode(selectedIcon);
      // Allow saving the refreshed data
      allowSaveAction(true);
    }

    private void checkForNewPlan() throws Exception {
      AcsLogUtil.logFine("Checking for a new plan...");

      // Indicates whether or not a new graph was built
      boolean bBuildGraphWasSuccessful = false;

      // Indicates whether or not the graph needs to be refreshed afterwards
      boolean bRefreshLastGraph = false;

      // Try to use the new data to build a new graph
      try {
        // Generate the new snapshot
        ShowStmtsFilter filter = new ShowStmtsFilter();
        filter.setJob(m_jobBeingExplained);
        // This filter has the job only, so every statement of the job is captured.
        // lookupStatement() then takes the first one.
        ShowStmtsSPCaller.saveToSnapshot(m_env, m_pd, filter, true);

        // Lock the new data file if needed
        lockDataFileIfNeeded();

        // Lookup the new statement ID and text, QQ1000L.
        String newQueryText = lookupStatement();

        // If no statement was found, nothing is built or refreshed and the snapshot is swapped
        // back below.
        if (m_statementID != null) {
          bRefreshLastGraph = true;

          bBuildGraphWasSuccessful = buildNewGraph();

          // Refresh statement text
          if (bBuildGraphWasSuccessful) {
            m_statementText = newQueryText;
            updateStatementTextArea();

            // Allow the new statement text to be saved, if needed
            allowSaveAction(true);
          }
        }
      } catch (Exception e) {
        AcsMsgUtil.errorMsg(VisualExplain.this, e.getMessage());
      }

      // Swap back if needed because the new graph build failed
      if (!bBuildGraphWasSuccessful) {
        swapSnapshots();
      }

      // Refresh the graph from the current data
      if (bRefreshLastGraph) {
        refreshExistingGraph();
      }
    }

    private boolean buildNewGraph() throws Exception {
      AcsLogUtil.logFine("Building new graph...");

      // Reset the refresh count to zero to prevent highlighting issues
      resetExplainWhileRunningRefreshCount();
      // Clear out all of these thing like the graph...
      m_diagramPanel.clearVariablesBeforeReload();
      // Create new host data and gen labels
      m_diagramPanel.initialize();
      applyPreferences();
      m_diagramPanel.displayInitialNodeData();
      // Update the graph, including node attributes
      m_diagramPanel.setArrowLabels(m_diagramPanel.m_arrowLabelsMode);
      // Apply all of the associated highlighting after changing the arrow labels
      m_diagramPanel.highlightIcons();
      // Bring the VE dialog back up to the top
      AcsGuiUtils.getParentWindow(VisualExplain.this).toFront();
      // Any failure arrives as an exception, so reaching this line means the build succeeded.
      return true;
    }
  }

  /**
   * A key listener for the diagram.
   */
  @Copyright("Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n")
  private class DiagramKeyListener implements KeyListener {
      @Override
      public void keyReleased(KeyEvent e) {}

      @Override
      public void keyTyped(KeyEvent e) {}

      @Override
      public void keyPressed(KeyEvent e) {
        // Ctrl + F = jump to search text box
        if ((e.getKeyCode() == KeyEvent.VK_F) &&
            ((e.getModifiers() & InputEvent.CTRL_MASK) != 0)) {
          m_searchField.requestFocusInWindow();
          m_searchField.selectAll();
        }
        e.consume();
      }
  }

  /**
   * To detect double-click in the result table and change height of row.
   */
  @Copyright("Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n")
  private class GridMouseHandler extends MouseAdapter {

    @Override
    public void mouseClicked(MouseEvent e) {
      int row = m_debugMessagesTable.rowAtPoint(e.getPoint());
      // Toggle word-wrap on ALL cells of the row on double-click
      if ((e.getClickCount() % 2) == 0) {
        m_debugMessagesTable.toggleRowHeightForWordWrap(row, Integer.MAX_VALUE);
      }
    }
  }

  /**
   * Table model for the Messages panel.
   */
  @Copyright("Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n")
  private class MessagesTableModel extends AbstractTableModel {

    // Column names and widths
    private final String[] columnNames = {
      Utils.mri(AcsMriKeys_db.MESSAGE_ID),
      Utils.mri(AcsMriKeys_db.MESSAGE_TEXT)
    };
    final private int[] columnWidths = {200, 600};

    // Table data
    private final ArrayList<RowModel> data = new ArrayList<RowModel>();

    @Copyright("Licensed Materials - Property of Example Company\n5733-XJ1\n(C) Copyright Example Company 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n")
    private class RowModel {
      String msgId;
      String msgText;

      public RowModel(String msgId, String msgText) {
        this.msgId = msgId;
        this.msgText = msgText;
      }
    }

    // List of row indices to use as headers
    private final List<Integer> headerRows = new ArrayList<Integer>();

    public MessagesTableModel(VeMsgTableBean bean) {
      load(bean);
    }

    private void load(VeMsgTableBean bean) {
      try {
        // One row per message: ID, and text followed by help
        for (int i = 0; i < bean.getmsgIDList().length; i++) {
          String msgId = bean.getmsgIDList()[i].getTitle();
          // The three lists from the bean are read by the same index. Each text cell holds the
          // message text, a newline and its help text.
          String msgText = bean.getmsgTextList()[i].getTitle() + "\n" + bean.getM_smsgHelp()[i];
          addRow(new RowModel(msgId, msgText));
        }
      } catch (Exception e) {
        // A load failure is logged and shown to the user. The rows added before the failure stay
        // in the model.
        AcsLogUtil.logSevere(e);
        AcsMsgUtil.msg(VisualExplain.this, e);
      }
    }

    public int[] getDefaultColumnWidths() { return columnWidths; }
    public List<Integer> getHeaderRows() { return headerRows; }
    public void addRow(RowModel rm) {
      data.add(rm);
      fireTableRowsInserted(data.size(), data.size());
    }

    @Override
    public int getColumnCount() {
      return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
      return columnNames[column];
    }

    @Override
    public int getRowCount() {
      return data.size();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return String.class;
    }

    @Override
    public Object getValueAt(int row, int column){
      RowModel rm = data.get(row);
      switch (column) {
        case 0: return rm.msgId;
        case 1: return rm.msgText;
      }
      // Columns other than 0 and 1 give an empty string.
      return "";
    }
  }
}
