/*
 * Shows a frame that compares the SQL performance of two data sets. It calls the QSYS2
 * COMPARE_MONITOR2 stored procedure and lists the matching statements, one selectable difference
 * column per statement. The constructor builds the panels hidden. setVisible(true) starts a daemon
 * thread that tries to get a private DBEnvironment and then runs callStoredProcedure. Results are
 * applied on the EDT: totals, statement table and column layout, selection, mouse and key
 * listeners. Selecting a row formats its text and fills the per-attribute details table. Changing
 * the sort combo rebuilds the table and calls the procedure again with an ORDER BY. dispose saves
 * divider positions, cancels a running call and closes a private environment.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.etools.iseries.edit.sql.SQLFormatter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.gui.AcsStickyColumnModel;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.gui.va.VaResultSetModel;
import com.ibm.iaccess.base.gui.va.VaWorkingEvent;
import com.ibm.iaccess.base.gui.va.VaWorkingListener;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;
import com.ibm.iaccess.plugins.db.runsql.SqlFmtSettings;
import com.ibm.iaccess.plugins.db.ve.VisualExplain;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.util.Configuration;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * The frame owns one callable statement, one environment reference and the shared data sets. Every
 * nested listener and worker reads them through the enclosing instance, so their values at run
 * time matter more than at construction time.
 */
@Copyright("Licensed Materials - Property of Example Software Ltd.\n5733-XJ1\n(C) Copyright Example Software Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.\n")
public class CompareStatements extends AcsJFrame implements AnalysisConstants
{    
    private static final String COPYRIGHT_TEXT = "Licensed Materials - Property of Example Software Ltd.\n5733-XJ1\n(C) Copyright Example Software Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.\n";
    
    /**
     * Key under which the left/right divider position is saved in m_displaySettings; dispose
     * writes it and initGUICustom reads it back.
     */
    private static final String H_DIVIDER_LOC = "h-div";
    private static final String V_DIVIDER_LOC = "v-div";
    /**
     * Pixel positions used for the dividers when the display settings hold no saved value.
     */
    private static final int DEFAULT_H_DIVIDER_LOC = 250;
    private static final int DEFAULT_V_DIVIDER_LOC = 175;
    
    /**
     * Model index of the first difference column. Attribute groups start at column 1 as value one,
     * value two, difference, so the first difference is column 1 + 2 = 3. The value also bounds
     * the right-aligned details columns 1 through 3, and it is the sort index used while the sort
     * combo is still empty.
     */
    private static final int TOTAL_RUNTIME_DIFF_COL = 3;

    /**
     * Starts as the caller's environment. The initializer thread may replace it with a private
     * instance, and dispose sets it to null, so code running later reads whatever value it holds
     * at that moment.
     */
    private DBEnvironment m_env;
    
    /**
     * Created by prepareCall and reused across calls. The sort listener closes it and sets it to
     * null so the next callStoredProcedure prepares it again.
     */
    private CallableStatement m_stmt = null;
    /**
     * True only after m_env was replaced by a private instance. dispose closes the environment
     * only in that case, so a shared environment passed in by the caller is left open.
     */
    private boolean m_bPrivateEnv = false;
    /**
     * Set at the start of dispose so the initializer thread's error path can tell a failure caused
     * by closing from a real one.
     */
    private boolean m_bDisposed = false;
    /**
     * True only while m_stmt.execute is in progress. dispose uses it to decide whether to cancel
     * the statement.
     */
    private boolean m_bSpCallRunning = false;
    /**
     * Records which procedure signature prepareCall managed to prepare. It decides whether
     * parameter 11 is bound and whether the sort panel is shown.
     */
    private boolean m_bSortSupport = false;
    
    /**
     * Obtained once in the constructor and used from pool threads to format the selected statement
     * text.
     */
    private final SQLFormatter m_formatter;
    private final PerformanceData m_dataSetOne, m_dataSetTwo;
    private final CompareFilter m_filter;
    
    /**
     * Empty until the first result set arrives. Until then getSortClause returns "" and
     * getSortColumnIndex returns TOTAL_RUNTIME_DIFF_COL.
     */
    private AttributeComboModel m_sortComboModel;
    private DetailTableModel m_detailsTableModel;
    
    /**
     * Locale used by formatValue for digit grouping and the decimal separator.
     */
    final Locale locale = AcsEnvironment.getEnvironment().getLocale();
    
    /**
     * Holds the frame size and location plus the two divider positions across sessions; the
     * numbers are the default size values passed to DisplaySettings.
     */
    private final DisplaySettings m_displaySettings =
        new DisplaySettings(this.getClass(), 900, 600, 800, 600);
    
    /**
     * The restriction check runs before any field is assigned. A restricted plugin therefore makes
     * construction throw a RuntimeException that wraps an AcsException, and no frame state is set
     * up.
     */
    public CompareStatements(DBEnvironment env,
                             PerformanceData dataSetOne, PerformanceData dataSetTwo,
                             CompareFilter filter,
                             Component parent)
    {
        super(Utils.mri(AcsMriKeys_db.TITLE_COMPARE_STATEMENTS, env.getSystemAndDBForPanelTitle()),
              parent);
         
        if (AcsClientRestrictions.isPluginRestricted(PerformanceCenterPlugin.CL_NAME))
        {
            throw new RuntimeException(new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)));
        }
        
        m_env = env;
        
        m_dataSetOne = dataSetOne;
        m_dataSetTwo = dataSetTwo;
        
        m_filter = filter;
        
        // The changes go to the configuration looked up for DefaultSyntaxKit, not to one pane. The
        // custom action is registered before the popup menu list names it as work-with-statement.
        Configuration configNuttin = DefaultSyntaxKit.getConfig(DefaultSyntaxKit.class);
        CompareStatementsRssAction.register(configNuttin);
        // Popup entries are action names separated by commas, with "-" marking a separator between
        // groups.
        configNuttin.put("PopupMenu", "work-with-statement,-,copy-to-clipboard,-," + 
                                      "select-all,-,find,find-next");
        // The statement pane is made read-only in initGUICustom, so navigation and line-editing
        // actions are removed from the configuration along with their menu entries.
        configNuttin.remove("Action.goto-line");
        configNuttin.remove("Action.show-abbs");
        configNuttin.remove("Action.complete-word");
        configNuttin.remove("Action.jump-to-pair");
        configNuttin.remove("Action.dup-lines-up");
        configNuttin.remove("Action.dup-lines-down");
        configNuttin.remove("Action.toggle-comments");
        configNuttin.remove("Action.delete-lines");
        
        m_formatter = SqlFmtSettings.getInstance().getFormatter();
        
        // initGUI creates every component and initGUICustom then hides and configures them and
        // restores the divider positions, so the two calls must run in this order.
        initGUI();
        initGUICustom();
    }
    
    private JSplitPane m_horizontalSplitter;
    
    private JPanel m_sortPanel;
    private AcsJComboBox m_sortCombo;
    
    JPanel m_matchingStatementsPanel;    
    /**
     * Replaced by a new instance on every re-sort (see addStatementTable), so listeners and the
     * details model always read the current field rather than a saved reference.
     */
    private AcsResultSetTable m_statementTable;    
    private ContextMenu m_statementTableContextMenu;
    
    private JPanel m_statementsProcessedPanel;
    private AcsJLabel m_totalStatementsOneLbl;
    private AcsJLabel m_totalStatementsTwoLbl;
    
    private JPanel m_detailsPanel;
    private JSplitPane m_detailsSplitter;
    private AcsJSyntaxPane m_statementText;
    private AcsJTable m_detailsTable;
    
    /**
     * Left side of the horizontal splitter is a grid: sort panel in row 0, statement table in row
     * 1, totals panel in row 2, filter text in row 3. Right side holds a vertical splitter with
     * the syntax pane above the details table. Any exception while building is logged, not
     * rethrown.
     */
    private void initGUI()
    {
        try
        {
            JPanel contentPane = new JPanel();
            GridBagLayout contentPaneLayout = new GridBagLayout();
            // A single cell with weight 1.0 in both directions lets the splitter take all extra
            // space when the frame is resized.
            contentPaneLayout.rowWeights = new double[] {1.0};
            contentPaneLayout.rowHeights = new int[] {0};
            contentPaneLayout.columnWeights = new double[] {1.0};
            contentPaneLayout.columnWidths = new int[] {0};
            contentPane.setLayout(contentPaneLayout);
            getContentPane().add(contentPane);
           
            // Add horizontal splitter
            m_horizontalSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
            m_horizontalSplitter.setOneTouchExpandable(true);
            // A resize weight of 0.0 gives all extra width to the right side, so the statement
            // list keeps its divider position.
            m_horizontalSplitter.setResizeWeight(0.0);
            contentPane.add(m_horizontalSplitter,
                            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.LINE_START,
                                                   GridBagConstraints.BOTH,
                                                   new Insets(5, 5, 5, 5), 0, 0));
            
            // Add matching statements pane
            m_matchingStatementsPanel = new JPanel();
            m_horizontalSplitter.setLeftComponent(m_matchingStatementsPanel);
            GridBagLayout matchingStatementsPanelLayout = new GridBagLayout();
            // Only row 1, the statement table, receives extra height; the sort, totals and filter
            // rows keep their preferred heights.
            matchingStatementsPanelLayout.rowWeights = new double[] {0.0, 1.0, 0.0, 0.0};
            matchingStatementsPanelLayout.rowHeights = new int[] {0, 0, 0, 0};
            matchingStatementsPanelLayout.columnWeights = new double[] {1.0};
            matchingStatementsPanelLayout.columnWidths = new int[] {};
            m_matchingStatementsPanel.setLayout(matchingStatementsPanelLayout);
            m_matchingStatementsPanel.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.MATCHING_STATEMENTS)));
            
            // Add sort panel
            m_sortPanel = new JPanel();
            GridBagLayout sortPanelLayout = new GridBagLayout();
            sortPanelLayout.rowWeights = new double[] {0.0};
            sortPanelLayout.rowHeights = new int[] {0};
            sortPanelLayout.columnWeights = new double[] {0.0, 1.0};
            sortPanelLayout.columnWidths = new int[] {0, 0};
            m_sortPanel.setLayout(sortPanelLayout);
            
            m_sortPanel.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_ATTRIBUTE)),
                            new GridBagConstraints(
                                0, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.LINE_START,
                                GridBagConstraints.NONE,
                                new Insets(5, 5, 5, 5), 0, 0));
            // The combo and its model are created here but stay empty until
            // AttributeComboModel.initialize runs after the first result set.
            m_sortPanel.add(m_sortCombo = new AcsJComboBox(m_sortComboModel = new AttributeComboModel()),
                            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.LINE_START,
                                                   GridBagConstraints.BOTH,
                                                   new Insets(5, 5, 5, 0), 0, 0));
            
            m_matchingStatementsPanel.add(m_sortPanel,
                                          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                                 GridBagConstraints.LINE_START,
                                                                 GridBagConstraints.BOTH,
                                                                 new Insets(0, 5, 0, 5), 0, 0));
            
            // Puts the table in grid row 1. The same method is called again after each re-sort
            // removes the old table.
            addStatementTable(); // must wait for data
            
            // Add statements processed panel
            m_statementsProcessedPanel = new JPanel();
            m_statementsProcessedPanel.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.TITLE_TOTAL_STATEMENTS_PROCESSED)));
            GridBagLayout statementsProcessedLayout = new GridBagLayout();
            statementsProcessedLayout.rowWeights = new double[] {0.0, 0.0};
            statementsProcessedLayout.rowHeights = new int[] {0, 0};
            statementsProcessedLayout.columnWeights = new double[] {0.0, 0.0, 1.0};
            statementsProcessedLayout.columnWidths = new int[] {0, 0, 0};
            m_statementsProcessedPanel.setLayout(statementsProcessedLayout);
            m_matchingStatementsPanel.add(m_statementsProcessedPanel,
                                          new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                                                 GridBagConstraints.LINE_START,
                                                                 GridBagConstraints.BOTH,
                                                                 new Insets(10, 0, 0, 0), 0, 0));
            // Each data set gets a name label plus a value label; the value labels stay blank
            // until callStoredProcedure writes the statement counts.
            m_statementsProcessedPanel.add(new AcsJLabel(m_dataSetOne.getName() + ":"),
                                           new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                                  GridBagConstraints.LINE_START,
                                                                  GridBagConstraints.NONE,
                                                                  new Insets(0, 5, 0, 5), 0, 0));
            m_statementsProcessedPanel.add(m_totalStatementsOneLbl = new AcsJLabel(),
                                           new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                                  GridBagConstraints.LINE_END,
                                                                  GridBagConstraints.NONE,
                                                                  new Insets(0, 5, 0, 0), 0, 0));
            m_statementsProcessedPanel.add(new AcsJLabel(m_dataSetTwo.getName() + ":"),
                                           new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                                  GridBagConstraints.LINE_START,
                                                                  GridBagConstraints.NONE,
                                                                  new Insets(0, 5, 0, 5), 0, 0));
            m_statementsProcessedPanel.add(m_totalStatementsTwoLbl = new AcsJLabel(),
                                           new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                                                  GridBagConstraints.LINE_END,
                                                                  GridBagConstraints.NONE,
                                                                  new Insets(0, 5, 0, 0), 0, 0));
            
            // Add static filter text
            JLabel filterLabel = new JLabel(m_filter.getHTML());
            // The filter description is built once from m_filter and never updated, because the
            // filter cannot change while this frame is open.
            m_matchingStatementsPanel.add(filterLabel,
                                          new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                                                 GridBagConstraints.LINE_START,
                                                                 GridBagConstraints.BOTH,
                                                                 new Insets(5, 5, 5, 0), 0, 0));

            // Add details pane
            m_detailsPanel = new JPanel();
            m_horizontalSplitter.setRightComponent(m_detailsPanel);
            m_detailsPanel.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.TITLE_STATEMENT_DETAILS)));
            GridBagLayout detailsPanelLayout = new GridBagLayout();
            detailsPanelLayout.rowWeights = new double[] {1.0};
            detailsPanelLayout.rowHeights = new int[] {0};
            detailsPanelLayout.columnWeights = new double[] {1.0};
            detailsPanelLayout.columnWidths = new int[] {0};
            m_detailsPanel.setLayout(detailsPanelLayout);
            
            // Add details vertical splitter
            m_detailsSplitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
            m_detailsSplitter.setOneTouchExpandable(true);
            // A weight of 0.5 splits extra height evenly between the statement text and the
            // details table.
            m_detailsSplitter.setResizeWeight(0.5);
            m_detailsPanel.add(m_detailsSplitter,
                               new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                                                      GridBagConstraints.LINE_START,
                                                      GridBagConstraints.BOTH,
                                                      new Insets(0, 0, 0, 0), 0, 0));
            
            // Add statement syntax pane
            JScrollPane statementPane = new JScrollPane();
            m_detailsSplitter.setTopComponent(statementPane);
            statementPane.setViewportView(m_statementText = new AcsJSyntaxPane());
            
            // Add details table
            JScrollPane detailsTablePane = new JScrollPane();
            m_detailsSplitter.setBottomComponent(detailsTablePane);
            detailsTablePane.setBorder(BorderFactory.createLoweredBevelBorder());
            detailsTablePane.setViewportView(m_detailsTable = new AcsJTable());
            // The model is kept in a field because the selection listener loads rows into it and
            // the sort listener resets it.
            m_detailsTable.setModel(m_detailsTableModel = new DetailTableModel());
        }
        catch (Exception e)
        {
            AcsLogUtil.logSevere(e);
        }
    }
    
    private void initGUICustom()
    {
        // The sort and totals panels stay hidden, and the statement text stays disabled, until
        // callStoredProcedure has results and makes them visible on the EDT.
        m_sortPanel.setVisible(false);
        // Created after initGUI because its menu items read m_dataSetOne, which the constructor
        // has already set by this point.
        m_statementTableContextMenu = new ContextMenu();
        
        m_statementsProcessedPanel.setVisible(false);
        
        m_statementText.setLineNumbersVisible(false);
        m_statementText.setEditable(false);
        m_statementText.setEnabled(false);
        
        // The details table can neither be reordered nor sorted.
        m_detailsTable.getTableHeader().setReorderingAllowed(false);
        m_detailsTable.setColumnsExpectedToBeSortable(false);
        m_detailsTable.resizeColumnsBasedOnColumnHeaders();
        
        // Model columns 1 to 3 (value one, value two, difference) are numeric and right-aligned;
        // the attribute name column keeps its default alignment.
        for (int i = 1; i <= TOTAL_RUNTIME_DIFF_COL; i++)
        {
            m_detailsTable.setColumnAlignment(i, SwingConstants.TRAILING);
        }
        
        // pack sets preferred sizes first, then saved bounds override them. Divider positions are
        // applied last so they are not reset by the layout.
        pack();
        m_displaySettings.applyTo(this);
        m_horizontalSplitter.setDividerLocation(m_displaySettings.getIntValue(H_DIVIDER_LOC, DEFAULT_H_DIVIDER_LOC));
        m_detailsSplitter.setDividerLocation(m_displaySettings.getIntValue(V_DIVIDER_LOC, DEFAULT_V_DIVIDER_LOC));
    }
    
    /**
     * Creates a fresh result set table in grid row 1. Row sorting is removed because row order
     * comes only from the ORDER BY clause passed to the procedure. Binary columns are shown as
     * character data.
     */
    private void addStatementTable()
    {
        m_matchingStatementsPanel.add(m_statementTable = new AcsResultSetTable(),
                                      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.LINE_START,
                                              GridBagConstraints.BOTH,
                                              new Insets(0, 5, 0, 5), 0, 0));
        m_statementTable.getTable().getTableHeader().setReorderingAllowed(false);
        m_statementTable.getTable().setRowSorter(null);
        m_statementTable.getTable().setColumnsExpectedToBeSortable(false);
        m_statementTable.setBitDataAsChar(true);
    }
    
    /**
     * The procedure call can take a long time, so it runs on a daemon thread instead of the EDT.
     * The thread checks visibility again because the frame may already be hidden when it starts.
     * On failure it logs, stays silent if the frame was disposed, and otherwise shows the error
     * and closes the frame.
     */
    public void setVisible(boolean b)
    {
        super.setVisible(b);
        
        if (b)
        {
            setLocation(m_displaySettings.getLocation());
            new AcsDaemonThread(
                new Runnable()
                {
                    public static final String COPYRIGHT = COPYRIGHT_TEXT;
                    
                    final CompareStatements cs = CompareStatements.this;
                    
                    public void run()
                    {
                        try
                        {
                            if (cs.isVisible())
                            {
                                // In order to avoid problems with this panel our processing will be done
                                // using a separate DBEnvironment which can be deleted when we're done.
                                try
                                {
                                    // Getting a private copy can fail. In that case the shared
                                    // environment stays in m_env and m_bPrivateEnv stays false, so
                                    // dispose will not close an environment this frame does not
                                    // own.
                                    m_env = DBEnvironment.newInstance(m_env, cs);
                                    m_bPrivateEnv = true;
                                }
                                catch (Exception e)
                                {
                                    // No worries, we'll just use the shared env for now
                                    AcsLogUtil.logFine(cs.getClass().getCanonicalName() + ": Unable to obtain private DBEnvironment");
                                }
                                
                                // This is the stored procedure call, the whole reason we're here
                                callStoredProcedure();
                            }
                        }
                        catch (Exception e)
                        {
                            AcsLogUtil.logSevere(e);
                            
                            // A call cancelled by dispose usually ends here with an exception.
                            // m_bDisposed is already true at that point, so no error dialog is
                            // shown for a closed frame.
                            if (cs.isDisposed()) // if closed then exit silently
                            {
                                return;
                            }
                            
                            // AcsException instances carry their own message and go through msg;
                            // any other exception is reported by its message text only.
                            if (e instanceof AcsException)
                            {
                                AcsMsgUtil.msg(CompareStatements.this, e);
                            }
                            else
                            {
                                AcsMsgUtil.errorMsg(CompareStatements.this, e.getMessage());
                            }
                            cs.close();
                        }
                    }
                },
                "Compare Statements Initializer").start();
        }
    }
    
    /**
     * Sets m_bDisposed before anything else so a failing initializer thread sees it. Cleanup runs
     * on a daemon thread: it cancels an executing call, then closes a private environment. The
     * environment is captured in a local first because m_env is set to null right after the thread
     * is started.
     */
    public void dispose()
    {
        // Remember user settings
        m_bDisposed = true;
        m_displaySettings.setIntValue(H_DIVIDER_LOC, m_horizontalSplitter.getDividerLocation());
        m_displaySettings.setIntValue(V_DIVIDER_LOC, m_detailsSplitter.getDividerLocation());
        m_displaySettings.save(this);
        
        // Clean up
        final DBEnvironment env = m_env;
        new AcsDaemonThread(
            new Runnable()
            {
                public static final String COPYRIGHT = COPYRIGHT_TEXT;
                
                public void run()
                {
                    try
                    {
                        // Cancelling only while execute is in progress and the statement is open
                        // avoids acting on a statement that is idle or already closed.
                        if (m_bSpCallRunning && m_stmt != null && !m_stmt.isClosed())
                        {
                            m_stmt.cancel();
                        }
                    }
                    catch (Exception e)
                    {
                        AcsLogUtil.logSevere(e);
                    }
                    
                    if (m_bPrivateEnv && env != null)
                    {
                        env.close();
                    }
                }
            },
            "Compare Statements Cleanup").start();
        
        m_env = null; // avoid memory leak
        super.dispose();
    }

    private boolean isDisposed()
    {
        return m_bDisposed;
    }
    
    /**
     * Opens the selected statement in the Run SQL Scripts window. The selected view row is used
     * directly as a model row, which matches because table sorting is disabled. Model column 0
     * holds the statement text. Nothing happens with no selection or empty text, and m_env is read
     * when the runnable runs.
     */
    public void launchRSS()
    {
        int row = m_statementTable.getTable().getSelectedRow();
        
        if (row < 0)
        {
            return;
        }
        
        final String statement = (String)m_statementTable.getModelValueAt(row, 0);
        
        if (AcsStringUtil.isNullOrEmptyString(statement))
        {
            return;
        }

        AcsGuiUtils.runOnEDT(new Runnable()
        {
            public static final String COPYRIGHT = COPYRIGHT_TEXT;

            public void run()
            {
                new RunSqlScripts(CompareStatements.this).show(m_env.getSystemConfig(), m_env.getDatabaseName(), statement, false);
            }
        });
    }
    
    /**
     * Sends the selected statement to Visual Explain together with both data sets and their plan
     * data. The last two model columns hold hex text that is decoded to bytes, one array per data
     * set. Decode failures are logged and shown, AppAdminException is shown as a warning, and a
     * user cancel is only logged at fine level.
     */
    public void launchVE()
    {
        try
        {
            int row = m_statementTable.getTable().getSelectedRow();
            
            if (row < 0)
            {
                return;
            }
            
            TableModel model = m_statementTable.getTable().getModel();           
            String statement = (String)model.getValueAt(row, 0); 
            
            // Hex.decodeHex turns each pair of hex digits into one byte, so "0A1F" becomes two
            // bytes, 0x0A and 0x1F; text of odd length throws DecoderException.
            byte[] dataOne = Hex.decodeHex(((String)model.getValueAt(row, model.getColumnCount() - 2)).toCharArray());
            byte[] dataTwo = Hex.decodeHex(((String)model.getValueAt(row, model.getColumnCount() - 1)).toCharArray());
            
            VisualExplain.launch(VisualExplain.Operation.EXPLAIN, statement, m_env, this, m_dataSetOne, dataOne, m_dataSetTwo, dataTwo);
        }
        catch (DecoderException e)
        {
            AcsLogUtil.logSevere(e);
            AcsMsgUtil.msg(this, e);
        }
        catch (AcsAppAdmin.AppAdminException e)
        {
            AcsLogUtil.logWarning(e);
            AcsMsgUtil.msg(this, e);
        }
        catch (AcsUserCanceledException e)
        {
            AcsLogUtil.logFine(e);
        }
    }
    
    /**
     * Builds one report request for the selected statement, with its text encoded as an action
     * column value, and launches it once for each data set, which opens two reports. Without a
     * selection nothing is launched.
     */
    public void launchAnalysisReport()
    { 
        int row = m_statementTable.getTable().getSelectedRow();
        
        if (row < 0)
        {
            return;
        }

        String encodedStatement = AnalysisReportViewer.formatStatementAsActionColumn((String)m_statementTable.getModelValueAt(row, 0), m_env);
        AnalysisReport report = new AnalysisReport(
                "ERB0A3", 
                Utils.mri(AcsMriKeys_db.SQL_STATEMENTS_WITH_SAME_TEXT), 
                encodedStatement);
        
        AnalysisOverview.launchReport(m_env, m_dataSetOne, report, this);
        AnalysisOverview.launchReport(m_env, m_dataSetTwo, report, this);
    }

    /**
     * Tries the 11-marker signature, whose last marker is the sort clause. If preparing it throws
     * SQLException, the 10-marker signature is prepared instead and sort support is turned off. A
     * failure of that second prepare propagates to the caller.
     */
    private void prepareCall() throws Exception
    {
        // Procedure name
        String compareProc = String.format("CALL QSYS2%1$sCOMPARE_MONITOR2(?,?,?,?,?,?,?,?,?,?,?)", m_env.getSeparator());
        
        try
        {
            m_stmt = m_env.getConnection().prepareCall(compareProc, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
            m_bSortSupport = true;
        }
        catch (SQLException e)
        {
            // Fall back to the procedure signature without the sort parameter
            AcsLogUtil.logFine("No sort support in statement compare");
            m_bSortSupport = false;
            AcsLogUtil.logWarning(e);
            compareProc = String.format("CALL QSYS2%1$sCOMPARE_MONITOR2(?,?,?,?,?,?,?,?,?,?)", m_env.getSeparator());
            m_stmt = m_env.getConnection().prepareCall(compareProc, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
        }
        
        AcsLogUtil.logFine("Compare SQL Performance Data procedure call: " + compareProc);
    }
    
    /**
     * Called from the initializer thread and from the sort listener. It prepares the statement
     * when none is open, binds the filter, and executes. It reads two counts and the result set,
     * then hands every GUI change to the EDT. Parameters 1-4 name the two data sets, 5-6 are
     * schema masks, 7 is a runtime threshold, and 8 a minimum difference. Parameter 9 goes in and
     * comes back out, 10 is output only, and 11 is the optional sort clause.
     */
    private void callStoredProcedure() throws Exception
    {
        if (m_stmt == null)
        {
            prepareCall();
        }
        
        // Ignore the sort on 1st call, sort combo will kick off our 2nd call with an order by
        AcsLogUtil.logFine("---------------------------------------------------------------------");
        AcsLogUtil.logFine("Calling with the following parameter values...");
        m_stmt.setString(1, m_dataSetOne.getSystemSchema());
        AcsLogUtil.logFine("Parameter 1: " + m_dataSetOne.getSystemSchema());
        m_stmt.setString(2, m_dataSetOne.getFileName());
        AcsLogUtil.logFine("Parameter 2: " + m_dataSetOne.getFileName());
        m_stmt.setString(3, m_dataSetTwo.getSystemSchema());
        AcsLogUtil.logFine("Parameter 3: " + m_dataSetTwo.getSystemSchema());
        m_stmt.setString(4, m_dataSetTwo.getFileName());
        AcsLogUtil.logFine("Parameter 4: " + m_dataSetTwo.getFileName());
        m_stmt.setString(5, m_filter.schemaMaskOne);
        AcsLogUtil.logFine("Parameter 5: " + m_filter.schemaMaskOne);
        m_stmt.setString(6, m_filter.schemaMaskTwo);
        AcsLogUtil.logFine("Parameter 6: " + m_filter.schemaMaskTwo);
        // The threshold is converted to seconds. For example, 250 milliseconds becomes 250 * 1e-3
        // = 0.25 and 2 minutes becomes 2 * 60 = 120.0; any other unit is passed through unchanged.
        double totalRuntime = m_filter.minimumRuntime;
        if (m_filter.runtimeUnit.equals(CompareFilter.RuntimeUnit.MILLISECONDS))
        {
            totalRuntime *= 1e-3;
        }
        else if (m_filter.runtimeUnit.equals(CompareFilter.RuntimeUnit.MINUTES))
        {
            totalRuntime *= 60;
        }
        m_stmt.setDouble(7, totalRuntime);
        AcsLogUtil.logFine("Parameter 7: " + totalRuntime);
        m_stmt.setInt(8, m_filter.minimumDifference);
        AcsLogUtil.logFine("Parameter 8: " + m_filter.minimumDifference);
        // The multiple-plans choice travels as -1 or 0 in parameter 9. That parameter is also
        // registered as output and after execute holds the statement count for data set one.
        int planSetting = m_filter.multiplePlans ? -1 : 0;
        m_stmt.setInt(9, planSetting);
        AcsLogUtil.logFine("Parameter 9: " + planSetting);
        m_stmt.registerOutParameter(9, Types.INTEGER);
        m_stmt.registerOutParameter(10, Types.INTEGER);
        // Only the 11-marker signature has a place for the clause. On the first call the combo is
        // still empty, so the clause bound here is "".
        if (m_bSortSupport)
        {
            m_stmt.setString(11, m_sortComboModel.getSortClause());
            AcsLogUtil.logFine("Parameter 11: " + m_sortComboModel.getSortClause());
        }
        AcsLogUtil.logFine("---------------------------------------------------------------------");
        
        // The flag is raised only around execute so dispose can cancel a call that is still
        // running.
        m_bSpCallRunning = true;
        m_stmt.execute();
        m_bSpCallRunning = false;
        
        final int totalStatementsOne = m_stmt.getInt(9);
        final int totalStatementsTwo = m_stmt.getInt(10);
        
        AcsLogUtil.logFine("Output Parameter 9: " + totalStatementsOne);
        AcsLogUtil.logFine("Output Parameter 10: " + totalStatementsTwo);
        
        final ResultSet rs = m_stmt.getResultSet();
        // Read here, off the EDT, before the runnable is queued. On the first call the combo is
        // empty, so the value is TOTAL_RUNTIME_DIFF_COL (3).
        final int differenceColumn = m_sortComboModel.getSortColumnIndex();
        
        AcsGuiUtils.runOnEDT(new Runnable()
        {
            public static final String COPYRIGHT = COPYRIGHT_TEXT;
            
            public void run()
            {
                // Counts are formatted with grouping, for example 12345 shown as 12,345 in an
                // English locale.
                m_totalStatementsOneLbl.setText(formatValue(String.valueOf(totalStatementsOne)));
                m_totalStatementsTwoLbl.setText(formatValue(String.valueOf(totalStatementsTwo)));
                
                // *NOW* we can show things:
                m_sortPanel.setVisible(m_bSortSupport);
                m_statementsProcessedPanel.setVisible(true);
                    
                m_statementText.setEnabled(true);
                // The initializer is attached before setResultSet so it receives the stop event of
                // the fetch that call starts.
                m_statementTable.addWorkingListener(new StatementTableInitializer());
                m_statementTable.setResultSet(rs, false);
                
                // View attributes as columns and statement text in window below
                final AcsJTable table = m_statementTable.getTable();
                // Clicking a header must not sort, because order comes only from the ORDER BY
                // built by the sort combo.
                table.setSortable(false); // only allow sorts through sort combo
                table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                final AcsStickyColumnModel columnModel = (AcsStickyColumnModel)m_statementTable.getColumnModel();
                
                // Every column is hidden, then only the statement and the chosen difference column
                // are shown, with the difference column moved to the front.
                for (int i = columnModel.getColumnCount()-1; i >= 0; i--)
                {
                    table.setColumnVisibleByDataModelIndex(i, false);
                }
                
                table.setColumnVisibleByDataModelIndex(0, true);
                table.setColumnVisibleByDataModelIndex(differenceColumn, true);
                columnModel.setNewColumnOrder(new int[] {differenceColumn, 0});
                
                // After the reorder, view column 0 is the difference (right-aligned) and view
                // column 1 is the statement text (left-aligned).
                table.setColumnAlignment(0, SwingConstants.RIGHT);
                table.setColumnAlignment(1, SwingConstants.LEFT);
                
                // The visible difference column is renamed with a generic heading because its
                // database name changes with the chosen sort attribute.
                columnModel.getColumnWithDataModelIndex(differenceColumn).getColumn()
                    .setHeaderValue(Utils.mri(AcsMriKeys_db.COLUMN_DIFFERENCE));
                
                // Entries are built only when the procedure accepts a sort clause; initialize
                // ignores calls after the first.
                if (m_bSortSupport)
                {
                    m_sortComboModel.initialize();
                }
                
                final ListSelectionModel selectionModel = table.getSelectionModel();
                // A new listener is attached to each new table, so each re-sort gets its own
                // listener and its own resize flag.
                selectionModel.addListSelectionListener(new ListSelectionListener()
                    {
                        public static final String COPYRIGHT = COPYRIGHT_TEXT;
                        
                        // The flag belongs to this listener, so the details table is sized by data
                        // once per statement table, including once after every re-sort.
                        private boolean bResizeDetailsTable = true; // Do only once!
                        
                        public void valueChanged(ListSelectionEvent e)
                        {
                            // Intermediate events from a drag or key repeat are ignored so details
                            // load only for the final selection.
                            if (!e.getValueIsAdjusting())
                            {
                                final int row = table.getSelectedRow();
                                
                                // If the selection is cleared while rows exist, row 0 is selected
                                // again, and that fires this listener with row 0. With no rows the
                                // method just returns.
                                if (row < 0)
                                {
                                    if (table.getModel().getRowCount() > 0)
                                    {
                                        m_statementTable.getTable().getSelectionModel().setSelectionInterval(0, 0);
                                    }
                                    
                                    return;
                                }
                                
                                // Format the statement text off the EDT
                                AcsThreadPool.runInGlobalDaemonPool(
                                    new Runnable()
                                    {
                                        public static final String COPYRIGHT = COPYRIGHT_TEXT;
                                        
                                        public void run()
                                        {
                                            // Row is read from the model at run time on a pool
                                            // thread, so it refers to whichever table
                                            // m_statementTable holds then.
                                            final String modelValue = (String)m_statementTable.getModelValueAt(row, 0);
                                            String formattedStatement = null;
                                            
                                            try
                                            {
                                                formattedStatement = m_formatter.formatSQLStatement(modelValue);
                                            }
                                            catch (Exception ex)
                                            {
                                                AcsLogUtil.logFine(ex);
                                            }
                                            
                                            // If the formatter throws or returns null, the raw
                                            // statement text is shown instead.
                                            final String statement = (formattedStatement == null) ? modelValue : formattedStatement;
                                            
                                            AcsGuiUtils.runOnEDT(new Runnable()
                                            {
                                                public static final String COPYRIGHT = COPYRIGHT_TEXT;
                                                
                                                public void run()
                                                {
                                                    m_statementText.setText(statement);
                                                    // Moving the caret to 0 scrolls the pane back to the
                                                    // first line of the new text.
                                                    m_statementText.setCaretPosition(0);
                                                }
                                            });
                                        }
                                    });   
                                
                                // Details load synchronously on the EDT while the text is
                                // formatted in the background, so the details table can update
                                // before the statement text does.
                                m_detailsTableModel.loadDetails(row);
                                if (bResizeDetailsTable)
                                {
                                    m_detailsTable.resizeColumnsBasedOnData(DetailTableModel.COLUMN_0_MARGIN,
                                                                            DetailTableModel.COLUMN_VALUE_MIN_WIDTH);
                                    bResizeDetailsTable = false;
                                }
                            }
                        }
                    });
                
                // Popup checks run on both press and release because Swing platforms differ in
                // which event reports isPopupTrigger. A right-click on an unselected row selects
                // it first. A click below the last row shows no menu, and when nothing is selected
                // the menu is shown anyway. Every event passing through is consumed.
                table.addMouseListener(new MouseAdapter()
                {
                    public static final String COPYRIGHT = COPYRIGHT_TEXT;
                    
                    public void mousePressed(MouseEvent e)
                    {
                        showPopupIfTriggered(e);
                    }
                    
                    public void mouseReleased(MouseEvent e)
                    {
                        showPopupIfTriggered(e);
                    }

                    private void showPopupIfTriggered(MouseEvent e)
                    {
                        try
                        {
                            if (e.isPopupTrigger())
                            {
                                int[] rows = table.getSelectedRows();
                                int focusRow = table.rowAtPoint(e.getPoint());
                                
                                if (rows.length > 0)
                                {
                                    boolean isClickOnSelectedRow = false;
                                    
                                    // The click counts as on the selection if its row matches any
                                    // selected row; then the selection is kept unchanged.
                                    for (int row : rows)
                                    {
                                        if (row == focusRow)
                                        {
                                            isClickOnSelectedRow = true;
                                        }
                                    }
                                    
                                    if (!isClickOnSelectedRow)
                                    {
                                        if (focusRow >= 0 && focusRow < table.getRowCount())
                                        {
                                            table.setRowSelectionInterval(focusRow, focusRow);
                                        }
                                        else
                                        {
                                            return;
                                        }
                                    }
                                }
                                
                                // If we made it this far, show the context menu:
                                StackTraceElement parent = new Exception().getStackTrace()[1];
                                // Stack element 1 is the caller of showPopupIfTriggered, so the
                                // log names mousePressed or mouseReleased.
                                AcsLogUtil.logFine("In " + parent.getClassName() + "." + parent.getMethodName() + " - Showing context menu");
                                m_statementTableContextMenu.show(table, e.getX(), e.getY());
                            }
                        }
                        finally
                        {
                            // Consumed in finally so even non-trigger and early-return events are
                            // not passed on.
                            e.consume();
                        }
                    }
                });
                
                // The menu key opens the context menu at a position computed for the table, but
                // only with a selection. The key event is consumed either way.
                table.addKeyListener(new KeyAdapter()
                {
                    public static final String COPYRIGHT = COPYRIGHT_TEXT;
                    
                    public void keyPressed(KeyEvent e)
                    {
                        if (e.getKeyCode() == 525) // menu key
                        {
                            if (table.getSelectedRows().length > 0)
                            {
                                Point menuLocation = Utils.getContextMenuLocationForTable(table);
                                m_statementTableContextMenu.show(table, menuLocation.x, menuLocation.y);
                            }
                            
                            e.consume();
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Three menu items, each acting on the selected row of the statement table. actionPerformed
     * tells them apart by comparing the event source with each item.
     */
    @Copyright(COPYRIGHT_TEXT)
    private class ContextMenu extends AcsJPopupMenu implements ActionListener
    {        
        /**
         * The same-text report item takes its icon from data set one; the other two use icons
         * loaded from resources.
         */
        private final JMenuItem
            m_ve = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN),
                                 AcsJarAccessor.getIconFromMrmResourcesIcons("veappicon.gif")),
            m_sameTextReport = new JMenuItem(Utils.mri(AcsMriKeys_db.SQL_STATEMENTS_WITH_SAME_TEXT),
                                             m_dataSetOne.getIcon()),
            m_workWithStatement = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT),
                                                AcsJarAccessor.getIconFromMrmResourcesIcons("undbs16.gif"));
                                 
        public ContextMenu()
        {
            this.add(m_ve);
            this.add(m_sameTextReport);
            this.add(m_workWithStatement);
            
            Utils.setActionListenerForMenu(this, this);
        }

        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            AcsLogUtil.logFine("Action taken: " + source);

            if (source == m_ve)
            {
                launchVE();
            }
            else if (source == m_sameTextReport)
            {
                launchAnalysisReport();
            }
            else if (source == m_workWithStatement)
            {
                launchRSS();
            }
        }
    }
    
    /**
     * Returns null, empty and "-" unchanged. Otherwise it formats the number with locale grouping
     * and keeps the number of decimals the input text had. For example "1234.50" has BigDecimal
     * scale 2, so the pattern is "%,.2f" and the result is 1,234.50 in an English locale. Text
     * that is not a number throws NumberFormatException and is returned as it was.
     */
    private String formatValue(String value)
    {
        if (AcsStringUtil.isNullOrEmptyString(value) || value.trim().equals("-"))
        {
            return value;
        }
        
        try
        {
            return String.format(locale, "%,." + new BigDecimal(value).scale() + "f", new Double(value));
        }
        catch (NumberFormatException ex)
        {
            return value;
        }
    }
    
    /**
     * Runs once after the first successful fetch of a statement table. It selects row 0, sizes
     * columns from the data, pins the width of the first visible column and moves keyboard focus
     * to the table.
     */
    @Copyright(COPYRIGHT_TEXT)
    private class StatementTableInitializer implements VaWorkingListener, Runnable
    {
        private boolean bDoneOurJob = false;
        
        public void startWorking(VaWorkingEvent e)
        {          
        }

        /**
         * The fetch thread reports here and the work is queued on the EDT. Because
         * callStoredProcedure's column setup is queued first, the widths and selection apply to
         * the columns already shown.
         */
        public void stopWorking(VaWorkingEvent e)
        {
            // The fetch thread reports here; the work waits on the EDT for the column setup of
            // callStoredProcedure, so the widths and the selection apply to the shown columns.
            AcsGuiUtils.runOnEDT(this);
        }

        public void run()
        {
            // This listener *should* be one-and-done, flag to be certain
            if (bDoneOurJob)
            {
                return;
            }
            
            // With no rows nothing is done and the flag stays false, so a later stop event can
            // still perform the setup.
            if (((VaResultSetModel)(m_statementTable.getTable().getModel())).getRowCount() > 0)
            {
                ListSelectionModel lsm = m_statementTable.getTable().getSelectionModel();
                // Clearing first makes setting row 0 a real change, so the selection listener
                // fires and loads details even if row 0 was already selected.
                lsm.clearSelection();
                lsm.setSelectionInterval(0, 0);
                m_statementTable.getTable().resizeColumnsBasedOnData();
                //lock the first column into place
                m_statementTable.getTable().getColumnModel().getColumn(0).setMinWidth(m_statementTable.getTable().getColumnModel().getColumn(0).getWidth());
                //allow other columns to extend beyond the window
                m_statementTable.getTable().setAutoResizeMode(AcsJTable.AUTO_RESIZE_LAST_COLUMN);
                m_statementTable.getTable().requestFocusInWindow();
                bDoneOurJob = true;
            }
        }
        
    }
    
    /**
     * Combo entries come from the statement table's column names, one per attribute group. Each
     * entry keeps the group's first column name for display, the difference column name for ORDER
     * BY, and the difference column index for the visible column.
     */
    @Copyright(COPYRIGHT_TEXT)
    private class AttributeComboModel extends DefaultComboBoxModel
    {
        /**
         * Class for holding all the data necessary to populate the sort combo
         */
        @Copyright(COPYRIGHT_TEXT)
        private class SortAttribute
        {
            /**
             * Text shown in the combo, returned by toString.
             */
            private final String display;
            /**
             * Database column name placed after ORDER BY in the sort clause.
             */
            private final String sortColumn;
            /**
             * Model index of the difference column shown after a re-sort.
             */
            private final int index;
            
            public SortAttribute(String display, String sortColumn, int sortColumnIndex)
            {
                this.display = display;
                this.sortColumn = sortColumn;
                this.index = sortColumnIndex;
            }
            
            public String toString()
            {
                return display;
            }
            
            public String getSortColumn()
            {
                return sortColumn;
            }
            
            public int getSortColumnIndex()
            {
                return index;
            }
        }
        
        private boolean bInitialized = false;
        
        /**
         * Walks the groups at columns 1, 4, 7 and so on, skipping any group named QQJFLD. For
         * columns 1 and 4 it adds entries with difference indexes 3 and 6. The listener is
         * attached only after the entries are added, because adding the first entry selects it and
         * the combo would report that as an action and start a re-sort.
         */
        public void initialize()
        {
            // Only this method is guarded by the flag; callers of getSortColumnIndex,
            // getSortClause, etc. are expected to check SP results for validity.
            if (bInitialized)
            {
                return;
            }
            
            TableModel tableModel = m_statementTable.getTable().getModel();
            
            for (int i = 1; i < tableModel.getColumnCount(); i += 3)
            {
                if (!tableModel.getColumnName(i).equalsIgnoreCase("QQJFLD"))
                {
                    int differenceColumnIndex = i + 2;
                    addElement(new SortAttribute(tableModel.getColumnName(i),
                                                 tableModel.getColumnName(differenceColumnIndex),
                                                 differenceColumnIndex));
                }
            }
            
            m_sortCombo.addActionListener(new AcsActionAdapter(new AttributeComboListener()));
            
            bInitialized = true;
        }
        
        /**
         * Falls back to TOTAL_RUNTIME_DIFF_COL while the model has no entries, which is the case
         * on the first procedure call.
         */
        public int getSortColumnIndex()
        {
            return this.getSize() > 0 ? ((SortAttribute)getSelectedItem()).getSortColumnIndex() : TOTAL_RUNTIME_DIFF_COL;
        }
        
        /**
         * For example an entry whose difference column is named D yields "ORDER BY D"; an empty
         * model yields "".
         */
        public String getSortClause()
        {
            return this.getSize() > 0 ? "ORDER BY " + ((SortAttribute)getSelectedItem()).getSortColumn() : "";
        }
    }
    
    /**
     * Re-sorts by rebuilding everything. The pre step disables the combo, removes and cleans the
     * old table, clears totals, details and text, and adds a fresh table. The action step then
     * closes the statement and calls the procedure again, filling whatever table m_statementTable
     * now holds. The pre step must therefore have run first.
     */
    @Copyright(COPYRIGHT_TEXT)
    class AttributeComboListener implements AcsActionAdapter.AcsActionListener
    {
        public void acsActionPerformed(ActionEvent e)
        {
            try
            {
                // Closing and clearing the statement makes callStoredProcedure run prepareCall
                // again, which also re-checks which signature is available.
                Utils.closeStmt(m_stmt);
                m_stmt = null;  // Force re-prep
                callStoredProcedure();
                // The combo is enabled again, on the EDT, only after the call and its queued GUI
                // work have been started without error.
                AcsGuiUtils.runOnEDT(new Runnable()
                {
                    public static final String COPYRIGHT = COPYRIGHT_TEXT;

                    public void run()
                    {
                        m_sortCombo.setEnabled(true);
                    }
                });
            }
            catch (Exception ex)
            {
                AcsLogUtil.logSevere(ex);
            }
        }

        public void acsPreActionPerformed(ActionEvent e)
        {
            // Disabled so another selection cannot start a second reload while this one is
            // running.
            m_sortCombo.setEnabled(false);
            
            // Remove table
            m_matchingStatementsPanel.remove(m_statementTable);
            
            // Try to clean up resources used by the RS table
            final AcsResultSetTable oldTable = m_statementTable;
            
            // The old table is captured before addStatementTable replaces the field, and its
            // cleanup runs off the EDT.
            AcsGuiUtils.runOffEDT(new Runnable()
            {
                public static final String COPYRIGHT = COPYRIGHT_TEXT;
                
                public void run()
                {
                    oldTable.cleanup();
                }
            });
            
            // Hide statements processed
            m_statementsProcessedPanel.setVisible(false);
            
            // Clean up details table
            m_detailsTableModel.reset();
            
            // Reset statement text
            m_statementText.setText("");
            // Resetting the caret after clearing the text keeps the pane scrolled to the top for
            // the next statement.
            m_statementText.setCaretPosition(0);
            
            // Re-add table
            addStatementTable();
            
            // Repaint
            AcsGuiUtils.offThreadRepaint(new Component[]{m_matchingStatementsPanel, m_detailsPanel});
        }
    }
    
    /**
     * Four columns: attribute name, value for each data set, and difference. loadDetails rebuilds
     * all rows from one statement row and reset empties the table.
     */
    @Copyright(COPYRIGHT_TEXT)
    private class DetailTableModel extends AbstractTableModel
    {
        /**
         * Margin and minimum width passed to resizeColumnsBasedOnData the first time a row is
         * loaded for a statement table.
         */
        private static final int COLUMN_0_MARGIN = 10;
        private static final int COLUMN_VALUE_MIN_WIDTH = 175;
        
        private final String[] columnNames = new String[] {Utils.mri(AcsMriKeys_db.COLUMN_ATTRIBUTE),
                                                           m_dataSetOne.getName(),
                                                           m_dataSetTwo.getName(),
                                                           Utils.mri(AcsMriKeys_db.COLUMN_DIFFERENCE)};
        /**
         * Replaced with a new list on every load or reset instead of being changed in place, so a
         * reader never sees a half-filled list.
         */
        private ArrayList<Object[]> m_rows = new ArrayList<Object[]>();

        public DetailTableModel()
        {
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
            return m_rows.size();
        }
        
        public boolean isCellEditable(int row, int col)
        {
            return false;
        }    
        
        public Object getValueAt(int row, int col)
        {
            return m_rows.get(row)[col];
        }
        
        /**
         * One details row per attribute group of the given statement row. For the group at column
         * 1, column 1 gives the value for data set one, column 2 for data set two and column 3 the
         * difference. Rows go into a temporary list that replaces m_rows before listeners are
         * told.
         */
        public void loadDetails(int row)
        {
            TableModel tableModel = m_statementTable.getTable().getModel();
            
            // Skips the 1st column (statement) and the QQJFLD column.
            // We populate a temporary list and swap it in when done.
            ArrayList<Object[]> tempList = new ArrayList<Object[]>();
            
            for (int col = 1; col < tableModel.getColumnCount(); col += 3)  // Jump by 3, differences at col+2
            {
                Object[] rowData = new Object[columnNames.length];
                
                rowData[0] = tableModel.getColumnName(col);
                
                // The QQJFLD group is skipped before any value is read, so it never shows in the
                // details table.
                if (rowData[0].equals("QQJFLD"))
                {
                    continue;
                }
                
                // A null value becomes the text "null", which formatValue returns unchanged
                // because it is not a number.
                rowData[1] = formatValue(String.valueOf(m_statementTable.getModelValueAt(row, col)));
                rowData[2] = formatValue(String.valueOf(m_statementTable.getModelValueAt(row, col+1)));

                Object diffObject = m_statementTable.getModelValueAt(row, col+2);
                String diff;
                
                // A missing difference, either Java null or the text NULL, is shown as "-";
                // formatValue would also leave "-" unchanged.
                if (diffObject == null || diffObject.toString().trim().equalsIgnoreCase("NULL"))
                {
                    diff = "-";
                }
                else
                {
                    diff = formatValue(String.valueOf(diffObject));
                }
                
                rowData[3] = diff;
                tempList.add(rowData);
            }
            
            m_rows = tempList;
            
            // One full-change event is fired after the swap, so the table reloads all rows and
            // columns at once.
            fireTableDataChanged();
        }
        
        /**
         * Used when the statement table is rebuilt, so no details from the old table stay visible.
         */
        public void reset()
        {
            m_rows = new ArrayList<Object[]>();
            
            fireTableDataChanged();
        }
    }
}
