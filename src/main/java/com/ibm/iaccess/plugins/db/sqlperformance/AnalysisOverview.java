/*
 * Shows one performance data set in a frame that has a category combo box above a three-column
 * table of metric, value and related reports, and it loads all database data on daemon threads
 * while making Swing changes on the event thread. Showing the frame starts InitializerThread,
 * which calls initialize to open a private DBEnvironment, look up the data again and build the
 * report engine. It then runs the summary report to fill the combo and the Actions menu, and hands
 * the first category to DetailLoaderThread. Report choices from menus or row combos go through
 * processReportSelection. Report viewers register as children, and the engine and any private
 * environment are released only once the frame is hidden and no child remains.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsBusyIcon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJScrollPane;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DBHelp;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.WebUtils;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Frame that owns the report engine and the database environment for one data set, and is the
 * parent that report viewers register with; it also listens to the plain menu items it builds.
 */
@Copyright ("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with IBM Corp.\n")
public class AnalysisOverview extends AcsJFrame implements ActionListener, AnalysisConstants
{
  private       DBEnvironment    m_env;
  // Set only when initialize opens its own environment, and it decides whether
  // turnOffTheLightsIfLastToLeave closes m_env; a shared environment passed in is never closed
  // here.
  private       boolean          m_bPrivateEnv = false;
  private       PerformanceData  m_data;
  // Target data set from the last successful save dialog, passed back in as the starting choice
  // the next time statements are saved.
  private       PerformanceData  m_targetDataForCopy = null;
  // Set at the start of dispose and read by the background threads, so they stop before working
  // and stay silent about errors once the frame is gone.
  private       boolean          m_bDisposed = false;
  // Hashtable used as a set of open viewers, with each viewer as its own key; every access
  // synchronizes on the table itself.
  private final                  Hashtable<AnalysisReportViewer, AnalysisReportViewer> m_children = new Hashtable<AnalysisReportViewer, AnalysisReportViewer>();
  // Cache of loaded detail models keyed by category report ID, so switching back to a category
  // does not run the report again; cleared on dispose.
  private final Hashtable<String, DetailsTableModel> m_models   = new Hashtable<String, DetailsTableModel>();
  // Null until initialize finishes and null again after the last-to-leave cleanup, so callers must
  // not rely on it outside that window.
  private       AnalysisReportEngine m_reportEngine;

  private JMenu     m_menuFile;
  private JMenuItem m_menuExit;
  private JMenu     m_menuActions;
  private JMenuItem m_menuPDI;
  private JMenu     m_menuOptions;
  private JMenu     m_menuReportOption;
  private JRadioButtonMenuItem m_menuReportOptionRun;
  private JRadioButtonMenuItem m_menuReportOptionView;
  private JMenu     m_menuHelp;
  private JMenuItem m_menuHelpTopics;
  private JMenuItem m_menuAbout;

  // Holds a busy icon until the first detail model arrives, and then holds the details table.
  AcsJScrollPane  m_scrollPane;
  private AcsJComboBox      m_comboCategory;
  private AcsJTable         m_tableCategoryDetails;

  // Saved window geometry, applied after packing and at each show, and saved again on dispose.
  private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(), 600, 450, 600, 450);

  // The title is built from the data name and the panel title of the environment. The restriction
  // check runs after the superclass constructor, so a restricted plugin fails with a
  // RuntimeException that wraps an AcsException before any field or widget is set up.
  public AnalysisOverview(DBEnvironment env, PerformanceData data, Component component)
  {
    super(Utils.mri(AcsMriKeys_db.TITLE_ANALYSIS_OVERVIEW, data.getName(), env.getSystemAndDBForPanelTitle()), component);

    // if restrictions are in place, disallow use of this component
    if ( AcsClientRestrictions.isPluginRestricted(PerformanceCenterPlugin.CL_NAME) )
    {
      throw new RuntimeException(new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)));
    }
    m_env = env;
    m_data = data;

    initGUI();
    initGUICustom();
  }

  // Lays out a two-row grid: row 0 holds the label and the combo, and row 1 holds the scroll pane
  // across both columns. The weights give all extra height to row 1 and all extra width to column
  // 1. Layout errors are logged and not rethrown.
  private void initGUI() {
    try {
      GridBagLayout thisLayout = new GridBagLayout();
      thisLayout.rowWeights = new double[] {0.0, 1.0};
      thisLayout.rowHeights = new int[] {1, 50};
      thisLayout.columnWeights = new double[] {0.0, 1.0};
      thisLayout.columnWidths = new int[] {5, 25};
      getContentPane().setLayout(thisLayout);
      {
        AcsJLabel temp = new AcsJLabel(Utils.mri(AcsMriKeys_db.LBL_CATEGORY));
        getContentPane().add(temp, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        // The combo starts with a single placeholder item, which InitializerThread replaces with a
        // CategoryComboModel.
        getContentPane().add(this.m_comboCategory = new AcsJComboBox(new String[] {Utils.mri(AcsMriKeys_db.MSG_RETRIEVING_LIST)}), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
      }
      {
        this.m_scrollPane = new AcsJScrollPane();
        this.m_scrollPane.setViewportView(new JLabel(new AcsBusyIcon()));
        getContentPane().add(this.m_scrollPane, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.ABOVE_BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(10, 5, 5, 5), 0, 0));
      }
    }
    catch (Exception e) {
        AcsLogUtil.logSevere(e);
    }
 }

  private void initGUICustom() {
    setIconImage(m_data.getIconImage());
    initMenus();
    // Disabled until InitializerThread installs the real model and enables it on the event thread,
    // so no category can be picked before the report engine exists.
    m_comboCategory.setEnabled(false);
    m_comboCategory.addActionListener(new AcsActionAdapter(new CategoryComboListener()));

    // Packing comes first so that the saved display settings are applied to a frame that already
    // has its natural size.
    this.pack();
    m_displaySettings.applyTo(this);
 }

  // Builds the File, Actions, Options and Help menus and then wires the frame as listener to the
  // plain items. Only the top-level menus are walked, so the two radio items inside the
  // report-selection submenu get no listener; their state is read later in processReportSelection.
  private void initMenus() {
    JMenuBar menubar = new JMenuBar();

    menubar.add(m_menuFile = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_FILE)));
    m_menuFile.add(m_menuExit = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_EXIT)));

    menubar.add(m_menuActions = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_ACTIONS)));
    m_menuActions.add(m_menuPDI = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_INVESTIGATE)));
    m_menuActions.addSeparator();
    // The fixed "DE" report entry. More report entries are appended after a separator once the
    // summary report has run.
    m_menuActions.add(new SummaryReportMenuItem(new AnalysisReport("DE", Utils.mri(AcsMriKeys_db.ANALYSIS_REPORTS))));

    menubar.add(m_menuOptions = new JMenu(Utils.mri(AcsMriKeys_db.MENU_OPTIONS)));
    m_menuOptions.add(m_menuReportOption = new JMenu(Utils.mri(AcsMriKeys_db.MENU_REPORT_SELECTION)));
    // Run is selected by default, and the ButtonGroup keeps the two radio items mutually
    // exclusive.
    m_menuReportOptionRun  = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_VIEW_RESULTS_OPTION), true);
    m_menuReportOption.add(m_menuReportOptionRun);
    m_menuReportOptionView = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_MODIFY_QUERY_OPTION));
    m_menuReportOption.add(m_menuReportOptionView);

    ButtonGroup group = new ButtonGroup();
    group.add(m_menuReportOptionRun);
    group.add(m_menuReportOptionView);

    menubar.add(m_menuHelp = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_HELP)));
    m_menuHelp.add(m_menuHelpTopics = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS)));
    m_menuHelp.addSeparator();
    m_menuHelp.add(m_menuAbout = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_ABOUT)));

    // JMenu.getItem returns null for separators, so the null check skips them.
    // SummaryReportMenuItem instances are excluded because each already listens to itself, and the
    // blank-text check leaves out items without a label.
    for (int i = 0; i < menubar.getMenuCount(); i++)
    {
      JMenu menu = menubar.getMenu(i);
      for (int j = 0; j < menu.getItemCount(); j++)
      {
        JMenuItem item = menu.getItem(j);
        if (item != null && !(item instanceof SummaryReportMenuItem ))
        {
          if (item.getText() != null && item.getText().trim().length() > 0)
          {
            item.addActionListener(this);
          }
        }
      }
    }
    setJMenuBar(menubar);
  }

  @Copyright ("Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with IBM Corp.\n")
  private class SummaryReportMenuItem extends JMenuItem implements ActionListener
  {
    private final AnalysisReport m_report;
    public SummaryReportMenuItem(AnalysisReport report)
    {
      super(report.getTitle());
      addActionListener(this);
      m_report = report;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      processReportSelection(m_report);
    }
  }


  // Dispatches on the identity of the source item; a source that matches none of the four items,
  // such as the report-selection submenu, does nothing.
  @Override
  public void actionPerformed(ActionEvent e)
  {
    Object o = e.getSource();
    AcsLogUtil.logFine("Action taken: "+o);

    if      (o.equals(m_menuExit)) close();
    else if (o.equals(m_menuPDI)) WebUtils.openPDIForPerformanceData(m_env, this, m_data);
    else if (o.equals(m_menuHelpTopics)) DBHelp.displayHelpTopic("SqlPerfAnalyze.html", this);
    else if (o.equals(m_menuAbout)) DBHelp.displayAbout(Utils.mri(AcsMriKeys_db.SQL_PERFORMANCE_CENTER), this);
  }

  // Always runs on the event thread. If the modify-query option is selected, any report other than
  // "DE" shows its SQL through the report engine using SQL naming. In every other case, including
  // "DE" under either option, an AnalysisReportViewer opens with this frame as its owner, so the
  // "DE" entry never reaches m_reportEngine on this path.
  private void processReportSelection(final AnalysisReport report)
  {
    AcsGuiUtils.runOnEDT(new Runnable()
    {
      public void run()
      {
        if (m_menuReportOptionView.isSelected() && !report.getID().equals("DE"))
          m_reportEngine.showReportSQL(report, AnalysisReportEngine.RunOption.GET_QUERY_USE_SQL_NAMING, AnalysisOverview.this);
        else
          new AnalysisReportViewer(m_data, AnalysisOverview.this, report, m_env, AnalysisOverview.this).setVisible(true);
      }
    });
  }

  // Each call with true restores the saved location after showing and starts a new
  // InitializerThread, so showing the frame again reloads from scratch.
  @Override
  public void setVisible(boolean b)
  {
    super.setVisible(b);
    if ( b )
    {
      this.setLocation(m_displaySettings.getLocation());
      new InitializerThread().start();
    }
  }

  // The disposed flag is set first so background threads see it as early as possible. The cleanup
  // check runs last, after the window has been disposed, and is skipped while viewers are still
  // registered.
  @Override
  public void dispose()
  {
    m_bDisposed  = true;
    m_models.clear();
    m_displaySettings.save(this);
    super.dispose();
    turnOffTheLightsIfLastToLeave();
  }

  private boolean isDisposed()
  {
    return m_bDisposed;
  }

  // Replaces m_env with a private environment built from the same system configuration and
  // database name. If that fails, the original environment is kept and m_bPrivateEnv stays false.
  // It then looks up the data set again by name on the current environment, throwing a not-found
  // AcsException when the lookup returns null, checks existence and authority, and builds the
  // report engine. A dispose in the middle returns before the engine is built.
  protected void initialize(Component component) throws Exception
  {
    try
    {
      m_env = DBEnvironment.newInstance(m_env.getSystemConfig(),
          m_env.getDatabaseName(),
          DBEnvironment.getDefaultConnectionProperties(m_env.getAS400(),
              m_env.getDatabaseName()),
          null,
          component);
      m_bPrivateEnv = true;
    }
     catch (Exception e)
    {
      AcsLogUtil.logFine(this.getClass().getCanonicalName() + ": Unable to obtain private DBEnvironment");
    }

    if ( isDisposed() )
      return;

    String dataName = m_data.getName();
    m_data = PerformanceData.lookup(dataName, false, m_env);
    if ( m_data == null )
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.MSG_NOT_FOUND, new String[] {dataName}));

    m_data.verifyDataExistsAndUserHasAuthority(m_env);
    m_reportEngine = new AnalysisReportEngine(m_env, m_data);
  }

  @Copyright ("Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with IBM Corp.\n")
  private class InitializerThread extends AcsDaemonThread
  {
    public InitializerThread()
    {
      super(new Runnable()
      {
        final AnalysisOverview ao = AnalysisOverview.this;
        public void run()
        {
          ResultSet rs = null;
          try
          {
            if ( ao.isDisposed() )
              return;

            AnalysisOverview.this.initialize(ao);

            // Runs the general summary report against the control file schema of the environment,
            // or against "QUSRSYS" when the data is in sysbase. Each returned row holds a report
            // ID in column 1 and a title in column 2.
            rs = AnalysisOverview.this.m_reportEngine.runReport(new AnalysisReport("GS", Utils.mri(AcsMriKeys_db.GENERAL_SUMMARY)),
                                                                AnalysisReportEngine.RunOption.GET_RESULTS,
                                                                (!m_data.isInSysbase() ? m_env.getControlFileSchema() : "QUSRSYS"), "QAUGDBPMD2");

            final ArrayList<String[]> categories = new ArrayList<String[]>();
            // Becomes true after the first extra Actions item is added, so exactly one separator
            // goes in front of that group.
            boolean bAddedCategories = false;
            while (!rs.isClosed() && rs.next())
            {
              String reportID = rs.getString(1);
              String reportTitle = rs.getString(2);
              // third character 'G' marks a category group; the rest become action menu items
              if(reportID.charAt(2) == 'G')
                categories.add(new String[] { reportTitle, reportID });
              else if (reportID.charAt(1) != 'B' &&
                       reportID.charAt(1) != 'P')
              {
                if(!bAddedCategories)
                  AnalysisOverview.this.m_menuActions.addSeparator();
                AnalysisOverview.this.m_menuActions.add(new SummaryReportMenuItem(new AnalysisReport(reportID, reportTitle)));
                bAddedCategories = true;
              }
            }
            // The combo model is swapped and the combo enabled on the event thread.
            // DefaultComboBoxModel selects the first element added, so the first category is
            // already selected when the model is installed.
            AcsGuiUtils.runOnEDT(new Runnable()
            {
              public void run()
              {
                ao.m_comboCategory.setModel(ao.new CategoryComboModel(categories.toArray(new String[categories.size()][2])));
                ao.m_comboCategory.setEnabled(true);
              }
            });
            // Loads the details for the first category directly, without waiting for a combo
            // event.
            new DetailLoaderThread(categories.get(0)[1]).start();
          }
          catch(Exception e)
          {
            AcsLogUtil.logSevere(e);
            if ( ao.isDisposed() )
              return;
            if(e instanceof AcsException)
              AcsMsgUtil.msg(AnalysisOverview.this, e);
            else
              AcsMsgUtil.errorMsg(AnalysisOverview.this, e.getMessage());
            ao.close();
          }
          finally
          {
            Utils.closeRSandStmt(rs);
          }
        }
      });
    }
  }

  @Copyright ("Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with IBM Corp.\n")
  private class DetailLoaderThread extends AcsDaemonThread
  {
    public DetailLoaderThread(final String reportID)
    {
      super(new Runnable()
      {
        final AnalysisOverview ao = AnalysisOverview.this;
        public void run()
        {
          if ( ao.isVisible() )
          {
            final DetailsTableModel tm;
            /**
             * In performance collection mode, gathering data could be continuous. Keep hitting SP to
             * reload model with latest collected data.
             */
            boolean bPerfCollMode = ((m_data instanceof Monitor && ((Monitor) m_data).isStarted()) ? true : false);
            // While a started Monitor is still collecting, the cache is neither read nor written,
            // so every selection runs the report again. Otherwise the first selection of a
            // category runs it and caches the model, and any later selection of that category
            // reuses the cached model.
            if(!bPerfCollMode && m_models.containsKey(reportID))
            {
              AcsLogUtil.logFine("Using model from hashtable for " + reportID);
              tm = m_models.get(reportID);
            }
            else
            {
              AcsLogUtil.logFine("Calling SP to load model for " + reportID);
              // Building the model runs the report synchronously on this thread, because the
              // DetailsTableModel constructor calls load.
              tm = new DetailsTableModel(new AnalysisReport(reportID));
              if(!bPerfCollMode)
                m_models.put(reportID, tm);
            }
            AcsGuiUtils.runOnEDT(new Runnable()
            {
              public void run()
              {
                ao.updateDetailsTable(tm);
              }
            });
          }
        }
      });
    }
  }

  // The table is created on the first call and replaces the busy icon in the scroll pane. Column
  // widths are read before setModel because JTable rebuilds its columns from a new model. When
  // getColumnWidths returns an empty array, as on the first load, the model defaults of 200, 100
  // and 250 are used; on later loads the widths the user set are kept.
  private void updateDetailsTable(DetailsTableModel tm)
  {
    if ( m_tableCategoryDetails == null )
    {
      m_tableCategoryDetails = new AcsJTable();
      m_scrollPane.setViewportView(m_tableCategoryDetails);
      m_tableCategoryDetails.setFillsViewportHeight(true);
      m_tableCategoryDetails.setRowSelectionAllowed(false);
      m_tableCategoryDetails.setColumnSelectionAllowed(false);
      m_tableCategoryDetails.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_tableCategoryDetails.getSelectionModel().addListSelectionListener(new SelectionListener());
      // Right-aligns the value column.
      m_tableCategoryDetails.setColumnAlignment(1, SwingConstants.TRAILING);
    }
    int[] colWidths = m_tableCategoryDetails.getColumnWidths(); //need to save before new tm is swapped in.
    m_tableCategoryDetails.setModel(tm);
    m_tableCategoryDetails.setColumnWidths(colWidths.length==0 ? tm.getDefaultColumnWidths() : colWidths);
    m_tableCategoryDetails.getTableHeader().setReorderingAllowed(false);
  }

  @Copyright ("Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with IBM Corp.\n")
  class CategoryComboModel extends DefaultComboBoxModel
  {
    private final Hashtable<String, String> m_items;
    public CategoryComboModel(String[][] items)
    {
      m_items = new Hashtable<String, String>(items.length);
      for(String[] i : items)
      {
        m_items.put(i[0], i[1]);
        super.addElement(i[0]);
      }
    }
    public String getCategoryReportID()
    {
      // Looks up the report ID for the selected title.
      return m_items.get(getSelectedItem());
    }
  }

  @Copyright ("Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with IBM Corp.\n")
  class CategoryComboListener implements AcsActionAdapter.AcsActionListener
  {
    public void acsPreActionPerformed(ActionEvent e)
    {
    }

    public void acsActionPerformed(ActionEvent e)
    {
      new DetailLoaderThread(((CategoryComboModel)((AcsJComboBox)e.getSource()).getModel()).getCategoryReportID()).start();
    }
  }

  @Copyright ("Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with IBM Corp.\n")
  private class DetailsTableModel extends AbstractTableModel
  {
    private final String[] columnNames = {Utils.mri(AcsMriKeys_db.COLUMN_METRIC), Utils.mri(AcsMriKeys_db.COLUMN_VALUE), Utils.mri(AcsMriKeys_db.COLUMN_REPORTS)};
    private final int     columnWidths[] = new int[] { 200, 100, 250 };
    private final         ArrayList<RowModel> data = new ArrayList<RowModel>();

    public DetailsTableModel(AnalysisReport queryID)
    {
      load(queryID);
    }

    private void load(AnalysisReport queryID)
    {
      ResultSet rs = null;
      try
      {
        // The first result set is expected to have one row, and only that row is read; each column
        // becomes one metric row labelled with its column label.
        rs = m_reportEngine.runReport(queryID);
        if(rs.next())
        {
          ResultSetMetaData rsmd = rs.getMetaData();
          int cols = rsmd.getColumnCount();
          final Locale locale = AcsEnvironment.getEnvironment().getLocale();
          for(int col = 1; col < cols + 1; col++)
          {
            // A SQL NULL becomes a BigDecimal zero with scale 0. For example, 12345.60 has scale
            // 2, so the format is "%,.2f" and an English locale shows "12,345.60" followed by two
            // spaces; a NULL is formatted as "0".
            BigDecimal previousValue = rs.getBigDecimal(col)==null ? new BigDecimal(0) : rs.getBigDecimal(col);
            //Make the value look the way we want it to - keep its orignal number of scale digits
            String displayValue = String.format(locale, "%,."+previousValue.scale() + "f", rs.getDouble(col)) + " " + " ";
            AcsJTable.FormattedNumber value = new AcsJTable.FormattedNumber(previousValue, displayValue);
            addRow(new RowModel(rsmd.getColumnLabel(col), value));
          }
        }
        // The statement is kept before the first result set is closed, because it is needed to
        // move on to the next result set.
        Statement stmt = rs.getStatement();
        Utils.closeRS(rs);

        if(stmt.getMoreResults())
        {
          rs = stmt.getResultSet();
          while(rs.next())
          {
            // For example, a value of 2 in column 3 attaches the report to the second metric row,
            // index 1.
            int row = rs.getInt(3) - 1; //the 3rd column is the one-based row of the model the report belongs to
            RowModel model = data.get(row);
            String reportID = rs.getString(1);
            String reportTitle = rs.getString(2);
            // A non-null column 4 passes the value of the metric to the report as text; otherwise
            // the report gets null.
            String value = (rs.getString(4)==null) ? null : String.valueOf(model.value.doubleValue());
            model.addReport(new AnalysisReport(reportID, reportTitle, value));
          }
        }
      }
      catch(Exception e)
      {
        // On failure the model keeps whatever rows were added before the error, and the message is
        // shown only while the frame is not disposed.
        AcsLogUtil.logSevere(e);
        if ( !isDisposed() )
          AcsMsgUtil.msg(AnalysisOverview.this, e);
      }
      finally
      {
        Utils.closeRSandStmt(rs);
      }
    }

    public int[] getDefaultColumnWidths()
    {
      return columnWidths;
    }

    public void addRow(RowModel row)
    {
      data.add(row);
      fireTableRowsInserted(data.size(), data.size());
    }

    public int getColumnCount()
    {
      return columnNames.length;
    }

    public String getColumnName(int column)
    {
      return columnNames[column];
    }

    public int getRowCount()
    {
      return data.size();
    }

    // Only cells that hold a combo box can be edited, which is column 2 of rows that have reports;
    // editing lets that combo take clicks.
    @Override
    public boolean isCellEditable(int row, int col)
    {
        return getValueAt(row, col) instanceof AcsJComboBox;
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
      // Column 2 is typed as AcsJComboBox, column 1 as FormattedNumber and column 0 as String.
      return col==2 ? AcsJComboBox.class : col==1 ? AcsJTable.FormattedNumber.class : String.class;
    }

    // Column 2 returns null for rows that have no attached reports.
    public Object getValueAt(int row, int col)
    {
        RowModel rm = data.get(row);
        switch(col)
        {
          case 0:
            return rm.text;
          case 1:
            return rm.value;
          case 2:
            return rm.comboReports;
          default:
            return "";
        }
    }

    @Copyright ("Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with IBM Corp.\n")
    private class RowModel implements ActionListener
    {
      String text;
      AcsJTable.FormattedNumber value;
      AcsJComboBox comboReports;
      public RowModel(String text, AcsJTable.FormattedNumber value)
      {
        this.text = text;
        this.value = value;
      }

      // Reports are ignored for a metric whose value is zero, so such rows never get a combo. The
      // combo is created on the first accepted report, with a prompt string at index 0.
      public void addReport(AnalysisReport report)
      {
        if(value.doubleValue() == 0)
          return;
        if(comboReports == null)
        {
          comboReports = new AcsJComboBox(new String[] { Utils.mri(AcsMriKeys_db.SELECT_REPORT) });
          comboReports.setEnabled(true);
          comboReports.addActionListener(this);
        }
        comboReports.addItem(report);
      }

      @Override
      public void actionPerformed(ActionEvent e)
      {
        Object n = comboReports.getSelectedItem();
        if(n instanceof AnalysisReport)
        {
          AcsGuiUtils.runOnEDT(new Runnable()
          {
            public void run()
            {
              comboReports.setSelectedIndex(0);
            }
          });
          processReportSelection((AnalysisReport)n);
        }
      }
    }
  }

  @Copyright ("Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with IBM Corp.\n")
  class SelectionListener implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent e)
    {
      try
      {
        if(e.getValueIsAdjusting())
          return;
        int[] rows = m_tableCategoryDetails.getSelectedRows();
        int[] cols = m_tableCategoryDetails.getSelectedColumns();
        if (rows.length <= 0 || cols.length <= 0)
          return;
        int row = rows[0];
        int col = cols[0];
        if(col != 2)
          return;
        m_tableCategoryDetails.editCellAt(row, col);
        Object o = m_tableCategoryDetails.getModel().getValueAt(row, col);
        if(o instanceof AcsJComboBox)
        {
          AcsJComboBox box = (AcsJComboBox) o;
          box.requestFocusInWindow();
          box.showPopup();
        }
      }
      catch(Exception er)
      {
        AcsLogUtil.logSevere(er);
      }
    }
  }

  // Returns null before initialize finishes and after the last-to-leave cleanup.
  public AnalysisReportEngine getReportEngine()
  {
    return m_reportEngine;
  }

  // Opens the save dialog on the event thread with the previous target as its default. After a
  // successful save the chosen target is remembered for the next call, and focus then returns to
  // the viewer that asked.
  public synchronized void saveStatementsToNewDataSet(AnalysisReportViewer arv, ArrayList<String> statements)
  {
    final AnalysisReportViewer reportViewer = arv;
    final ArrayList<String> statementsToSave = statements;
    AcsGuiUtils.runOnEDT(new Runnable()
    {
      public void run()
      {
        SaveStatementsDialog ssd = new SaveStatementsDialog(reportViewer, AnalysisOverview.this.m_data, statementsToSave, m_targetDataForCopy, m_env);
        ssd.setLocationRelativeTo(reportViewer);
        ssd.setVisible(true);
        if(ssd.wasSaveSuccessful())
          m_targetDataForCopy = ssd.getTargetDataSet();
        reportViewer.requestFocus();
      }
    });
  }

  // A null viewer is ignored. Registering the same viewer twice leaves a single entry, because the
  // viewer is its own key.
  public void registerAsChild(AnalysisReportViewer child)
  {
    if (child == null) return;

    synchronized(m_children)
    {
      m_children.put(child, child);
    }
  }

  // Removes the viewer and then checks whether this frame can release its resources.
  public void unRegisterAsChild(AnalysisReportViewer child)
  {
    if (child == null) return;

    synchronized (m_children)
    {
      m_children.remove(child);
    }

    turnOffTheLightsIfLastToLeave();
  }

  // Runs from both dispose and unRegisterAsChild, so whichever happens last does the cleanup. For
  // example, if the frame is closed while two viewers are open, nothing happens until the second
  // viewer unregisters. The environment reference is copied before m_env is cleared, so the pooled
  // task still has it.
  public void turnOffTheLightsIfLastToLeave()
  {
    synchronized(m_children)
    {
      if (!isVisible() && m_children.size() == 0)
      {
        m_reportEngine = null;
        final DBEnvironment env = m_env;

        AcsThreadPool.runInGlobalDaemonPool(new Runnable()
        {
          @Override
          public void run()
          {
            // Only a privately opened environment is closed, off the event thread; it is
            // captured before the field is cleared right after.
            if (m_bPrivateEnv && env != null) env.close();
          }
        });

        m_env = null;
      }
    }
  }

  // Opens a single report without showing the overview. A hidden overview is built on the event
  // thread and initialized under a please-wait dialog off that thread. Then, on the event thread,
  // the viewer opens with the overview as its owner and the overview is disposed, so its resources
  // stay until the viewer unregisters. No InitializerThread runs on this path, because
  // setVisible(true) is never called.
  public static void launchReport(final DBEnvironment env, final PerformanceData data, final AnalysisReport report, final Component parent)
  {
    AcsGuiUtils.runOnEDT(new Runnable()
    {
      public void run()
      {
        final AnalysisOverview ao = new AnalysisOverview(env, data, parent);

        AcsPleaseWaitDialog.runTaskAsynchronously(parent, new Runnable()
        {
          @Override
          public void run()
          {
            try
            {
              ao.initialize(parent);
              AcsGuiUtils.runOnEDT(new Runnable()
              {
                public void run()
                {
                  new AnalysisReportViewer(data, ao, report, env, parent).setVisible(true);
                  ao.dispose();
                }
              });
            }
            catch(Exception e)
            {
              // Initialization errors are logged, and they are shown against the parent only while
              // the overview is not disposed.
              AcsLogUtil.logSevere(e);
              if ( !ao.isDisposed() )
                AcsMsgUtil.msg(parent, e);
            }
          }
        });
      }
    });
  }

  // Standalone entry point that sets up the test environment, connects to a configured system and
  // shows the frame for one DBMonitor; any failure is printed and shown in a message dialog.
  public static void main(String[] args)
  {
    AcsLaunchPad.initAcsEnvironmentForTesting(args);
    try
    {
      DBEnvironment env = DBEnvironment.newInstance(AcsSystemConfig.getExistingOrNew("testsys.example"), "testsys.example");
      new AnalysisOverview(env, new DBMonitor("amon56", "TESTLIB", "QZG0000355"), null).setVisible(true);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      AcsMsgUtil.msg(null, e);
    }
  }
}
