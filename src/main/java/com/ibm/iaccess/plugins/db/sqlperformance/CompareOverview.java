/*
 * Shows summary metrics for several performance data sets side by side, and lets the user pick two
 * of them plus filters to open a statement-level comparison window. The constructor builds two
 * tabs, then wires an OverviewTableModel that both the overview table and a separate row-header
 * table read. When the window is shown, a daemon thread swaps in a private environment with
 * extended metadata and calls retrieveData. That method submits one pooled task per data set, and
 * each task hands its formatted values back through addColumnData on the EDT. dispose sets a flag
 * under the window's lock, and background work polls that flag to stop early and close any
 * environment it owns.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsBusyIcon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DBHelp;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 *
 * Summarizes metrics captured by several Data Sets.
 *
 */
public class CompareOverview extends AcsJFrame implements AnalysisConstants
{
    /**
     * Environment used for verification and retrieval. setVisible may replace it with a private
     * instance, and dispose sets it to null; both swaps happen under this window's monitor.
     */
    private DBEnvironment m_env;
    /**
     * True only once m_env holds a private instance created here, which tells dispose that this
     * window owns the environment and must close it.
     */
    private boolean m_bPrivateEnv = false;
    /**
     * Order of this array fixes the column order: model column k shows dataSets[k-1], and both
     * data set combo boxes list the same array.
     */
    private final PerformanceData[] m_dataSets;
    /**
     * Shared settings instance; the compare button writes the filter values back into it and saves
     * them.
     */
    private final CompareOverviewSettings m_settings = CompareOverviewSettings.getInstance();
    /**
     * Guards initializeOverviewTable so the busy icon is swapped out and the attribute column is
     * moved only once.
     */
    private boolean m_bOverviewInitialized = false;
    /**
     * Set in dispose while holding the window's lock; the background threads read it through
     * isDisposed.
     */
    private boolean m_bDisposed = false;
    /**
     * Restores the saved window size and location for this class, and is saved again in dispose.
     */
    private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(), 800, 600, 600, 450);

    /**
     * A single model instance is shared by m_rowHeaderTable and m_overviewTable, so both show the
     * same rows.
     */
    private OverviewTableModel m_tableModel;
    private JScrollPane m_scrollPane;
    /**
     * Shows only the attribute-name column, which initializeOverviewTable moves out of
     * m_overviewTable so it stays fixed while value columns scroll.
     */
    private AcsJTable m_rowHeaderTable;
    private AcsJTable m_overviewTable;
    private JButton m_changeSelectionsBtn;
    private AcsJComboBox m_dataSetOneCombo;
    private JTextField m_schemaMaskOne;
    private AcsJComboBox m_dataSetTwoCombo;
    private JTextField m_schemaMaskTwo;
    private JSpinner m_minimumRuntime;
    private AcsJComboBox m_runtimeUnit;
    private JSpinner m_minimumDifference;
    private JCheckBox m_multiplePlansChk;
    private JButton m_compareBtn;

    /**
     *
     * Create the Compare Overview panel.
     *
     * @param env - A database environment
     * @param owner - Parent component of this window
     * @param dataSets - The data sets that are available for comparison
     */
    public CompareOverview(DBEnvironment env, Component owner, PerformanceData... dataSets)
    {
        super(Utils.mri(AcsMriKeys_db.TITLE_COMPARE_OVERVIEW, env.getSystemAndDBForPanelTitle()), owner);
        // The restriction check comes right after the mandatory super call and before any field is
        // set; a restricted plugin makes the constructor throw, so no usable window is produced.
        if(AcsClientRestrictions.isPluginRestricted(PerformanceCenterPlugin.CL_NAME))
        {
            throw new RuntimeException(new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)));
        }
        m_env = env;
        m_dataSets = dataSets;
        // initGUI must run first: initGUICustom configures the components it creates and would
        // fail on null fields otherwise.
        initGUI();
        initGUICustom();
    }

    /**
     * Builds the fixed layout: an overview tab whose scroll pane shows a busy icon, a statement
     * comparison tab with two data set selectors, filters and a compare button, and a help icon at
     * the bottom. Any exception is only logged, so the window can appear partly built.
     */
    private void initGUI()
    {
        try
        {
            JTabbedPane tabPane = new JTabbedPane();
            getContentPane().add(tabPane, BorderLayout.CENTER);
            {
                JPanel panel = new JPanel();
                tabPane.addTab(Utils.mri(AcsMriKeys_db.PANEL_TITLE_OVERVIEW), null, panel, null);
                GridBagLayout thisLayout = new GridBagLayout();
                // Row 0 weight 1 gives the scroll pane all extra height; the button row keeps its
                // preferred height.
                thisLayout.rowWeights = new double[] { 1, 0 };
                thisLayout.rowHeights = new int[] { 0, 0 };
                thisLayout.columnWeights = new double[] { 1 };
                thisLayout.columnWidths = new int[] { 0 };
                panel.setLayout(thisLayout);
                {
                    m_scrollPane = new JScrollPane();
                    panel.add(m_scrollPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
                    {
                        JLabel busyLbl = new JLabel(new AcsBusyIcon());
                        // Placeholder until the first column of data arrives;
                        // initializeOverviewTable replaces it with the overview table.
                        m_scrollPane.setViewportView(busyLbl);
                    }
                }
                {
                    m_changeSelectionsBtn = new JButton(Utils.mri(AcsMriKeys_db.MENUITEM_CHANGE_SELECTIONS));
                    panel.add(m_changeSelectionsBtn, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
                }
            }
            {
                JPanel panel = new JPanel();
                tabPane.addTab(Utils.mri(AcsMriKeys_db.TITLE_STATEMENT_COMPARISON), null, panel, null);
                GridBagLayout thisLayout = new GridBagLayout();
                // Only the last row (the compare button) takes extra height, keeping the selector
                // and filter panels packed at the top of the tab.
                thisLayout.rowWeights = new double[] { 0, 0, 0, 0, 1 };
                thisLayout.rowHeights = new int[] { 0, 0, 0, 0, 0 };
                thisLayout.columnWeights = new double[] { 1 };
                thisLayout.columnWidths = new int[] { 50 };
                panel.setLayout(thisLayout);
                {
                    JLabel label = new JLabel(Utils.mri(AcsMriKeys_db.LBL_COMPARE_DATA_AT_STATEMENT_LEVEL));
                    panel.add(label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5), 0, 0));
                }
                {
                    JPanel pnl = new JPanel();
                    pnl.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.TITLE_DATA_SET_ONE)));
                    GridBagLayout layout = new GridBagLayout();
                    layout.columnWidths = new int[] { 0, 0 };
                    layout.rowHeights = new int[] { 0, 0 };
                    layout.columnWeights = new double[] { 0, 1.0 };
                    layout.rowWeights = new double[] { 0, 0 };
                    panel.add(pnl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 10, 5), 0, 0));
                    pnl.setLayout(layout);
                    {
                        pnl.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_NAME)), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
                        // Both combos are built from the same array, so either one can select any
                        // data set, including the same one.
                        m_dataSetOneCombo = new AcsJComboBox(m_dataSets);
                        pnl.add(m_dataSetOneCombo, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                    }
                    {
                        pnl.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_SCHEMA_MASK)), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
                        m_schemaMaskOne = new JTextField();
                        pnl.add(m_schemaMaskOne, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
                    }
                }
                {
                    JPanel pnl = new JPanel();
                    pnl.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.TITLE_DATA_SET_TWO)));
                    GridBagLayout layout = new GridBagLayout();
                    layout.columnWidths = new int[] { 0, 0 };
                    layout.rowHeights = new int[] { 0, 0 };
                    layout.columnWeights = new double[] { 0, 1.0 };
                    layout.rowWeights = new double[] { 0, 0 };
                    panel.add(pnl, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 10, 5), 0, 0));
                    pnl.setLayout(layout);
                    {
                        pnl.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_NAME)), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
                        m_dataSetTwoCombo = new AcsJComboBox(m_dataSets);
                        pnl.add(m_dataSetTwoCombo, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                    }
                    {
                        pnl.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_SCHEMA_MASK)), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
                        m_schemaMaskTwo = new JTextField();
                        pnl.add(m_schemaMaskTwo, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
                    }
                }
                {
                    JPanel pnl = new JPanel();
                    pnl.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.TITLE_FILTERS)));
                    GridBagLayout layout = new GridBagLayout();
                    layout.columnWidths = new int[] { 0, 0, 0 };
                    layout.rowHeights = new int[] { 0, 0, 0 };
                    layout.columnWeights = new double[] { 0.0, 0.0, 1.0 };
                    layout.rowWeights = new double[] { 0.0, 0.0, 0.0 };
                    panel.add(pnl, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 5, 10, 5), 0, 0));
                    pnl.setLayout(layout);
                    {
                        pnl.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_MINIMUM_RUNTIME)), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
                        // Whole numbers from 0 to 99999 in steps of 1; the unit is chosen
                        // separately in m_runtimeUnit.
                        m_minimumRuntime = new JSpinner(new SpinnerNumberModel(0, 0, 99999, 1));
                        pnl.add(m_minimumRuntime, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                        // The combo index follows RuntimeUnit.values() order; settings store that
                        // index and whichUnit maps it back to a unit.
                        m_runtimeUnit = new AcsJComboBox(CompareFilter.RuntimeUnit.values());
                        pnl.add(m_runtimeUnit, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
                    }
                    {
                        pnl.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_MINIMUM_DIFFERENCE)), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
                        // Minimum difference has no upper bound below Integer.MAX_VALUE.
                        m_minimumDifference = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
                        pnl.add(m_minimumDifference, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
                    }
                    {
                        m_multiplePlansChk = new JCheckBox();
                        pnl.add(m_multiplePlansChk, new GridBagConstraints(0, 2, 2, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
                        m_multiplePlansChk.setText(Utils.mri(AcsMriKeys_db.LBL_STATEMENTS_WITH_MULTIPLE_PLANS));
                    }
                }
                {
                    // Strips the first '&' from the menu item text so it does not show in the
                    // button label.
                    m_compareBtn = new JButton(Utils.mri(AcsMriKeys_db.MENUITEM_COMPARE).replaceFirst("&", ""));
                    panel.add(m_compareBtn, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.PAGE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
                }
            }
            {
                JPanel pnl = new JPanel();
                GridBagLayout layout = new GridBagLayout();
                layout.rowWeights = new double[] { 1 };
                layout.rowHeights = new int[] { 0 };
                layout.columnWeights = new double[] { 1 };
                layout.columnWidths = new int[] { 0 };
                pnl.setLayout(layout);
                getContentPane().add(pnl, BorderLayout.SOUTH);
                {
                    // Help button opens the compare help topic and sits at the trailing edge of
                    // the bottom panel.
                    JButton helpBtn = DBHelp.newHelpIcon("SqlPerfCompare.html");
                    pnl.add(helpBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
                }
            }
        }
        catch(Exception e)
        {
            // Layout failures are logged instead of thrown, so construction continues into
            // initGUICustom.
            AcsLogUtil.logSevere(e);
        }
    }

    /**
     * Wires the model to both tables, loads saved filter values into the controls, attaches the
     * compare listener, and sizes the window.
     */
    private void initGUICustom()
    {
        m_tableModel = new OverviewTableModel(m_dataSets);
        m_rowHeaderTable = new AcsJTable();
        // The row header must not build columns from the model, or it would show every column; it
        // receives only the column moved in initializeOverviewTable.
        m_rowHeaderTable.setAutoCreateColumnsFromModel(false);
        m_rowHeaderTable.setModel(m_tableModel);
        m_rowHeaderTable.setColumnSelectionAllowed(false);
        m_rowHeaderTable.setRowSelectionAllowed(true);
        m_rowHeaderTable.setFocusable(false);
        m_rowHeaderTable.getTableHeader().setReorderingAllowed(false);

        // This table builds its columns from the model at first; initializeOverviewTable later
        // turns that off.
        m_overviewTable = new AcsJTable(m_tableModel);
        m_overviewTable.setFillsViewportHeight(true);
        m_overviewTable.setColumnSelectionAllowed(false);
        m_overviewTable.setRowSelectionAllowed(true);
        m_overviewTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Sharing one selection model keeps the selected row in step between the attribute-name
        // column and the value columns.
        m_rowHeaderTable.setSelectionModel(m_overviewTable.getSelectionModel());

        m_changeSelectionsBtn.setVisible(false); // Selecting the columns in the table is not offered

        // Preselect a different data set in the second combo box
        if(m_dataSets.length > 1)
        {
            // With two or more data sets, index 1 is preselected so a default compare does not hit
            // the same-data-set warning; with one data set both combos show the same item.
            m_dataSetTwoCombo.setSelectedIndex(1);
        }

        // From settings
        m_minimumRuntime.setValue(m_settings.getMinimumRuntime());
        // The saved unit is an index into RuntimeUnit.values(), matching the combo's item order.
        m_runtimeUnit.setSelectedIndex(m_settings.getRuntimeUnit());
        m_minimumDifference.setValue(m_settings.getMinimumDifference());
        m_multiplePlansChk.setSelected(m_settings.isMultiplePlans());

        // Listeners
        m_compareBtn.addActionListener(new ActionListener()
        {
            // Validates the two chosen data sets, saves the filter values, builds a CompareFilter
            // and opens a CompareStatements window on the EDT; verification errors are shown as a
            // message on this window.
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                try
                {
                    PerformanceData ds1 = (PerformanceData)m_dataSetOneCombo.getSelectedItem();
                    PerformanceData ds2 = (PerformanceData)m_dataSetTwoCombo.getSelectedItem();
                    // Choosing the same data set twice shows a warning and returns before settings
                    // are saved or any window opens.
                    if(ds1.equals(ds2))
                    {
                        AcsMsgUtil.msg(CompareOverview.this, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, Utils.mri(AcsMriKeys_db.MSG_COMPARE_REQUIRES_TWO_DATA_SETS)) });
                        return;
                    }

                    // Verify that we know the data exists
                    if(!m_tableModel.haveDataForDataSet(ds1))
                    {
                        // Verification is skipped when the overview already holds non-empty values
                        // for the data set; a failure throws AcsException, which the catch below
                        // shows.
                        ds1.verifyDataExistsAndUserHasAuthority(m_env);
                    }
                    if(!m_tableModel.haveDataForDataSet(ds2))
                    {
                        ds2.verifyDataExistsAndUserHasAuthority(m_env);
                    }

                    // Now, update the filter
                    String schemaMaskOneText = m_schemaMaskOne.getText();
                    String schemaMaskTwoText = m_schemaMaskTwo.getText();

                    // Both spinners use SpinnerNumberModel with int bounds, so their values come
                    // back as Integer.
                    int minimumRuntime = (Integer)m_minimumRuntime.getValue();
                    int minimumDifference = (Integer)m_minimumDifference.getValue();
                    boolean multiplePlans = m_multiplePlansChk.isSelected();

                    // Persist from GUI
                    m_settings.setMinimumRuntime(minimumRuntime);
                    // Settings are persisted before the comparison window opens, so the next
                    // CompareOverview starts from these values.
                    m_settings.setRuntimeUnit(m_runtimeUnit.getSelectedIndex());
                    m_settings.setMinimumDifference(minimumDifference);
                    m_settings.setMultiplePlans(multiplePlans);
                    m_settings.save();

                    // The runtime unit passes to the filter as an enum via whichUnit, while
                    // settings keep the raw index.
                    CompareFilter filter =
                        new CompareFilter(minimumRuntime,
                                          CompareFilter.RuntimeUnit.whichUnit(m_runtimeUnit.getSelectedIndex()),
                                          minimumDifference,
                                          multiplePlans);
                    // Schema masks are set only when isAnyValidNonEmptyStrings reports true for
                    // the pair; otherwise the filter keeps no masks.
                    if(AcsStringUtil.isAnyValidNonEmptyStrings(new String[] { schemaMaskOneText, schemaMaskTwoText }))
                    {
                        filter.setSchemaMasks(schemaMaskOneText, schemaMaskTwoText);
                    }

                    /*
                     *  Make sure the new Compare window pops up on the EDT
                     */
                    AcsGuiUtils.runOnEDT(new Runnable()
                    {
                        // ds1, ds2 and filter are effectively final locals, so this runnable can
                        // capture them after the listener returns.
                        @Override
                        public void run()
                        {
                            (new CompareStatements(m_env, ds1, ds2, filter, CompareOverview.this)).setVisible(true);
                        }
                    });
                }
                catch(AcsException ex)
                {
                    // Errors from verifyDataExistsAndUserHasAuthority land here and appear as a
                    // message dialog owned by this window.
                    AcsMsgUtil.msg(CompareOverview.this, ex);
                }
            }
        });

        // pack computes a natural size first; applying the display settings afterwards lets the
        // saved size win.
        pack();
        m_displaySettings.applyTo(this);
    }

    /**
     * Showing the window starts a daemon thread that gets a private environment and then loads the
     * overview data; hiding it starts nothing.
     */
    @Override
    public void setVisible(boolean visible)
    {
        // super.setVisible runs first so co.isVisible() is already true when the background thread
        // checks it.
        super.setVisible(visible);

        if(visible)
        {
            // Place this window at the saved location
            setLocation(m_displaySettings.getLocation());
            /*
             * Get a private DBEnvironment with extended metadata and retrieve the data on a background
             * thread so the UI is not blocked.
             */
            new AcsDaemonThread(new Runnable()
            {
                // Captures the window so the runnable can check visibility and disposal and pass
                // it as owner to the new environment.
                final CompareOverview co = CompareOverview.this;

                @Override
                public void run()
                {
                    // If the window was hidden again before this thread ran, neither the
                    // environment nor the data is fetched.
                    if(co.isVisible())
                    {
                        try
                        {
                            // The extended metadata property is set only on this private copy; the
                            // caller's environment is left unchanged.
                            DBEnvironment privateEnv = DBEnvironment.newInstance(m_env, co);
                            privateEnv.getConnectionProperties().setProperty("extended metadata", Constants.TRUE_STR);
                            // Holding the same lock as dispose closes a race: if dispose already
                            // ran, it captured the old environment, so this thread closes the new
                            // one itself; otherwise the new one is installed and marked as owned.
                            synchronized(co)
                            {
                                if(co.isDisposed())
                                {
                                    privateEnv.close();
                                }
                                else
                                {
                                    m_env = privateEnv;
                                    m_bPrivateEnv = true;
                                }
                            }
                        }
                        catch(Exception e)
                        {
                            // On failure m_env stays as passed in and retrieval below still runs
                            // with it.
                            AcsLogUtil.logFine(co.getClass().getCanonicalName() + ": Unable to obtain private DBEnvironment");
                        }
                        // retrieveData runs on this daemon thread; it only verifies access and
                        // submits pooled tasks, so the EDT is not blocked.
                        m_tableModel.retrieveData();
                    }
                }
            }, "Compare Overview Initializer").start();
        }
    }

    /**
     * Marks the window disposed, saves its display settings, closes an owned environment on a
     * background thread and releases the frame.
     */
    @Override
    public void dispose()
    {
        final DBEnvironment env;
        final boolean bPrivateEnv;
        // Reading m_env and m_bPrivateEnv under the lock pairs with setVisible's swap, so the
        // cleanup thread closes exactly the instance this window owns.
        synchronized(this)
        {
            m_bDisposed = true;
            env = m_env; // Have new thread close instance we had, not what m_env will be later
            bPrivateEnv = m_bPrivateEnv;
        }
        // Saving before super.dispose records the size and location the window has at close.
        m_displaySettings.save(this);
        // Close the original instance on a background thread
        new AcsDaemonThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Only a private environment is closed; an environment passed in by the caller is
                // never closed here.
                if(bPrivateEnv && (env != null))
                {
                    env.close();
                }
            }
        }, "Compare Overview Cleanup").start();
        m_env = null;
        super.dispose();
    }

    /**
     * Read by background threads between steps so they stop working once the window has been
     * closed.
     */
    private boolean isDisposed()
    {
        return m_bDisposed;
    }

    /**
     * Runs on the EDT after each column of data arrives via addColumnData: it installs the tables
     * once, sizes columns to their contents, then fixes the row-header width.
     */
    private synchronized void updateOverviewTable()
    {
        initializeOverviewTable();
        // The row header is sized from its data with its own bounds, separately from the value
        // columns.
        m_rowHeaderTable.resizeColumnsBasedOnData(175, Integer.MAX_VALUE);
        m_overviewTable.resizeColumnsBasedOnData();
        if(m_rowHeaderTable.getColumnModel().getColumnCount() > 0)
        {
            // Copying the current width into the preferred width keeps the attribute column from
            // changing size on later layouts.
            m_rowHeaderTable.getColumnModel().getColumn(0).setPreferredWidth(m_rowHeaderTable.getColumnModel().getColumn(0).getWidth());
        }
        // Matching the viewport's preferred size to the table lets the scroll pane's row header
        // show the whole attribute column.
        m_rowHeaderTable.setPreferredScrollableViewportSize(m_rowHeaderTable.getPreferredSize());
        AcsGuiUtils.offThreadRepaint(new Component[] { m_overviewTable, m_rowHeaderTable });
    }

    /**
     * Installs both tables in the scroll pane and moves column 0 into the row header; the flag
     * makes later calls return at once.
     */
    private synchronized void initializeOverviewTable()
    {
        if(m_bOverviewInitialized)
        {
            return;
        }
        // Replaces the busy icon shown since initGUI.
        m_scrollPane.setViewportView(m_overviewTable);
        m_scrollPane.setRowHeaderView(m_rowHeaderTable);
        // The row header's own header fills the top-left corner so the blank area above the
        // attribute names matches the column headers.
        m_scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, m_rowHeaderTable.getTableHeader());
        // Make numeric values right aligned.
        for(int i = 0; i < m_overviewTable.getColumnCount(); i++)
        {
            // Every column is right-aligned here, including column 0; that column is then moved
            // out and drawn by its own renderer.
            m_overviewTable.setColumnAlignment(i, SwingConstants.RIGHT);
        }
        // Now make a single column with attribute names, that knows how to render itself since the primary
        // table's header is no where near this column.
        m_overviewTable.setAutoCreateColumnsFromModel(false);
        // Auto-creation is switched off first so later structure-change events from the model do
        // not rebuild the column model and bring this column back. The moved column keeps model
        // index 0, so the row header reads attribute names through the shared model.
        TableColumn column = m_overviewTable.getColumnModel().getColumn(0);
        m_overviewTable.getColumnModel().removeColumn(column);
        m_rowHeaderTable.getColumnModel().addColumn(column);
        // The custom renderer draws attribute names to look like header cells, since the real
        // header is not next to this column.
        column.setCellRenderer(new AttributeColumnCellRenderer()); // So we can match the header's look
        column.setResizable(false);
        m_bOverviewInitialized = true;
    }

    /**
     * Column 0 holds attribute names; column k holds the values of dataSets[k-1]. For each data
     * set, m_data has no entry while retrieving, an empty array when there is no data, and
     * otherwise values aligned by row with m_attributeDescriptions.
     */
    private class OverviewTableModel extends AbstractTableModel
    {
        private PerformanceData[] dataSets;
        /**
         * Keyed by data set, so lookups depend on PerformanceData's equals and hashCode.
         */
        private final HashMap<PerformanceData, String[]> m_data = new HashMap<PerformanceData, String[]>();
        /**
         * Set from the first addColumnData call that supplies descriptions, and never replaced
         * after that.
         */
        private String[] m_attributeDescriptions = null;

        /**
         * Create the table model.
         *
         * @param dataSets - The Data Sets that will be part of the comparison
         */
        public OverviewTableModel(final PerformanceData[] dataSets)
        {
            this.dataSets = dataSets;
        }

        @Override
        public int getColumnCount()
        {
            // One value column per data set plus the attribute-name column.
            return dataSets.length + 1;
        }

        @Override
        public String getColumnName(int columnIndex)
        {
            // The attribute column has an empty header; each value column is titled with its data
            // set's name.
            return columnIndex == 0 ? "" : dataSets[columnIndex - 1].getName();
        }

        @Override
        public int getRowCount()
        {
            // Before any descriptions arrive there is a single row, so the retrieving or no-data
            // text has a place to appear.
            return m_attributeDescriptions == null ? 1 : m_attributeDescriptions.length;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            if(columnIndex == 0)
            {
                return m_attributeDescriptions == null ? "" : m_attributeDescriptions[rowIndex];
            }
            // Columns past the end of dataSets render blank instead of indexing outside the array.
            if(columnIndex > dataSets.length)
            {
                return "";
            }
            PerformanceData dataSet = dataSets[columnIndex - 1];
            String[] attributes = m_data.get(dataSet);
            if(attributes == null)
            {
                // No entry yet means retrieval is still running: row 0 shows the retrieving text
                // and the other rows stay blank.
                return rowIndex == 0 ? Utils.mri(AcsMriKeys_db.RETRIEVING_DATA) : "";
            }
            else if(attributes.length == 0)
            {
                // An empty array marks a failed or empty retrieval: row 0 shows the no-data text.
                return rowIndex == 0 ? Utils.mri(AcsMriKeys_db.NO_DATA_AVAILABLE) : "";
            }
            // A shorter array is padded with blanks; for example, 3 values against 5 descriptions
            // leaves rows 3 and 4 empty.
            return attributes.length > rowIndex ? attributes[rowIndex] : "";
        }

        /**
         * Check whether attribute values have been retrieved for a Data Set.
         *
         * @param dataSet - The Data Set being compared
         * @return true if non-empty attribute values are present for the Data Set
         */
        public boolean haveDataForDataSet(PerformanceData dataSet)
        {
            // An empty array counts as no data, so the compare button verifies such a data set
            // again.
            String[] attributes = m_data.get(dataSet);
            return attributes != null && attributes.length > 0;
        }

        /**
         * Callback used by threads retrieving data to "store" the data in the table.
         * @param dataSet The Data Set just retrieved
         * @param descriptions The attribute descriptions, null to keep prior values
         * @param attributes The attribute values
         */
        private synchronized void addColumnData(final PerformanceData dataSet, final String[] descriptions, final String[] attributes)
        {
            // The lock only covers posting the update; the real work runs on the EDT, so all
            // writes to m_data and all table events happen on one thread. The first non-null
            // descriptions win, and later ones are ignored even if they differ.
            AcsGuiUtils.runOnEDT(new Runnable()
            {
                @Override
                public void run()
                {
                    if(m_attributeDescriptions == null)
                    {
                        if(descriptions != null)
                        {
                            m_attributeDescriptions = descriptions;
                        }
                    }
                    m_data.put(dataSet, attributes);
                    // Structure change first, so columns are rebuilt while auto-creation is still
                    // on, then a data change, then updateOverviewTable installs and sizes the
                    // tables.
                    fireTableStructureChanged();
                    fireTableDataChanged();
                    updateOverviewTable();
                }
            });
        }

        /**
         * Retrieve the data of each data set. Data is retrieved by using a background thread per data set.
         */
        public void retrieveData()
        {
            // Used in the retrieval threads
            final CompareOverview co = CompareOverview.this;
            // The locale is read once, on the calling thread, and is used by every pooled task to
            // format numbers.
            final Locale locale = AcsEnvironment.getEnvironment().getLocale();
            // Collects only verification messages from this loop; they appear in one dialog after
            // all tasks have been submitted.
            final ArrayList<AcsMessage> allMessages = new ArrayList<AcsMessage>(); // For any retrieved messages
            for(final PerformanceData dataSet : dataSets)
            {
                // Disposal is rechecked before each step so a closed window stops the loop.
                if(co.isDisposed())
                {
                    return; // No need to continue if user has closed this
                }
                /*
                 *  If we already have the data, don't get it again.
                 *  If in Monitor mode, retrieve data
                 */
                if(m_data.containsKey(dataSet) && !(dataSet instanceof Monitor && ((Monitor)dataSet).isStarted()))
                {
                    // Data sets that already have an entry (even an empty one) are skipped, except
                    // a Monitor that is started, which is fetched again on each call.
                    continue;
                }

                // Now validate the user has access, and set GUI so it isn't blank
                if(co.isDisposed())
                {
                    return; // No need to continue if user has closed this
                }
                try
                {
                    // On failure the error is logged, the column is set to no data, and the
                    // unwrapped messages are queued for the summary dialog.
                    dataSet.verifyDataExistsAndUserHasAuthority(m_env);
                }
                catch(AcsException ex)
                {
                    AcsLogUtil.logSevere(ex);
                    addColumnData(dataSet, null, new String[0]);
                    for(AcsMessage msg : ex.unwrap())
                    {
                        allMessages.add(msg);
                    }
                }

                // Run report and get the values
                if(co.isDisposed())
                {
                    return; // No need to continue if user has closed this
                }
                // The report runs on the global daemon pool, so this loop does not wait for it;
                // several data sets load at the same time.
                AcsThreadPool.runInGlobalDaemonPool(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResultSet results = null;
                        String[] descriptions = null;
                        // Stays empty unless a result row is read, which makes the column show the
                        // no-data text.
                        String[] attributes = new String[0]; // Assume 0, replaced only if data is present
                        DBEnvironment env = m_env;
                        boolean newEnv = false;
                        try
                        {
                            // Each task opens its own environment; for a data set in the system
                            // database the database name is passed as null. If creation fails, the
                            // shared m_env is used and newEnv stays false so it is not closed
                            // below.
                            env = DBEnvironment.newInstance(m_env.getSystemConfig(), (dataSet.isInSysbase()) ? null :
                                                            m_env.getDatabaseName(), m_env.getConnectionProperties(),
                                                            m_env.getClientRegisters(), co);
                            newEnv = true;
                        }
                        catch(Exception e)
                        {
                            AcsLogUtil.logFine(co.getClass().getCanonicalName() + ": Unable to obtain private DBEnvironment for retrieval thread");
                        }
                        try
                        {
                            if(co.isDisposed())
                            {
                                return; // No need to continue if user has closed this
                            }
                            // Runs the named report against QAUGDBPMD2, in QUSRSYS for data sets
                            // in the system database, otherwise in the environment's control file
                            // schema.
                            final AnalysisReportEngine engine = new AnalysisReportEngine(env, dataSet);
                            results = engine.runReport(new AnalysisReport("CS"),
                                                       AnalysisReportEngine.RunOption.GET_RESULTS,
                                                       dataSet.isInSysbase() ? "QUSRSYS" : env.getControlFileSchema(),
                                                       "QAUGDBPMD2");
                            // Only the first result row is read; each column becomes one row of
                            // the overview, named by its column name.
                            if(results != null && !results.isClosed() && results.next())
                            {
                                int columnCount = results.getMetaData().getColumnCount();
                                descriptions = new String[columnCount];
                                attributes = new String[columnCount];
                                for(int i = 1; i <= columnCount; i++)
                                {
                                    // The BigDecimal is used only for its scale, while the number
                                    // shown comes from getDouble. For example, scale 2 and 1234.5
                                    // give "%,.2f", which prints 1,234.50 in an English locale; a
                                    // SQL NULL gives scale 0 and prints 0.
                                    BigDecimal value = results.getBigDecimal(i) == null ?
                                                       new BigDecimal(0) : results.getBigDecimal(i);
                                    descriptions[i - 1] = results.getMetaData().getColumnName(i);
                                    attributes[i - 1] = String.format(locale,
                                                                      "%,." + value.scale() + "f", results.getDouble(i));
                                }
                            }
                        }
                        catch(Exception e)
                        {
                            // On error the descriptions stay null, so any existing ones are kept,
                            // and the column shows the no-data text.
                            AcsLogUtil.logSevere(e);
                            descriptions = null;
                            attributes = new String[0];
                        }
                        finally
                        {
                            // The result set is always closed; the environment is closed only if
                            // this task created it.
                            Utils.closeRSandStmt(results);
                            if(newEnv && (env != null))
                            {
                                env.close();
                            }
                        }
                        // A task finishing after the window closes drops its values instead of
                        // posting them.
                        if(co.isDisposed())
                        {
                            return; // No need to continue if user has closed this
                        }
                        addColumnData(dataSet, descriptions, attributes);
                    }
                });
            }
            // Shown from the thread that ran retrieveData, and only if the window is still open.
            if(allMessages.size() > 0 && !co.isDisposed())
            {
                AcsMsgUtil.msg(co, allMessages.toArray(new AcsMessage[allMessages.size()]));
            }
        }

        /**
         * Reset the contents of the table: Data sets, column names, and contents of each cell
         * @param dataSets - new data sets
         */
        public void resetData(PerformanceData[] dataSets)
        {
            // Data sets already in m_data keep their values and are skipped by retrieveData unless
            // they are started monitors.
            this.dataSets = dataSets;
            fireTableStructureChanged();
            fireTableDataChanged();
            // Now pull in new data
            retrieveData();
        }
    }

    // Used for rendering the attribute name column to match the header
    class AttributeColumnCellRenderer implements TableCellRenderer
    {
        /**
         * Built lazily on the first call and then reused for every cell, so its font and border
         * come from the header at that first call.
         */
        JLabel renderer = null;

        /**
         * Renders a cell in a column to match the look of the table header.
         * @param table - The primary table, I.e., not the row header table
         * @param value - Used to determine if the value is a component and to return the text from that component
         * @param isSelected - if the cell is selected
         * @param hasFocus - passed to the header's renderer
         * @param row - passed to the header's renderer
         * @param column - passed to the header's renderer
         *
         * @return the renderer to use for this cell.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Copies the look of the table header's default renderer so the attribute column looks
            // like a column of header cells.
            JTableHeader header = table.getTableHeader();
            if(renderer == null)
            {
                Component cmp =
                    header.getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                renderer = new JLabel();
                renderer.setComponentOrientation(AcsGuiUtils.getComponentOrientation());
                renderer.setOpaque(true);
                renderer.setFont(header.getFont());
                // Only the border is taken from the header renderer's component; the label itself
                // is this class's own JLabel.
                renderer.setBorder(((JComponent)cmp).getBorder());
                renderer.setEnabled(table.isEnabled());
            }
            // A JLabel value contributes its text; any other value uses toString.
            renderer.setText(value instanceof JLabel ? ((JLabel)value).getText() : value.toString());
            // Selected rows use the table selection colors from UIManager so the attribute cell
            // highlights with its row; other rows use the header's colors.
            if(isSelected)
            {
                renderer.setForeground((Color)UIManager.get("Table.selectionForeground"));
                renderer.setBackground((Color)UIManager.get("Table.selectionBackground"));
            }
            else
            {
                renderer.setForeground(header.getForeground());
                renderer.setBackground(header.getBackground());
            }
            return renderer;
        }
    }
}
