/*
 * Lists the SQL statements that ShowStmtsSPCaller.getStatements returns for one PerformanceData
 * source and filter, and runs follow-up actions on the selected rows. showData reloads the table
 * off the event thread while holding SHOW_DATA_LOCK. When every row has been fetched, the work
 * listener installs a client-side TableRowSorter. The sort lives in m_sortColumns as one 1-based
 * SortColumn: before a row sorter exists, a header click either re-queries with an ORDER BY value
 * or loads every row first, and after that the row sorter sorts. The context menu, double click,
 * Enter and F5 read model columns of the selected rows (column 5 as statement text, the last
 * column as statement identifier) and pass them to RunSqlScripts, VisualExplain, save dialogs and
 * result-set windows, doing database work in the background and Swing work on the event thread.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.etools.iseries.edit.sql.SQLFormatter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsJScrollPane;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.gui.AcsResultSetWindow;
import com.ibm.iaccess.base.gui.AcsTabComponent;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.gui.va.VaResultSetModel;
import com.ibm.iaccess.base.gui.va.VaWorkingEvent;
import com.ibm.iaccess.base.gui.va.VaWorkingListener;
import com.ibm.iaccess.launch.AcsLock;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;
import com.ibm.iaccess.plugins.db.runsql.SqlFmtSettings;
import com.ibm.iaccess.plugins.db.ve.VisualExplain;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableRowSorter;

import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.util.Configuration;

import org.apache.commons.codec.binary.Hex;

/**
 * Panel that will display the show statements report results.
 *
 */
@SuppressWarnings("serial")
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class ShowStmtsResultsPanel extends AcsJPanel implements AcsTabComponent.NotifyOnCloseTabComponent, AnalysisConstants
{
    /**
     * Builds the first DBEnvironment when m_env is null, and is passed to RunSqlScripts by
     * workWithStatement.
     */
    private final AcsSystemConfig   m_systemConfig;
    /**
     * Not final, because showData replaces it with a new instance when a new environment is
     * requested or none exists. Every later action reads whichever instance is current.
     */
    private       DBEnvironment     m_env;
    /**
     * Source of the statements. Its type decides whether the live-plan-cache menu items, snapshot
     * building and ORDER BY prefix rules apply.
     */
    private final PerformanceData   m_pd;
    private final ShowStmtsFilter   m_filter;

    /**
     * Volatile because showData writes it on a background thread while stopWorkingOnEDT reads it
     * on the event thread. That method uses it to ignore fetch notifications that belong to an
     * older result set.
     */
    private volatile ResultSet      m_lastRS    = null;
    /**
     * Metadata of the latest result. isSortSpecified returns false while this is null, so the
     * first showData call never sends an ORDER BY, even if a sort was already set.
     */
    private ResultSetMetaData       m_metaData;
    /**
     * Current sort as 1-based column indexes, or null when unsorted. setSortInfo and
     * updateRowSorter only ever store a single element, and getOrderByString reads only element 0.
     */
    private SortColumn[]            m_sortColumns;
    private RefreshListener         m_refreshListener;
    /**
     * Column count of the latest result. The context menu takes m_columnCount - 1 as the statement
     * identifier column and m_columnCount - 3 as the refresh count column. With 20 columns, those
     * are model columns 19 and 17.
     */
    protected int                   m_columnCount;

    /**
     * Passed to VisualExplain as its delete-unsaved-temporary-monitor flag for every source type
     * except the live plan cache, which always passes true.
     */
    private boolean m_bAllowVeToDeleteUnsavedTempMonitor = true;

    /**
     * Decided once in the constructor. When true, header clicks re-run the query with an ORDER BY
     * value. When false, the user must load every row so the client can sort.
     */
    private boolean m_bServerSideSorting = true;

    private AcsResultSetTable   m_rsTable;
    private ContextMenu         m_contextMenu;
    private ButtonPanel         m_buttons;

    /**
     * Settles whether server-side sorting is available before any GUI exists, then builds and
     * wires the components. The data is not loaded here; a caller must invoke showData.
     */
    public ShowStmtsResultsPanel(AcsSystemConfig systemConfig, DBEnvironment env, PerformanceData pd, ShowStmtsFilter filter)
    {
        m_systemConfig = systemConfig;
        m_env = env;
        m_pd = pd;
        m_filter = filter;

        // for the live plan cache, server-side sorting depends on the release and PTF level
        if ((m_pd == null) || (m_pd.getType() == PerformanceData.Type.LIVE_PLAN_CACHE))
        {
            // For the live plan cache, or when no data source is given: V7R4M0 or higher sorts on
            // the server. Exactly V7R3M0 or V7R2M0 depends on isPTFApplied for the listed
            // identifiers. Any other release sorts on the client. Every other source type sorts on
            // the server.
            if (m_env.atVRMOrHigher(V7R4M0))
            {
                m_bServerSideSorting = true;
            }
            else if (m_env.atExactVRM(V7R3M0))
            {
                m_bServerSideSorting = m_env.isPTFApplied("SI66192", "5770SS1", "V7R3M0");
            }
            else if (m_env.atExactVRM(V7R2M0))
            {
                m_bServerSideSorting = m_env.isPTFApplied("SI66191", "5770SS1", "V7R2M0");
            }
            else
            {
                m_bServerSideSorting = false;
            }
        }
        else
        {
            m_bServerSideSorting = true;
        }
        AcsLogUtil.logFine("Server-side sorting available: " + m_bServerSideSorting);

        // initGUI creates m_rsTable, the context menu and the button panel, and initGUICustom only
        // configures and wires them. Reversing the two calls would dereference null fields.
        initGUI();
        initGUICustom();
    }

    private void initGUI()
    {
        // The filter's HTML summary goes at the top, the result table in the center and the
        // buttons at the bottom.
        setLayout(new BorderLayout());
        add(new JLabel(m_filter.getHTML(m_env)), BorderLayout.NORTH);
        add(m_rsTable = new AcsResultSetTable().setAutoCloseConnection(true));
        // Built once here. The items it holds depend on m_pd's type, which never changes for this
        // panel.
        m_contextMenu = new ContextMenu();
        add(m_buttons = new ButtonPanel(), BorderLayout.SOUTH);
    }

    private void initGUICustom()
    {
        m_rsTable.setSaveTimestampValueAsIso(true);
        m_rsTable.getTable().setColumnsExpectedToBeSortable(true);
        // The sticky-columns id ends in the source type name, for example
        // DB2ShowStmts.2_LIVE_PLAN_CACHE, so each source type keeps its own remembered column
        // layout.
        m_rsTable.setStickyColumnsId("DB2ShowStmts.2" + '_' + m_pd.getType().name());

        // The work listener reacts to the end of fetching. The table listener handles double click
        // and popup, and the header listener handles sort clicks.
        m_rsTable.addWorkingListener(new RsTableWorkListener());
        m_rsTable.getTable().addMouseListener(new RsMouseListener());
        m_rsTable.getTable().getTableHeader().addMouseListener(new RsHeaderMouseListener());
        // One listener instance goes on both the inner JTable and the table wrapper, so Enter, the
        // context-menu key and F5 work whichever of the two has focus.
        RsKeyListener keyListener = new RsKeyListener();
        m_rsTable.getTable().addKeyListener(keyListener);
        m_rsTable.addKeyListener(keyListener);
    }

    /** Determines whether the panel will allow VE to delete an unsaved temp monitor.
     *  Default is to allow VE to delete. */
    public void setAllowVeToDeleteUnsavedTempMonitor(boolean bAllow)
    {
        m_bAllowVeToDeleteUnsavedTempMonitor = bAllow;
    }

    // serializes the loading of the results
    private final AcsLock SHOW_DATA_LOCK = new AcsLock("Show statements data loading lock");

    /**
     * Reloads the statement list. With bNewEnvNeeded true, the background task replaces m_env with
     * a new DBEnvironment derived from the current one; with false, the current one is reused
     * unless it is null. The caller's thread only disables buttons, cancels the running fetch and
     * shows the busy icon. The query then runs off the event thread under SHOW_DATA_LOCK, so
     * reloads started by quick header clicks or refreshes run one after another.
     */
    public void showData(final boolean bNewEnvNeeded)
    {
        m_buttons.enableButtons(false);

        // Cancels the previous fetch first so it cannot keep feeding rows into the table while the
        // new query runs.
        m_rsTable.cancel();
        m_rsTable.resetToBusyIcon();

        AcsGuiUtils.runOffEDT(new Runnable() {

            public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Vendor\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

            public void run()
            {
                synchronized (SHOW_DATA_LOCK)
                {
                    try
                    {
                        final ResultSet rs;

                        // A missing environment is built from m_systemConfig. An existing one is
                        // used as the template for the new instance when a fresh connection is
                        // requested.
                        if (bNewEnvNeeded || (m_env == null))
                        {
                            if (m_env == null)
                                m_env = DBEnvironment.newInstance(m_systemConfig, ShowStmtsResultsPanel.this);
                            else
                                m_env = DBEnvironment.newInstance(m_env, ShowStmtsResultsPanel.this);
                            // These two connection properties are set only on a newly created
                            // environment; a reused m_env keeps the ones it already has.
                            m_env.getConnectionProperties().setProperty("extended metadata", Constants.TRUE_STR);
                            m_env.getConnectionProperties().setProperty("translate binary", Constants.FALSE_STR);
                        }

                        // The ORDER BY value is sent only when server-side sorting is available.
                        // Otherwise null is passed, and any sort is applied later by the
                        // client-side row sorter.
                        rs = ShowStmtsSPCaller.getStatements(m_env, m_pd, m_filter, m_bServerSideSorting ? getOrderByString() : null);

                        // Metadata and column count are updated before the table gets the result
                        // set, so isSortSpecified and the column arithmetic in the context menu
                        // match the new columns.
                        m_metaData = rs.getMetaData();
                        m_columnCount = m_metaData.getColumnCount();

                        // m_lastRS is assigned in the same statement that hands the result set to
                        // the table, so stopWorkingOnEDT accepts this result set's notifications
                        // and drops those from older ones.
                        m_rsTable.setResultSet(m_lastRS = rs, false);
                        // Client-side sorting needs every row, so when a sort is set without
                        // server-side support, the whole result is fetched before the sort
                        // indicators are applied.
                        if (!m_bServerSideSorting && isSortSpecified())
                        {
                            m_rsTable.loadAllResultsSynchronously();
                        }

                        // Marks the sorted column in the table header to match m_sortColumns. When
                        // no sort is set, null is passed.
                        Utils.applySortColumnsToResultSetTable(m_rsTable, getSortColumns());
                    }
                    catch (Exception e)
                    {
                        AcsLogUtil.logSevere(e);
                        AcsMsgUtil.msg(m_rsTable, e);
                        // For an AcsException, the table shows the text of the first element
                        // returned by unwrap(); for any other exception, it shows getMessage().
                        m_rsTable.goAwayAnErrorHappened((e instanceof AcsException) ? ((AcsException)e).unwrap()[0].toString() : e.getMessage());
                    }

                    // Runs after success and after a caught exception alike, so a failed load
                    // never leaves the buttons disabled.
                    m_buttons.enableButtons(true);
                }
            }
        });
    }

    /**
     * Builds the sort clause from the first SortColumn only, using its 1-based index as an
     * ordinal. Example: column 4 descending gives "ORDER BY 4 DESC" for monitors and snapshots,
     * but just "4 DESC" for the live plan cache. Returns null when no sort is specified or no
     * metadata has been loaded yet.
     */
    private String getOrderByString() throws SQLException
    {
        if (isSortSpecified()==false)
            return null;

        int columnToSort =  m_sortColumns[0].getIndex();

        // Only the live-plan-cache call receives the bare "column direction" text without the
        // ORDER BY keywords.
        String lPrefix = (PerformanceData.Type.LIVE_PLAN_CACHE.equals(m_pd.getType())) ? "" : "ORDER BY ";
        return lPrefix + columnToSort + " " + ((m_sortColumns[0].isAscending()) ? "ASC" : "DESC");
    }

    /**
     * @return true if sort is specified; otherwise false.
     */
    private boolean isSortSpecified()
    {
        // Both a sort array and loaded metadata are required, and an empty array counts as no
        // sort.
        if ( (m_sortColumns == null) || (m_metaData == null) )
            return false;
        else
            return (m_sortColumns.length > 0);
    }

    /**
     * @return An array of SortColumn that represents the current result sets sort order or null if there is no sort
     */
    private SortColumn[] getSortColumns()
    {
        return m_sortColumns;
    }

    private void setSortColumns(SortColumn... sortColumns)
    {
        m_sortColumns = sortColumns;
    }
    private void clearSortColumns()
    {
        m_sortColumns = null;
    }

    /**
     * Used once a row sorter is installed. Trims the sorter to its primary key and copies that key
     * into m_sortColumns. SortKey columns are 0-based model indexes, so a key on model column 3
     * descending becomes SortColumn(4, false). When there is no sorter, or it has no keys,
     * m_sortColumns is left unchanged.
     */
    private void updateRowSorter()
    {
        if (null!=m_rsTable.getTable().getRowSorter())
        {
            List<? extends RowSorter.SortKey> sortKeys = m_rsTable.getTable().getRowSorter().getSortKeys();
            if ( (sortKeys != null) && (sortKeys.size() > 0) )
            {
                RowSorter.SortKey sk = sortKeys.get(0);
                ArrayList<RowSorter.SortKey> newRSK = new ArrayList<RowSorter.SortKey>(1);
                newRSK.add(sk);
                m_rsTable.getTable().getRowSorter().setSortKeys(newRSK);
                // only the first sort key is kept; SortColumn indexes are 1-based
                setSortColumns(new SortColumn(sk.getColumn()+1, SortOrder.ASCENDING.equals(sk.getSortOrder())));
            }
        }
    }

    /**
     * Updates m_sortColumns for a header click without reloading anything. Each column cycles
     * through its default order, then the opposite order, then no sort. Clicks outside any column
     * are ignored.
     */
    private void setSortInfo(MouseEvent e)
    {
        JTable tbl = m_rsTable.getTable();
        // columnAtPoint returns -1 when the point is not over a column, and the guard below skips
        // that case.
        final int HEADER_CLICKED  = tbl.columnAtPoint(e.getPoint());
        if(HEADER_CLICKED >=0)
        {
            // Converts the view column to its model index and adds 1, because SortColumn indexes
            // are 1-based. If the user has moved model column 2 to the front, a click there gives
            // COLUMN_SELECTED 3.
            final int COLUMN_SELECTED = tbl.convertColumnIndexToModel(HEADER_CLICKED)+1;

            // COLUMN_SELECTED is 1-based:
            //   TRUE is ASC, FALSE is DESC, null is no sort
            final SortColumn[] sortColumns = getSortColumns();
            // Utils decides from the column's metadata whether the first click on this column
            // should sort descending.
            final boolean defaultSortOrderIsDescending = Utils.isDefaultSortDescending(m_metaData, COLUMN_SELECTED);

            // cycle between default and the opposite
            final Boolean bSortOrderSetting;
            // Applied when the clicked column is not the current single sort column: ascending for
            // an ascending-default column, descending otherwise.
            if (defaultSortOrderIsDescending == false)
                bSortOrderSetting = true;
            else
                bSortOrderSetting = false;

            // if we're currently sorted by something...
            Boolean bIsAsc = null;
            // A repeat click on the sole sorted column advances the cycle. For a
            // descending-default column, DESC becomes ASC and ASC becomes unsorted. For an
            // ascending-default column, ASC becomes DESC and DESC becomes unsorted.
            if (isSortSpecified() && (sortColumns.length == 1) && (sortColumns[0].getIndex() == COLUMN_SELECTED))
            {
                final SortColumn sortInfo = sortColumns[0];
                // if this is the column with the sorting, then update the order
                if (defaultSortOrderIsDescending)
                {
                    if (!sortInfo.isAscending())
                        bIsAsc = true;
                    else
                        bIsAsc = null;
                }
                else if (sortInfo.isAscending())
                    bIsAsc = false;
                else
                   bIsAsc = null;
            }
            else
                bIsAsc = bSortOrderSetting;

            if (bIsAsc == null)
                // no sort
                clearSortColumns();
            else
                setSortColumns(new SortColumn(COLUMN_SELECTED, bIsAsc));
        }
    }

    public void setRefreshListener(RefreshListener listener)
    {
        m_refreshListener = listener;
    }

    /**
     * Releases the table's resources on a background thread, so the caller does not wait for the
     * cleanup.
     */
    public void close()
    {
        AcsGuiUtils.runOffEDT(new Runnable()
        {
            public static final String COPYRIGHT =
                "Licensed Materials - Property of Example Vendor\n" +
                "5733-XJ1\n" +
                "(C) Copyright Example Vendor 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

            public void run()
            {
                m_rsTable.cleanup();
            }
        });
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private class ButtonPanel extends JPanel
    {
        private final JButton m_columnsBtn;
        private final JButton m_saveResultsBtn;
        private final JButton m_loadAllBtn;
        private final JButton m_refreshBtn;
        private final Component[] buttons;

        public ButtonPanel()
        {
            // TRAILING alignment places the buttons at the end edge of the panel.
            super(new FlowLayout(FlowLayout.TRAILING));

            // replaceFirst strips the first '&' from the menu text, so the button label reads
            // without it.
            add(m_columnsBtn = new JButton(Utils.mri(AcsMriKeys_db.MENUITEM_COLUMNS).replaceFirst("&", "")));
            add(m_saveResultsBtn = new JButton(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_RESULTS).replaceFirst("&", "")));
            add(m_loadAllBtn = new JButton(Utils.mri(AcsMriKeys_db.MENUITEM_LOAD_ALL_DATA)));
            add(m_refreshBtn = new JButton(Utils.mri(AcsMriKeys_db.REFRESH)));
            // Refresh is left out of this array, so enableButtons never disables it while a load
            // is running.
            buttons = new Component[] { m_columnsBtn, m_saveResultsBtn, m_loadAllBtn };

            m_columnsBtn.addActionListener(new ActionListener() {
                public static final String COPYRIGHT =
                        "Licensed Materials - Property of Example Vendor\n" +
                        "5733-XJ1\n" +
                        "(C) Copyright Example Vendor 2012, 2017.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void actionPerformed(ActionEvent e) {
                    m_rsTable.showCustomizeColumnsDialog();
                }
            });
            m_saveResultsBtn.addActionListener(new ActionListener() {
                public static final String COPYRIGHT =
                        "Licensed Materials - Property of Example Vendor\n" +
                        "5733-XJ1\n" +
                        "(C) Copyright Example Vendor 2012, 2017.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void actionPerformed(ActionEvent e) {
                    m_rsTable.saveToFile();
                }
            });
            m_loadAllBtn.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener() {
                public static final String COPYRIGHT =
                        "Licensed Materials - Property of Example Vendor\n" +
                        "5733-XJ1\n" +
                        "(C) Copyright Example Vendor 2012, 2017.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void acsPreActionPerformed(ActionEvent e) {
                    // All three buttons in the array are disabled during the pre-action step,
                    // before the potentially long load starts.
                    enableButtons(false);
                }
                public void acsActionPerformed(ActionEvent e) {
                    try {
                        // The Load All button is hidden first, then the rest of the result is
                        // fetched synchronously. The InterruptedException catch covers a load the
                        // user cancelled.
                        AcsGuiUtils.showComponents(false, new Component[] { m_loadAllBtn } );
                        m_rsTable.loadAllResultsSynchronously();
                    }
                    catch (InterruptedException ie) {
                        // user requested to cancel
                        m_rsTable.goAwayAnErrorHappened(ie.getLocalizedMessage());
                    }
                    // Re-enabled after a completed load and after a cancelled one.
                    enableButtons(true);
                }
            }, true));
            m_refreshBtn.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener() {
                public static final String COPYRIGHT =
                        "Licensed Materials - Property of Example Vendor\n" +
                        "5733-XJ1\n" +
                        "(C) Copyright Example Vendor 2012, 2017.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void acsPreActionPerformed(ActionEvent e) {
                    // The button is shown again because a reload starts with a partly fetched
                    // result; stopWorkingOnEDT hides it once fetching is done.
                    showLoadAllBtn(true);
                }
                public void acsActionPerformed(ActionEvent e) {
                    // false keeps the current environment. The listener is notified right after
                    // showData returns.
                    showData(false);
                    if (m_refreshListener != null)
                        m_refreshListener.refreshed();
                }
            }, true));
        }

        public void enableButtons(boolean enable)
        {
            AcsGuiUtils.enableComponents(enable, buttons);
        }
        public void showLoadAllBtn(boolean enable)
        {
            AcsGuiUtils.showComponents(enable, new Component[] { m_loadAllBtn } );
        }
        /**
         * Runs doClick on the event thread, so F5 goes through the same pre-action and action
         * steps as a real press of Refresh.
         */
        public void clickRefresh()
        {
            AcsGuiUtils.runOnEDT(new Runnable()  {
                public static final String COPYRIGHT =
                        "Licensed Materials - Property of Example Vendor\n" +
                        "5733-XJ1\n" +
                        "(C) Copyright Example Vendor 2012, 2017.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void run() {
                    m_refreshBtn.doClick();
                }
            });
        }
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private class RsTableWorkListener implements VaWorkingListener
    {
        public void startWorking(VaWorkingEvent e) {}
        /**
         * The model calls this from its data fetch thread. The Swing work runs on the event
         * thread, after the row inserts the model has already queued there, so a new sorter counts
         * each row once.
         */
        public void stopWorking(VaWorkingEvent e)
        {
            AcsGuiUtils.runOnEDT(new Runnable() {
                public void run() {
                    stopWorkingOnEDT();
                }
            });
        }
        /**
         * Runs on the event thread. A notification whose model result set is no longer m_lastRS
         * returns before anything is changed.
         */
        private void stopWorkingOnEDT()
        {
            // table is busy with a different result set
            if (((VaResultSetModel)m_rsTable.getTable().getModel()).getResultSet() != m_lastRS)
                return;

            // isDoneFetching is true once every row of the result set has been read into the
            // model.
            final boolean bDone = ((VaResultSetModel)m_rsTable.getTable().getModel()).isDoneFetching();


            // Load All is visible only while rows remain to be fetched.
            m_buttons.showLoadAllBtn(!bDone);

            if (bDone)
            {
                List<RowSorter.SortKey> newRSK = null;
                if (isSortSpecified())
                {
                    // remove sort info from the columns, must reapply sort afterwards
                    Utils.applySortColumnsToResultSetTable(m_rsTable, null);
                    // The header indicators were cleared in the previous step. The stored 1-based
                    // SortColumns become 0-based SortKeys, so SortColumn(4, true) becomes
                    // SortKey(3, ASCENDING).
                    final SortColumn[] sortColumns = getSortColumns();
                    newRSK = new ArrayList<RowSorter.SortKey>(sortColumns.length);
                    for (SortColumn info : sortColumns)
                        newRSK.add(new RowSorter.SortKey(info.getIndex()-1, info.isAscending() ? SortOrder.ASCENDING : SortOrder.DESCENDING));
                }
                // A new sorter is built over the current model for each completed fetch. Once a
                // sorter exists, RsHeaderMouseListener hands header clicks to updateRowSorter
                // instead of re-querying.
                TableRowSorter sorter = new TableRowSorter<>(m_rsTable.getTable().getModel());
                m_rsTable.getTable().setRowSorter(sorter);
                if (newRSK != null)
                    sorter.setSortKeys(newRSK);
            }
        }
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private class RsMouseListener extends MouseAdapter
    {
        /**
         * The popup trigger arrives on press on some platforms and on release on others, so both
         * events are checked.
         */
        public void mousePressed(final MouseEvent e)
        {
            showPopupIfTriggered(e);
        }
        public void mouseReleased(final MouseEvent e)
        {
            showPopupIfTriggered(e);
        }
        /**
         * An even click count with the left button launches Visual Explain, but only while the VE
         * menu item is enabled. The event is consumed whether or not anything ran.
         */
        public void mouseClicked(final MouseEvent e)
        {
            try
            {
                // double left click to launch visual explain
                if ((e.getButton() == MouseEvent.BUTTON1) && (e.getClickCount() % 2 == 0) && m_contextMenu.m_ve.isEnabled())
                {
                    // Returns without launching when the click was not on a row that can be
                    // selected.
                    if (!Utils.ensureRowSelectionForMouseEvent(m_rsTable.getTable(), e))
                        return;

                    // invoke the VE action
                    m_contextMenu.actionPerformed(new ActionEvent(m_contextMenu.m_ve, ActionEvent.ACTION_PERFORMED, m_contextMenu.m_ve.getActionCommand()));
                }
            }
            finally
            {
                e.consume();
            }
        }

        private void showPopupIfTriggered(final MouseEvent e)
        {
            try
            {
                if (!e.isPopupTrigger())
                    return;

                // if the user did not right-click on a row, don't show the menu
                if (!Utils.ensureRowSelectionForMouseEvent(m_rsTable.getTable(), e))
                    return;

                // Frame 1 of a new exception's stack trace is the direct caller, mousePressed or
                // mouseReleased, and that name goes into the log line.
                StackTraceElement[] stack = (new Exception()).getStackTrace();
                AcsLogUtil.logFine("In " + stack[1].getClassName() + '.' + stack[1].getMethodName() + " - Showing context menu");

                // Shows the menu at the click position in table coordinates. The row under the
                // pointer has already been selected.
                m_contextMenu.show(m_rsTable.getTable(), e.getX(), e.getY());

            }
            finally
            {
                e.consume();
            }
        }
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private class RsHeaderMouseListener extends MouseAdapter
    {
        public void mouseClicked(final MouseEvent e1)
        {
            // Popup triggers and right-button clicks never change the sort.
            if (e1.isPopupTrigger() || e1.getButton() == MouseEvent.BUTTON3)
                return;

            // if a row sorter is already installed, all results are loaded
            if (m_rsTable.getTable().getRowSorter() == null)
            {
                // No row sorter yet means the result may still be partial, so sorting is done
                // either by the server or after loading every row.
                if (m_bServerSideSorting)
                {
                    // Only a click over an actual column updates the sort and re-queries.
                    // showData(false) keeps the environment and sends the new ORDER BY value.
                    if (m_rsTable.getTable().columnAtPoint(e1.getPoint())>=0)
                    {
                        setSortInfo(e1);
                        showData(false);
                    }
                }
                else
                {
                    // Asks the user whether to load all data, with a prefix message saying that
                    // sorting needs the whole result. Answering No leaves the sort unchanged.
                    final AcsInquiryMessage msg = new AcsInquiryMessage(AcsMriKeys_db.MSG_WOULD_YOU_LIKE_TO_LOAD_ALL_DATA, new AcsInquiryMessage.InquiryChoice[]{ AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO } );
                    msg.setPrefixMessage(new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_db.MSG_MUST_LOAD_ALL_DATA_TO_SORT));
                    if(AcsInquiryMessage.InquiryChoice.YES.equals(AcsMsgUtil.inqmsg(ShowStmtsResultsPanel.this, msg)))
                    {
                        AcsGuiUtils.runOffEDT(new Runnable() {
                            public static final String COPYRIGHT =
                                    "Licensed Materials - Property of Example Vendor\n" +
                                    "5733-XJ1\n" +
                                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                            public void run() {
                                try {
                                    // Runs off the event thread because
                                    // loadAllResultsSynchronously blocks until every row is
                                    // fetched. The sort is recorded first, and updateRowSorter
                                    // afterwards syncs m_sortColumns with whatever sorter is
                                    // installed by then.
                                    setSortInfo(e1);

                                    m_rsTable.loadAllResultsSynchronously();

                                    updateRowSorter();
                                }
                                catch (InterruptedException ie)
                                {
                                    // user requested to cancel
                                    m_rsTable.goAwayAnErrorHappened(ie.getLocalizedMessage());
                                }
                            }
                        });
                    }
                }
            }
            else
                updateRowSorter();
        }
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private class RsKeyListener extends KeyAdapter
    {
        public void keyPressed(KeyEvent e)
        {
            // Enter goes through the same synthetic menu event as a double click, and only while
            // the VE item is enabled.
            if (e.getKeyCode() == KeyEvent.VK_ENTER && m_contextMenu.m_ve.isEnabled())
             {
                // invoke the VE action
                m_contextMenu.actionPerformed(new ActionEvent(m_contextMenu.m_ve, ActionEvent.ACTION_PERFORMED, m_contextMenu.m_ve.getActionCommand()));
            }
            else if (e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU)
            {
                // getSelectedRow returns -1 when no row is selected, and in that case no menu is
                // shown.
                if (0 > m_rsTable.getTable().getSelectedRow())
                    return;

                Point p = Utils.getContextMenuLocationForTable(m_rsTable.getTable());
                m_contextMenu.show(m_rsTable.getTable(), p.x, p.y);
            }
            else if (e.getKeyCode() == KeyEvent.VK_F5)
            {
                // Goes through clickRefresh, so F5 also re-shows Load All and notifies the refresh
                // listener.
                m_buttons.clickRefresh();
            }
        }
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private class ContextMenu extends AcsJPopupMenu implements ActionListener
    {
        /**
         * Read by the mouse and key listeners: its enabled state gates double click and Enter, and
         * it serves as the source of the synthetic events they send.
         */
        private JMenuItem m_ve;
        /**
         * This field and the next three, plus the plan menu fields, are created only for the live
         * plan cache and stay null for every other source type.
         */
        private JMenuItem m_showLongestRuns;
        private JMenuItem m_showActiveJobs;
        private JMenuItem m_showJobHist;
        private JMenuItem m_showUserHist;
        private JMenuItem m_workWithStmt;
        private JMenuItem m_workWithStmtAndVars;
        private JMenuItem m_saveToNew;
        private JMenu     m_menuPlan;
        private JMenuItem m_planChangeScore;
        private JMenuItem m_planDelete;

        /**
         * Target data set of the last successful Save To New. It is passed to the next dialog
         * opened from this menu.
         */
        private PerformanceData m_targetDataForCopy = null;

        /**
         * The Visual Explain item is added first and marked as the default action. Live-plan-cache
         * sources also get the four history and job items and the Plan submenu.
         */
        public ContextMenu()
        {
            add(Utils.setDefaultAction(m_ve = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN))));
            if (m_pd.m_type == PerformanceData.Type.LIVE_PLAN_CACHE)
            {
                add(m_showLongestRuns = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_LONGEST_RUNS)));
                add(m_showActiveJobs = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_ACTIVE_JOBS)));
                add(m_showJobHist = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_JOB_HISTORY)));
                add(m_showUserHist = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_USER_HISTORY)));
            }
            add(m_workWithStmt = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT)));
            add(m_workWithStmtAndVars = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT_AND_VARIABLES)));
            add(m_saveToNew = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_TO_NEW)));
            if (m_pd.m_type == PerformanceData.Type.LIVE_PLAN_CACHE)
            {
                add(m_menuPlan = new JMenu(Utils.mri(AcsMriKeys_db.MENU_PLAN)));
                m_menuPlan.add(m_planChangeScore = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_CHANGE_PLAN_SCORE)));
                m_menuPlan.add(m_planDelete = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_DELETE).replaceFirst("&", "")));
            }
            // Registers this menu as the listener for its items, so actionPerformed receives every
            // choice.
            Utils.setActionListenerForMenu(this, this);
        }

        /**
         * Dispatches on the identity of the event source. Items that were never created are null,
         * and no real source equals null, so their branches never run for other source types.
         */
        public void actionPerformed(ActionEvent ae)
        {
            Object o = ae.getSource();
            if (o == m_ve)
                this.visualExplain();
            else if (o == m_workWithStmt)
                workWithStatement();
            else if (o == m_workWithStmtAndVars)
            {
                // Live-plan-cache rows go through a temporary snapshot to find the values to
                // substitute. Other sources build the report directly from m_pd.
                if (m_pd.m_type == PerformanceData.Type.LIVE_PLAN_CACHE)
                    this.workWithStatementAndVariablesPlanCache();
                else
                    workWithStatementAndVariables();
            }
            else if (o == m_saveToNew)
            {
                saveToNew(m_rsTable);
            }
            else if (o == m_showUserHist)
            {
                showUserHistory();
            }
            else if ( (o == m_showActiveJobs) || (o == m_showJobHist) )
            {
                showRelatedJobs(o);
            }
            else if (o == m_showLongestRuns)
            {
                showLongestRuns();
            }
            else if (o == m_planChangeScore)
            {
                this.changePlanScore();
            }
            else if (o == m_planDelete)
            {
                this.deletePlan();
            }
        }

        /**
         * Returns the last model column of each selected view row as a string, in selection order.
         * getModelValueAtFromView converts view rows to model rows, so sorting does not change
         * which values are read. An empty selection yields an empty list.
         */
        private List<String> getSelectedStatements(AcsResultSetTable tbl)
        {
            LinkedList<String> stmts = new LinkedList<String>();
            int qqjfld = tbl.getTable().getModel().getColumnCount() - 1;
            for (int i : tbl.getTable().getSelectedRows())
                stmts.add(tbl.getModelValueAtFromView(i, qqjfld).toString());
            return stmts;
        }

        /**
         * Prompts for a new score, showing the plan value of the first selected row, then applies
         * it to all selected statements in the background and reloads the table.
         */
        private void changePlanScore()
        {
        	// getSelectedRow gives the first selected view row. Model column 13 of that row is the
        	// value shown in the prompt.
        	String planId = m_rsTable.getModelValueAtFromView(m_rsTable.getTable().getSelectedRow(), 13).toString();

        	try
        	{
	        	// Returns the text the user typed. Cancelling, or having no console to ask on,
	        	// ends up in the logging catch clauses below, and nothing is changed.
	        	final String score = AcsMsgUtil.txtInqMsg(ShowStmtsResultsPanel.this,
        			AcsMriKeys_db.MSG_CHANGE_PLAN_SCORE, planId, false);

	        	AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
					public static final String COPYRIGHT =
						"Licensed Materials - Property of Example Vendor\n" +
						"5733-XJ1\n" +
						"(C) Copyright Example Vendor 2012, 2017.\n" +
						"All Rights Reserved.\n" +
						"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";
					public void run()
					{
						try {
							// Long.valueOf rejects non-numeric text with NumberFormatException.
							// That is caught here together with any call failure and shown to the
							// user.
							ShowStmtsSPCaller.changePlanScore(m_env, Long.valueOf(score), getSelectedStatements(m_rsTable));
						}
						catch (Exception e) {
							AcsMsgUtil.msg(ShowStmtsResultsPanel.this, e);
						}
			        	// Reloads even when the change failed, so the table reflects the server's
			        	// current state.
			        	showData(false);
					}
	        	});
        	}
        	catch (AcsUserCanceledException e) { AcsLogUtil.logFine(e); }
        	catch (AcsCouldNotAllocateConsoleException e) { AcsLogUtil.logFine(e); }
        }
        /**
         * Deletes the plans of all selected statements after a Yes/No confirmation. Any answer
         * other than Yes returns without contacting the server.
         */
        private void deletePlan()
        {
        	// ask for confirmation
        	AcsInquiryMessage.InquiryChoice choice = AcsMsgUtil.inqmsg(this,
    			new AcsInquiryMessage(AcsMriKeys_db.MSG_DELETE_PLAN,
					new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO }));

        	if (choice.equals(AcsInquiryMessage.InquiryChoice.YES) == false)
        		return;

        	// delete the plans in the background
        	AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
    			public static final String COPYRIGHT =
					"Licensed Materials - Property of Example Vendor\n" +
					"5733-XJ1\n" +
					"(C) Copyright Example Vendor 2012, 2017.\n" +
					"All Rights Reserved.\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";
				public void run()
				{
		        	try {
						// The selection is read again inside the background task, at the time it
						// runs. The reload that follows happens whether or not the delete
						// succeeded.
						ShowStmtsSPCaller.deletePlans(m_env, getSelectedStatements(m_rsTable));
					}
		        	catch (AcsException e) {
		        		AcsMsgUtil.msg(ShowStmtsResultsPanel.this, e);
					}
		        	showData(false);
				}
        	});
        }
        /**
         * Opens SaveStatementsDialog for the statement identifiers selected in the given table.
         * The table may be the main one or a longest-runs table.
         */
        private void saveToNew(AcsResultSetTable tbl)
        {
        	Window parent = AcsGuiUtils.getParentWindow(tbl);
            SaveStatementsDialog dlg = new SaveStatementsDialog(parent, m_pd, this.getSelectedStatements(tbl), this.m_targetDataForCopy, m_env);
            dlg.setLocationRelativeTo(parent);
            dlg.setVisible(true);
            // Checked after setVisible returns. Only a successful save replaces the remembered
            // target.
            if (dlg.wasSaveSuccessful())
            	m_targetDataForCopy = dlg.getTargetDataSet();
        }
        /**
         * Joins model column 5 of each selected row into one script, each statement ending in ';'
         * and separated by a blank line. Two rows "SELECT A FROM T" and "SELECT B FROM U" give
         * "SELECT A FROM T;\r\n\r\nSELECT B FROM U;". With no rows selected, nothing is launched.
         */
        private void workWithStatement()
        {
            StringBuilder allSQL = new StringBuilder();
            int desiredColumn = 5;

            for (int row : m_rsTable.getTable().getSelectedRows())
            {
                final String sql = m_rsTable.getModelValueAtFromView(row, desiredColumn).toString();
                if (0<allSQL.length())
                    allSQL.append("\r\n\r\n");
                allSQL.append(sql + ';');
            }
            if (0 == allSQL.length())
                return;

            launchRss(m_systemConfig, m_env.getDatabaseName(), allSQL.toString());
        }
        /**
         * Every path that opens RunSqlScripts from this menu goes through here, so the window is
         * always created on the event thread whatever thread the caller is on.
         */
        private void launchRss(final AcsSystemConfig system, final String database, final String workWithStatement)
        {
            // RunSqlScripts expects to be launched on the EDT
            AcsGuiUtils.runOnEDT(new Runnable() {
                public static final String COPYRIGHT =
                        "Licensed Materials - Property of Example Vendor\n" +
                        "5733-XJ1\n" +
                        "(C) Copyright Example Vendor 2012, 2017.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";
                public void run()
                {
                    new RunSqlScripts(ShowStmtsResultsPanel.this).show(system, database, workWithStatement, false);
                }
            });
        }
        /**
         * Copies the statement text (column 5), identifier (last column) and time (column 0) of
         * each selected row into Properties on the calling thread, before the background work
         * begins.
         */
        private void workWithStatementAndVariablesPlanCache()
        {
        	final ArrayList<Properties> rowDetails = new ArrayList<Properties>();

            for (int row : m_rsTable.getTable().getSelectedRows())
            {
                final Properties rowProps = new Properties();
                final String sql = m_rsTable.getModelValueAtFromView(row, 5).toString();
                final String qqjfld = m_rsTable.getModelValueAtFromView(row, m_columnCount-1).toString();
                final String time = m_rsTable.getModelValueAtFromView(row, 0).toString();

                rowProps.put("sql", sql);
                rowProps.put("qqjfld", qqjfld);
                rowProps.put("time", time);
                rowDetails.add(rowProps);
            }

            workWithStatementAndVariablesPlanCache(m_rsTable, rowDetails);
        }
        /**
         * Builds one script of statements with their variable values substituted, for rows from
         * either the main table or a longest-runs table. A temporary snapshot is created for the
         * duration, and the script opens in RunSqlScripts.
         */
        private void workWithStatementAndVariablesPlanCache(final Component parent, final ArrayList<Properties> rowDetails)
        {
            AcsGuiUtils.runOffEDT(new Runnable()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Vendor\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void run()
                {
                    // The please-wait dialog wraps the work, and run() is called directly from
                    // this background thread.
                    new AcsPleaseWaitDialog(m_rsTable, true, new Runnable() {
                        public static final String COPYRIGHT =
                            "Licensed Materials - Property of Example Vendor\n" +
                            "5733-XJ1\n" +
                            "(C) Copyright Example Vendor 2012, 2017.\n" +
                            "All Rights Reserved.\n" +
                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                        public void run()
                        {
                            ControlFileManager cfMgr = new ControlFileManager(m_env);
                            PCSnapshot pd = null;
                            try
                            {
                                // Registers a uniquely named snapshot file in QTEMP. The returned
                                // file name is trimmed before use, and the same file is used later
                                // in the lookup query.
                                final String uName = PerformanceData.generateUniqueName(m_env);
                                final String fileName = cfMgr.register(uName, "QTEMP", PerformanceData.Type.PC_SNAPSHOT);
                                pd = new PCSnapshot(uName, "QTEMP", fileName.trim());

                                final AnalysisReportEngine engine = new AnalysisReportEngine(m_env, pd);
                                final AnalysisReportEngine.RunOption option = AnalysisReportEngine.RunOption.GET_RESULTS;

                                StringBuilder allSQL = new StringBuilder();
                                for (Properties rowProps : rowDetails)
                                {
                                	final String sql = (String)rowProps.get("sql");
                                	String qqjfld = (String)rowProps.get("qqjfld");
                                	String time = (String)rowProps.get("time");
                                	// lrtime is put in only by the longest-runs action. Rows from
                                	// the main table leave it null, so no time-run comment is
                                	// written for them.
                                	final String lrtime = (String)rowProps.get("lrtime");

                                	final ArrayList<String> stmtIDs = new ArrayList<String>();
                                	stmtIDs.add(qqjfld);

                                	// Copies this row's statement into the temporary snapshot so
                                	// the report can be run against snapshot data.
                                	ShowStmtsSPCaller.saveToSnapshot(m_env, pd, stmtIDs, true);

			                    	// look up the statement identifier and time recorded in the snapshot
			                    	final StringBuilder baseSql = new StringBuilder();
			                    	// Reads identifier and time from the snapshot rows whose QQRID
			                    	// is 1000.
			                    	baseSql.append("SELECT DISTINCT QQJFLD, QQTIME FROM ");
			                    	baseSql.append("QTEMP" + m_env.getSeparator() + fileName);
			                    	baseSql.append(" WHERE QQRID = 1000");
			                    	AcsLogUtil.logFine("Statement lookup: " + baseSql.toString());

			                    	ResultSet rs = null;
			                    	try {
			                    		rs = m_env.getConnection().createStatement().executeQuery(baseSql.toString());
				                    	// Only the first matching row is used. When there is none,
				                    	// the identifier and time read from the table row stay in
				                    	// effect.
				                    	if (rs.next())
				                    	{
				                            qqjfld = rs.getString(1);
				                            time = rs.getString(2);
				                    	}
			                    	}
			                    	finally {
			                    		// Closes the result set and its statement even when the
			                    		// query throws.
			                    		Utils.closeRSandStmt(rs);
			                    	}


                                    // The identifier is sent as an SQL hex literal, for example
                                    // X'0A1B', together with "0" and the row time, as the three
                                    // values of the "RV" report.
                                    final String[] vals = new String[] { "X'" + qqjfld + "'", "0", time };
                                    final AnalysisReport realReport = new AnalysisReport("RV", null, vals);

                                    String sql2 = engine.getReportSQL(realReport, option);
                                    // When the report gives no SQL, the original statement is used
                                    // instead, preceded by an SQL comment carrying the failure
                                    // message, so the script still contains every selected row.
                                    if (AcsStringUtil.isNullOrEmptyString(sql2))
                                    {
                                        final String logMsg = Utils.mri(AcsMriKeys_db.MSG_FAILED_TO_RETRIEVE_STATEMENT_AND_VARIABLES);
                                        AcsLogUtil.logFine(logMsg);
                                        String logMsgComment = Utils.createSqlComment(logMsg);
                                        sql2 = logMsgComment + "\r\n" + sql;
                                    }

                                    if (allSQL.length() > 0)
                                        allSQL.append("\r\n\r\n");

                                    // For longest-run rows, an SQL comment with the run time label
                                    // and value comes before that statement.
                                    if (AcsStringUtil.isValidNonEmptyString(lrtime))
                                    	allSQL.append(Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_TIME_RUN) + ' ' + lrtime + "\r\n"));

                                    allSQL.append(sql2 + ';');
                                }

                                // RunSqlScripts expects to be launched on the EDT
                                launchRss(m_env.getSystemConfig(), m_env.getDatabaseName(), allSQL.toString());
                            }
                            catch (Exception e)
                            {
                                AcsLogUtil.logSevere(e);
                                AcsMsgUtil.msg(m_rsTable, e);
                            }
                            finally
                            {
                                // pd is non-null only if the snapshot object was created. It is
                                // then deleted whether the script was built or an exception was
                                // shown, and a failed delete is only logged.
                                if (pd != null)
                                {
                                    try
                                    {
                                        cfMgr.delete(pd, true);
                                    }
                                    catch (Exception e) { AcsLogUtil.logFine("Failed to delete snapshot: " + e.getMessage()); }
                                }
                            }
                        }
                    }).run();
                }
            });
        }
        /**
         * Builds a script for statements from a monitor or snapshot source. It runs the "RV"
         * report against m_pd with each row's identifier, refresh count and time, then opens the
         * joined script in RunSqlScripts.
         */
        private void workWithStatementAndVariables()
        {
        	final ArrayList<Properties> rowDetails = new ArrayList<Properties>();
            int qqjfldModel = m_columnCount - 1;
            // Reads the refresh count column as text and passes it to the report unchanged. This
            // differs from visualExplain, which turns it into an int.
            int refreshModel = m_columnCount - 3;

            for (int row : m_rsTable.getTable().getSelectedRows())
            {
                final Properties rowProps = new Properties();
                final String sql = m_rsTable.getModelValueAtFromView(row, 5).toString();
                final String qqjfld = m_rsTable.getModelValueAtFromView(row, qqjfldModel).toString();
                final String refresh = m_rsTable.getModelValueAtFromView(row, refreshModel).toString();
                final String time = m_rsTable.getModelValueAtFromView(row, 0).toString();

                rowProps.put("sql", sql);
                rowProps.put("qqjfld", qqjfld);
                rowProps.put("refresh", refresh);
                rowProps.put("time", time);
                rowDetails.add(rowProps);
            }

            AcsGuiUtils.runOffEDT(new Runnable()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Vendor\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void run()
                {
                    new AcsPleaseWaitDialog(m_rsTable, true, new Runnable() {
                        public static final String COPYRIGHT =
                            "Licensed Materials - Property of Example Vendor\n" +
                            "5733-XJ1\n" +
                            "(C) Copyright Example Vendor 2012, 2017.\n" +
                            "All Rights Reserved.\n" +
                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                        public void run()
                        {
                            // No temporary snapshot is needed here; the report runs directly
                            // against the panel's data source.
                            final AnalysisReportEngine engine = new AnalysisReportEngine(m_env, m_pd);
                            final AnalysisReportEngine.RunOption option = AnalysisReportEngine.RunOption.GET_RESULTS;

                            StringBuilder allSQL = new StringBuilder();
                            for (Properties rowProps : rowDetails)
                            {
                            	final String sql = (String)rowProps.get("sql");
                            	final String qqjfld = (String)rowProps.get("qqjfld");
                            	final String refresh = (String)rowProps.get("refresh");
                            	final String time = (String)rowProps.get("time");
                                final String[] vals = new String[] { "X'" + qqjfld + "'", refresh, time };
                                final AnalysisReport realReport = new AnalysisReport("RV", null, vals);

                                String sql2 = engine.getReportSQL(realReport, option);
                                // As in the plan cache path, a missing report SQL falls back to
                                // the original text under a failure comment.
                                if (AcsStringUtil.isNullOrEmptyString(sql2))
                                {
                                    final String logMsg = Utils.mri(AcsMriKeys_db.MSG_FAILED_TO_RETRIEVE_STATEMENT_AND_VARIABLES);
                                    AcsLogUtil.logFine(logMsg);
                                    String logMsgComment = Utils.createSqlComment(logMsg);
                                    sql2 = logMsgComment + "\r\n" + sql;
                                }

                                if (allSQL.length() > 0)
                                    allSQL.append("\r\n\r\n");

                                allSQL.append(sql2 + ';');
                            }

                            // RunSqlScripts expects to be launched on the EDT
                            launchRss(m_env.getSystemConfig(), m_env.getDatabaseName(), allSQL.toString());
                        }
                    }).run();
                }
            });
        }
        /**
         * Gathers statement text, identifier and an integer refresh count for each selected row,
         * then launches Visual Explain for each of them. Live-plan-cache rows always use refresh
         * 0.
         */
        private void visualExplain()
        {
        	final ArrayList<Properties> rowDetails = new ArrayList<Properties>();
        	int qqjfldModel = m_columnCount - 1;
        	int refreshModel = m_columnCount - 3;
            for (int row : m_rsTable.getTable().getSelectedRows())
            {
                final Properties rowProps = new Properties();
                final String sql = m_rsTable.getModelValueAtFromView(row, 5).toString();
                final String qqjfld = m_rsTable.getModelValueAtFromView(row, qqjfldModel).toString();

                int refresh;
                if (m_pd.m_type == PerformanceData.Type.LIVE_PLAN_CACHE)
                	refresh = 0;
                else
                {
                	String refreshS = (String) m_rsTable.getModelValueAtFromView(row, refreshModel);
                    // An empty value or a lone "-" counts as 0, and so does any other non-numeric
                    // text after the catch below. "12" gives 12, while "-" and "abc" both give 0.
                    if (AcsStringUtil.isNullOrEmptyString(refreshS) || refreshS.trim().equals("-"))
                        refreshS = "0";  // an empty or '-' refresh count is treated as 0
                    try {
                        refresh = (new Integer(refreshS)).intValue();
                    }
                    catch (NumberFormatException e)
                    {
                        AcsLogUtil.logFine("Value in Refresh Count column is not a number");
                        refresh = 0;
                    }
                }

                rowProps.put("sql", sql);
                rowProps.put("qqjfld", qqjfld);
                // Stored as an Integer object, not a string; the launcher reads it back with an
                // (Integer) cast.
                rowProps.put("refresh", refresh);
                rowDetails.add(rowProps);
            }
            visualExplain(m_rsTable, rowDetails);
        }
        /**
         * Runs as an asynchronous please-wait task. Each row's Visual Explain window opens on the
         * event thread with its own environment and data source where possible. A failing row is
         * reported and the loop moves on, except that a snapshot failure ends the whole task.
         */
        private void visualExplain(Component parent, final ArrayList<Properties> rowDetails)
        {
            AcsPleaseWaitDialog.runTaskAsynchronously(parent, new Runnable() {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Vendor\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void run()
                {
                    for (Properties rowProps : rowDetails)
                    {
                        try
                        {
                        	final String sql = (String)rowProps.get("sql");
                        	final String qqjfld = (String)rowProps.get("qqjfld");
                        	// Set only by the longest-runs action. When present, it becomes the
                        	// query ID instead of this row's identifier.
                        	final String base_qqjfld = (String) rowProps.get("base_qqjfld");
                        	final int refresh = (Integer)rowProps.get("refresh");

                        	DBEnvironment tempEnv = null;
                        	try {
                        		// Tries to give Visual Explain a private environment copied from
                        		// m_env. On failure, m_env itself is used and the choice of
                        		// environment option below follows from that.
                        		tempEnv = DBEnvironment.newInstance(m_env, ShowStmtsResultsPanel.this);
                        	}
                        	catch(Exception e)
                        	{
                        		AcsLogUtil.logFine(this.getClass().getCanonicalName() + ": Unable to obtain private DBEnvironment");
                        	}
                        	final boolean bIsTempEnv = (tempEnv != null);
                        	final DBEnvironment envForVe = (bIsTempEnv ? tempEnv : m_env);

                        	final PerformanceData pdForVe;
                        	if (m_pd.m_type == PerformanceData.Type.LIVE_PLAN_CACHE)
                        	{
                        		try
                        		{
		                        	// For the live plan cache, a QTEMP snapshot holding only this
		                        	// statement's identifier is built. The include-OS-activity
		                        	// setting is copied from the panel's filter.
		                        	final String uName = PerformanceData.generateUniqueName(envForVe);
		                            final String fName = new ControlFileManager(envForVe).register(uName, "QTEMP", PerformanceData.Type.PC_SNAPSHOT);
		                            pdForVe = new PCSnapshot(uName, "QTEMP", fName.trim());

		                            final ShowStmtsFilter filter = new ShowStmtsFilter();
		                            ArrayList<String> stmtIDs = new ArrayList<String>();
		                            stmtIDs.add(qqjfld);
		                            filter.setStatementIDs(stmtIDs);
		                            if (m_filter.isIncludeOSActivity())
		                            	filter.setIncludeOSActivity(true);
		                            ShowStmtsSPCaller.saveToSnapshot(envForVe, pdForVe, filter, false);
                        		}
                        		catch (Exception e) {
                        			AcsLogUtil.logSevere(e);
                        			AcsMsgUtil.msg(m_rsTable, e);
                        			// Returning here ends the whole task, so later selected rows
                        			// get no Visual Explain window.
                        			return;
                        		}
                        	}
                        	else
                        	{
	                            if (m_pd.isTemporary())
	                                pdForVe = m_pd;
	                            else
	                                pdForVe = m_pd;
                        	}

                            // The live-plan-cache snapshot exists only for Visual Explain, so it
                            // is always allowed to delete it and never prompts to save it.
                            final boolean bDeleteUnsavedTempMonitor;
                            if (m_pd.m_type == PerformanceData.Type.LIVE_PLAN_CACHE)
                            	bDeleteUnsavedTempMonitor = true;
                            else
                            	bDeleteUnsavedTempMonitor = m_bAllowVeToDeleteUnsavedTempMonitor;

                            final boolean bPromptToSaveTempMonitor;
                            if (m_pd.m_type == PerformanceData.Type.LIVE_PLAN_CACHE)
                            	bPromptToSaveTempMonitor = false;
                            else
                            	bPromptToSaveTempMonitor = true;

                            VisualExplain.EnvironmentOption envOption;
                            final byte[] queryID;

                            // Sharing is requested only when the fallback shared m_env is in use;
                            // a private environment is marked as temporary.
                            if (envForVe == m_env)
                                envOption = VisualExplain.EnvironmentOption.SHARE_IF_POSSIBLE;
                            else
                                envOption = VisualExplain.EnvironmentOption.USING_TEMPORARY;


                            // Converts the hex identifier text into the query ID bytes. Text of
                            // odd length or with non-hex characters throws, and the outer catch
                            // reports it for this row.
                            queryID = Hex.decodeHex(AcsStringUtil.isValidNonEmptyString(base_qqjfld) ? base_qqjfld.toCharArray() : qqjfld.toCharArray());

                            AcsGuiUtils.runOnEDT(new Runnable() {
                                public static final String COPYRIGHT =
                                        "Licensed Materials - Property of Example Vendor\n" +
                                        "5733-XJ1\n" +
                                        "(C) Copyright Example Vendor 2012, 2017.\n" +
                                        "All Rights Reserved.\n" +
                                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                                public void run()
                                {
                                	try {
	                                    // Both temporary flags come from the data source actually
	                                    // passed in, which is the new snapshot for the live plan
	                                    // cache or m_pd otherwise.
	                                    VisualExplain.launch(VisualExplain.Operation.EXPLAIN, envForVe,
		                                                     envOption, pdForVe, null,
		                                                     pdForVe.isTemporary(), pdForVe.isTemporary(),
		                                                     bPromptToSaveTempMonitor, bDeleteUnsavedTempMonitor,
		                                                     queryID, sql, refresh, ShowStmtsResultsPanel.this);
                                	}
                                	catch (Exception e)
                                	{
                                		AcsLogUtil.logSevere(e);
                                		AcsMsgUtil.msg(m_rsTable, e);
                                	}
                                }
                            });

                        }
                        catch (Exception e)
                        {
                            AcsLogUtil.logSevere(e);
                            AcsMsgUtil.msg(m_rsTable, e);
                        }
                    }
                }
            });
        }
        /**
         * Opens a window listing user history for the statements selected in the main table. From
         * that window, a Show Statements view can be opened for each selected user.
         */
        private void showUserHistory()
        {
            final AcsResultSetTable uhTable = new AcsResultSetTable();
            // Bit data is shown as characters in this table and in the other related-result tables
            // built below.
            uhTable.setBitDataAsChar(true);
            uhTable.setStickyColumnsId("ShowStmtsLivePCUserHist.2");

            final String title = Utils.mri(AcsMriKeys_db.TITLE_USER_HISTORY, m_env.getSystemAndDBForPanelTitle());
            // getSelectedStatements runs inside the refresher, so every refresh uses the main
            // table's selection at that time, not the selection when the window opened.
            final AcsResultSetWindow.RefreshedResultSetGetter refresher = new AcsResultSetWindow.RefreshedResultSetGetter() {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Vendor\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public ResultSet getRefreshResultSet() throws AcsException
                {
                    try
                    {
                        return ShowStmtsSPCaller.getUserHistory(m_env, m_pd, getSelectedStatements(m_rsTable));
                    }
                    catch (Exception e) { e.printStackTrace(); throw AcsException.getFromException(e); }
                }
            };

            final Runnable showUserStmts = new Runnable()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Vendor\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void run()
                {
                    // Model column 0 of each selected history row is read as the user name. One
                    // new ShowStmts window opens per selected user, sharing m_env and m_pd and
                    // loading when shown.
                    int userColIdx = 0;
                    for (int i : uhTable.getTable().getSelectedRows())
                    {
                        String user = uhTable.getModelValueAtFromView(i, userColIdx).toString();

                        ShowStmtsFilter filter = new ShowStmtsFilter();
                        filter.setUser(user);
                        ShowStmts stmts = new ShowStmts(ShowStmtsResultsPanel.this, m_env, m_pd, filter);
                        stmts.setLoadOnDisplay(true);
                        stmts.setVisible(true);
                    }
                }
            };
            List<AcsPair<String, Runnable>> actions = new LinkedList<AcsPair<String, Runnable>>();
            actions.add(new AcsPair<String, Runnable>(Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS_USER_HAS_RUN), showUserStmts));

            final AcsResultSetWindow w = new AcsResultSetWindow(ShowStmtsResultsPanel.this, title, uhTable, false,
                                                                null, refresher, actions);
            w.setVisible(true);
        }
        /**
         * Opens a window of active jobs or job history, depending on which menu item sent the
         * event. The selected statement identifiers are captured once, when the window is built.
         */
        private void showRelatedJobs(Object src)
        {
            final String title;
            final AcsResultSetTable rjTable = new AcsResultSetTable();
            rjTable.setBitDataAsChar(true);

            if (m_showActiveJobs == src)
            {
                rjTable.setStickyColumnsId("ShowStmtsLivePCActiveJobs.2");
                title = Utils.mri(AcsMriKeys_db.TITLE_ACTIVE_JOBS, m_env.getSystemAndDBForPanelTitle());
            }
            else if (m_showJobHist == src)
            {
                rjTable.setStickyColumnsId("ShowStmtsLivePCJobHist.2");
                title = Utils.mri(AcsMriKeys_db.TITLE_JOB_HISTORY, m_env.getSystemAndDBForPanelTitle());
            }
            else
                title = Utils.mri(AcsMriKeys_db.TITLE_GENERIC, ((AbstractButton)src).getText(), m_env.getSystemAndDBForPanelTitle());

            // Captured once, unlike showUserHistory: refreshing this window keeps querying the
            // statements selected when it opened.
            final List<String> joinFields = getSelectedStatements(m_rsTable);

            final AcsResultSetWindow.RefreshedResultSetGetter refresher = new AcsResultSetWindow.RefreshedResultSetGetter() {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Vendor\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public ResultSet getRefreshResultSet() throws AcsException
                {
                    try
                    {
                        // Any other source raises an exception, which is rethrown as an
                        // AcsException for the window to handle.
                        if (m_showActiveJobs == src)
                            return ShowStmtsSPCaller.getActiveJobs(m_env, m_pd, joinFields);
                        else if (m_showJobHist == src)
                            return ShowStmtsSPCaller.getJobHistory(m_env, m_pd, joinFields);
                        else
                            throw new Exception("Invalid related job action");
                    }
                    catch (Exception e) { e.printStackTrace(); throw AcsException.getFromException(e); }
                }
            };

            final Runnable showJobLog = new Runnable() {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Vendor\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                public void run()
                {
                    // Model columns 0, 1 and 2 of each selected job row are read as job number,
                    // user and name. The job log for each is shown using the panel's system name.
                    for (int i : rjTable.getTable().getSelectedRows())
                    {
                        String jobNbr = rjTable.getModelValueAtFromView(i, 0).toString();
                        String jobUser = rjTable.getModelValueAtFromView(i, 1).toString();
                        String jobName = rjTable.getModelValueAtFromView(i, 2).toString();
                        new AcsJob(jobName, jobUser, jobNbr, m_env.getSystemName()).showJobLog(m_env, rjTable, (Component)src);
                    }
                }
            };
            final List<AcsPair<String, Runnable>> actions = new LinkedList<AcsPair<String, Runnable>>();
            actions.add(new AcsPair<String, Runnable>(Utils.mri(AcsMriKeys_db.MENUITEM_JOB_LOG), showJobLog));

            final AcsResultSetWindow w = new AcsResultSetWindow(ShowStmtsResultsPanel.this, title, rjTable, false, null, refresher, actions);
            w.setVisible(true);
        }
        /**
         * Opens one longest-runs window per selected statement. Each window has a read-only,
         * formatted copy of the statement above the list, and actions for Visual Explain,
         * RunSqlScripts, save and removal of runs.
         */
        private void showLongestRuns()
        {
            // Changes the shared jsyntaxpane configuration for DefaultSyntaxKit before any pane is
            // created. The popup keeps only copy, select-all, find and find-next, and the listed
            // editing actions are removed.
            Configuration config = DefaultSyntaxKit.getConfig(DefaultSyntaxKit.class);
            config.put("PopupMenu", "copy-to-clipboard,-,select-all,-,find,find-next");
            config.remove("Action.goto-line");
            config.remove("Action.show-abbs");
            config.remove("Action.complete-word");
            config.remove("Action.jump-to-pair");
            config.remove("Action.dup-lines-up");
            config.remove("Action.dup-lines-down");
            config.remove("Action.toggle-comments");
            config.remove("Action.delete-lines");

            final SQLFormatter m_formatter = SqlFmtSettings.getInstance().getFormatter();
            for (int i : m_rsTable.getTable().getSelectedRows())
            {
                final String sql = m_rsTable.getModelValueAtFromView(i, 5).toString();
                // The main-table identifier of this statement. The longest-runs query uses it, and
                // Visual Explain uses it as base_qqjfld.
                final String baseQqjfld = m_rsTable.getModelValueAtFromView(i, m_columnCount - 1).toString();

                final AcsJSyntaxPane lrSQLPane = new AcsJSyntaxPane();
                lrSQLPane.setLineNumbersVisible(false);
                lrSQLPane.setEditable(false);
                lrSQLPane.setEnabled(true);

                final AcsJScrollPane lrCompAboveList = new AcsJScrollPane();
                lrCompAboveList.setViewportView(lrSQLPane);
                // Keeps at least 100 pixels of height for the statement area above the list.
                lrCompAboveList.setMinimumSize(new Dimension(lrCompAboveList.getWidth(), 100));
                final AcsResultSetTable lrTable = new AcsResultSetTable();
                lrTable.setBitDataAsChar(true);
                lrTable.setStickyColumnsId("ShowStmtsLivePCLongestRuns.2");
                final List<String> lrQqjfldList = new LinkedList<String>();
                lrQqjfldList.add(baseQqjfld);

                // Formatting and opening the environment run in the background. Every Swing change
                // is posted back to the event thread.
                AcsThreadPool.runInGlobalDaemonPool(new Runnable()
                {
                    public static final String COPYRIGHT =
                        "Licensed Materials - Property of Example Vendor\n" +
                        "5733-XJ1\n" +
                        "(C) Copyright Example Vendor 2012, 2017.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                    public void run()
                    {
                        String fSql = null;

                        // A formatter exception is logged and leaves fSql null, so the raw text is
                        // shown instead.
                        try {fSql = m_formatter.formatSQLStatement(sql);}
                        catch (Exception e) {AcsLogUtil.logFine(e);}

                        final boolean bFormatSuccess = (fSql != null);
                        final String formatted = (fSql == null ? sql : fSql);

                        AcsGuiUtils.runOnEDT(new Runnable() {
                            public static final String COPYRIGHT =
                                "Licensed Materials - Property of Example Vendor\n" +
                                "5733-XJ1\n" +
                                "(C) Copyright Example Vendor 2012, 2017.\n" +
                                "All Rights Reserved.\n" +
                                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                            public void run()
                            {
                                // Formatted text goes into the read-only syntax pane, with the
                                // caret moved to the start. If formatting failed, the pane is
                                // replaced by a wrapping label with the unformatted text.
                                if (bFormatSuccess)
                                {
                                    lrSQLPane.setText(formatted);
                                    lrSQLPane.setCaretPosition(0);
                                }
                                else
                                    lrCompAboveList.setViewportView(new AcsJLabel(formatted).setWrap(true));
                            }
                        });

                        // use a private environment for the longest runs window if one can be obtained
                        DBEnvironment tempEnv = null;
                        try
                        {
                            // Opens a private environment with extended metadata for this window.
                            // If creation fails, the shared m_env is used and is never closed by
                            // this window.
                            tempEnv = DBEnvironment.newInstance(m_env, ShowStmtsResultsPanel.this);
                            // use extended metadata
                            tempEnv.getConnectionProperties().setProperty("extended metadata", Constants.TRUE_STR);
                        }
                        catch (Exception e) {/*ignore*/}
                        final boolean bIsTempEnv = (tempEnv != null);
                        final DBEnvironment envForLR = (bIsTempEnv ? tempEnv : m_env);

                        final AcsResultSetWindow.RefreshedResultSetGetter refresher = new AcsResultSetWindow.RefreshedResultSetGetter() {
                            public static final String COPYRIGHT =
                                    "Licensed Materials - Property of Example Vendor\n" +
                                    "5733-XJ1\n" +
                                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                            public ResultSet getRefreshResultSet() throws AcsException
                            {
                                try
                                {
                                    return ShowStmtsSPCaller.getLongestRuns(envForLR, m_pd, lrQqjfldList);
                                }
                                catch (Exception e) { e.printStackTrace(); throw AcsException.getFromException(e); }
                            }
                        };

                        // Launches Visual Explain for the selected run rows. The last column of
                        // the run row is the identifier, the main statement's identifier is the
                        // base, and the refresh count is always 0.
                        final Runnable lrVEaction = new Runnable() {
                            public static final String COPYRIGHT =
                                    "Licensed Materials - Property of Example Vendor\n" +
                                    "5733-XJ1\n" +
                                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                            public void run()
                            {
                                final ArrayList<Properties> rowDetails = new ArrayList<Properties>();

                                for (int row : lrTable.getTable().getSelectedRows())
                                {
                                    final Properties rowProps = new Properties();
                                    final String qqjfld = lrTable.getModelValueAtFromView(row, lrTable.getColumnCount()-1).toString();

                                    rowProps.put("sql", sql);
                                    rowProps.put("qqjfld", qqjfld);
                                    rowProps.put("base_qqjfld", baseQqjfld);
                                    rowProps.put("refresh", 0);
                                    rowDetails.add(rowProps);
                                }
                                visualExplain(lrTable.getTable(), rowDetails);
                            }
                        };

                        // Opens RunSqlScripts with the statement text as shown in the main table,
                        // not with substituted variable values.
                        final Runnable lrWithStmt = new Runnable() {
                            public static final String COPYRIGHT =
                                    "Licensed Materials - Property of Example Vendor\n" +
                                    "5733-XJ1\n" +
                                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                            public void run()
                            {
                                final String dbName = envForLR.getDatabaseName();
                                AcsGuiUtils.runOnEDT(new Runnable() {
                                    public static final String COPYRIGHT =
                                            "Licensed Materials - Property of Example Vendor\n" +
                                            "5733-XJ1\n" +
                                            "(C) Copyright Example Vendor 2012, 2017.\n" +
                                            "All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                                    public void run()
                                    {
                                        new RunSqlScripts(lrSQLPane).show(m_systemConfig, dbName, sql, false);
                                    }
                                });
                            }
                        };

                        // Column 0 of each run row is used both as the time for the report and as
                        // lrtime, so each statement in the script gets a run-time comment.
                        final Runnable lrWithStmtVars = new Runnable() {
                            public static final String COPYRIGHT =
                                    "Licensed Materials - Property of Example Vendor\n" +
                                    "5733-XJ1\n" +
                                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                            public void run()
                            {
                                ArrayList<Properties> rowDetails = new ArrayList<Properties>();
                                for (int row : lrTable.getTable().getSelectedRows())
                                {
                                    Properties rowProps = new Properties();
                                    final String qqjfld = lrTable.getModelValueAtFromView(row, lrTable.getColumnCount()-1).toString();

                                    rowProps.put("sql", sql);
                                    rowProps.put("qqjfld", qqjfld);
                                    rowProps.put("time", lrTable.getModelValueAtFromView(row, 0).toString());
                                    rowProps.put("lrtime", lrTable.getModelValueAtFromView(row, 0).toString());
                                    rowDetails.add(rowProps);
                                }
                                workWithStatementAndVariablesPlanCache(lrTable, rowDetails);
                            }
                        };

                        final Runnable lrSaveAction = new Runnable() {
                            public static final String COPYRIGHT =
                                    "Licensed Materials - Property of Example Vendor\n" +
                                    "5733-XJ1\n" +
                                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                            public void run() { saveToNew(lrTable); }
                        };

                        // After a Yes confirmation, removes the selected runs in the background.
                        // The owning window then refreshes asynchronously when it is an
                        // AcsResultSetWindow. A failure is shown to the user, and no refresh is
                        // done.
                        final Runnable lrRemoveAction = new Runnable()
                        {
                            public static final String COPYRIGHT =
                                "Licensed Materials - Property of Example Vendor\n" +
                                "5733-XJ1\n" +
                                "(C) Copyright Example Vendor 2012, 2017.\n" +
                                "All Rights Reserved.\n" +
                                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                            public void run()
                            {
                                if (AcsMsgUtil.inqmsg(lrTable, new AcsInquiryMessage(Utils.mri(AcsMriKeys_db.MSG_REMOVE_LONGEST_RUN),
                                                new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO })).equals(AcsInquiryMessage.InquiryChoice.YES))
                                {
                                    AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
                                        public static final String COPYRIGHT =
                                                "Licensed Materials - Property of Example Vendor\n" +
                                                "5733-XJ1\n" +
                                                "(C) Copyright Example Vendor 2012, 2017.\n" +
                                                "All Rights Reserved.\n" +
                                                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                                        public void run()
                                        {
                                            try
                                            {
                                                // The identifiers come from the last column of the
                                                // longest-runs table, not from the main table.
                                                ShowStmtsSPCaller.removeLongestRuns(envForLR, getSelectedStatements(lrTable));
                                                AcsGuiUtils.runOnEDT(new Runnable() {
                                                    public static final String COPYRIGHT =
                                                            "Licensed Materials - Property of Example Vendor\n" +
                                                            "5733-XJ1\n" +
                                                            "(C) Copyright Example Vendor 2012, 2017.\n" +
                                                            "All Rights Reserved.\n" +
                                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                                                    public void run()
                                                    {
                                                        final Frame owner = AcsGuiUtils.getParentFrame(lrTable);
                                                        if (owner != null && (Object)owner instanceof AcsResultSetWindow)
                                                            ((AcsResultSetWindow)(Object)owner).tryAsyncRefresh();
                                                    }
                                                });
                                            }
                                            catch (AcsException e)
                                            {
                                                AcsMsgUtil.msg(lrTable, e);
                                            }
                                        }
                                    });
                                }
                            }
                        };

                        final List<AcsPair<String, Runnable>> actions = new LinkedList<AcsPair<String, Runnable>>();
                        actions.add(new AcsPair<String, Runnable>(Utils.mri(AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN), lrVEaction));
                        actions.add(new AcsPair<String, Runnable>(Utils.mri(AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT), lrWithStmt));
                        actions.add(new AcsPair<String, Runnable>(Utils.mri(AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT_AND_VARIABLES), lrWithStmtVars));
                        actions.add(new AcsPair<String, Runnable>(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_TO_NEW), lrSaveAction));
                        actions.add(new AcsPair<String, Runnable>(Utils.mri(AcsMriKeys_db.MENUITEM_REMOVE), lrRemoveAction));

                        // The title uses the window's own environment. For a private environment,
                        // that is the one created above.
                        final String title = Utils.mri(AcsMriKeys_db.TITLE_LONGEST_RUNS, envForLR.getSystemAndDBForPanelTitle());

                        // initialize and show the GUI on the gui thread
                        AcsGuiUtils.runOnEDT(new Runnable() {
                            public static final String COPYRIGHT =
                                    "Licensed Materials - Property of Example Vendor\n" +
                                    "5733-XJ1\n" +
                                    "(C) Copyright Example Vendor 2012, 2017.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                            public void run()
                            {
                                final AcsResultSetWindow w = new AcsResultSetWindow(ShowStmtsResultsPanel.this, title, lrTable, false,
                                                                                    lrCompAboveList, refresher, actions);
                                // A private environment is closed when the window closes. Both
                                // hooks are installed, the window-closing event and the result-set
                                // window's close listener, and each calls close.
                                if (bIsTempEnv)
                                {
                                    // close the private environment when the result set window closes
                                    w.addWindowListener(new WindowAdapter()
                                    {
                                        public static final String COPYRIGHT =
                                            "Licensed Materials - Property of Example Vendor\n" +
                                            "5733-XJ1\n" +
                                            "(C) Copyright Example Vendor 2012, 2017.\n" +
                                            "All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                                        public void windowClosing(WindowEvent we)
                                        {
                                            AcsLogUtil.logFine("Closing temporary environment for longest runs");
                                            envForLR.close();
                                        }
                                    });
                                    w.addCloseListener(new ActionListener()
                                    {
                                        public static final String COPYRIGHT =
                                            "Licensed Materials - Property of Example Vendor\n" +
                                            "5733-XJ1\n" +
                                            "(C) Copyright Example Vendor 2012, 2017.\n" +
                                            "All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                                        public void actionPerformed(ActionEvent ae)
                                        {
                                            AcsLogUtil.logFine("Closing temporary environment for longest runs");
                                            envForLR.close();
                                        }
                                    });
                                }

                                w.setVisible(true);
                            }
                        });
                    }
                });
            }
        }
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    public interface RefreshListener
    {
        public void refreshed();
    }
}
