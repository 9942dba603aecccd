/*
 * Displays a JDBC result set in a Swing table whose rows are fetched in the background by a
 * VaResultSetModel, and can copy those rows into a new server table. The component first shows a
 * busy icon. Each setResultSet call swaps in a new model and carries over the old model's
 * working-event support, so listeners survive. Column headings are rebuilt only when the column
 * metadata changed, and the EDT then lays them out. The first stopWorking event swaps the busy
 * icon for the scroll pane, and later ones write row counts to the status bar. Model errors go to
 * external error listeners, to a red status message and optionally to a message dialog. Until a
 * result set arrives, a wait dialog task polls under a shared lock that setResultSet notifies.
 */
package com.ibm.iaccess.base.gui.va;

import com.ibm.as400.access.AS400JDBCResultSet;
import com.ibm.as400.access.AS400JDBCResultSetMetaData;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCancelableTask;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsBusyIcon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.gui.AcsStatusBar;
import com.ibm.iaccess.base.gui.AcsStickyColumnModel;
import com.ibm.iaccess.base.gui.AcsWaitCancelDialogDisplayer;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.launch.AcsLock;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsResultSetTable extends JComponent implements AcsConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Type categories used only by refreshHeadings to choose alignment and width scaling; only
     * their distinctness matters.
     */
    private static final int TYPE_BIT = 5;
    private static final int TYPE_CHAR = 1;
    private static final int TYPE_DATE = 4;
    private static final int TYPE_NUMBER = 6;
    private static final int TYPE_TIME = 2;
    private static final int TYPE_TIMESTAMP = 3;

    /**
     * Registered as an error listener on every model installed by setResultSet, so external
     * listeners added here hear errors from later models.
     */
    private final VaErrorEventSupport errorListeners_ = new VaErrorEventSupport(this);

    private AcsBusyIcon m_busyIcon;
    private JLabel m_busyLabel;
    /**
     * Once set by a model error, setStatus ignores ordinary status text so the error message stays
     * visible; only resetToBusyIcon clears it.
     */
    protected boolean m_errorOccurred = false;
    AcsStatusBar                     m_statusBar = new AcsStatusBar();
    /**
     * Volatile because setResultSet replaces the model while the wait-dialog task, daemon cleanup
     * tasks and the EDT read it.
     */
    volatile                        VaResultSetModel model_;
    volatile                        AcsJTable table_;
    volatile                        JScrollPane tablePane_;

    /**
     * Set by the parent-window listener; while true, model errors update the status bar but pop no
     * dialog.
     */
    volatile boolean m_isWindowClosed = false;

    private boolean                 m_bBitDataAsChar = true;
    private String                  m_nullDisplayValueOverride = null;
    private boolean                 m_bSaveTimestampValuesAsIso = false;
    private boolean                 m_bShowExceptionMessageDialog = true;
    private boolean                 m_bAllowUserDumpOnNonSqlException = true;

    /**
     * Added once in the constructor; it stays registered across result sets because each new model
     * inherits the old model's working-event support.
     */
    private final FirstWorkingListener m_firstWorkingListener = new FirstWorkingListener();
    /**
     * Recomputed in each setResultSet call: true only when the table holds no sticky column info,
     * so saved widths are not overwritten by data-based sizing.
     */
    private boolean                 m_isColumnAutoResizeNeeded;
    private final AcsWaitCancelDialogDisplayer<Exception> m_waitDialog;
    /**
     * Monitor shared by the wait-dialog task, which waits on it, and setResultSet, which notifies
     * it.
     */
    private final AcsLock           m_waitDialogParker = new AcsLock(AcsResultSetTable.class.getSimpleName()+" init lock");
    private final Component         m_errorLabel = new JLabel(AcsJarAccessor.getIconFromMrmResourcesIcons("msg_error.png"));
    private volatile boolean        m_isSaveToFileAllowed = true;
    /**
     * Unlimited by default; refreshHeadings stops adding TableColumns once this many are present.
     */
    private int                     m_maxColsToShow = Integer.MAX_VALUE;
    /**
     * Only stored and returned by the accessors here.
     */
    private boolean                 m_isAutoCloseConnection;

    /**
     * Passing null means no thread starts the wait dialog; the constructor cancels it instead.
     */
    public AcsResultSetTable() {
        this(null);
    }

    public AcsResultSetTable(Runnable _cancelAction) {
        super();

        // This first model has no result set, so the wait-dialog task keeps polling until
        // setResultSet installs one.
        model_ = new VaResultSetModel();
        table_ = new AcsJTable();

        // refreshHeadings builds every TableColumn itself; without this, setModel would regenerate
        // default columns and drop the computed widths and alignments.
        table_.setAutoCreateColumnsFromModel(false);
        table_.setModel(model_);
        model_.setTable(this, table_);

        // With auto-resize off, the preferred widths set in refreshHeadings are kept and wide
        // results scroll horizontally.
        table_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table_.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table_.setRowSelectionAllowed(true);
        table_.setColumnSelectionAllowed(false);
        table_.setCellSelectionEnabled(false);
        table_.setRowSelectionAllowed(true);

        setLayout(new BorderLayout());
        // The scroll pane is created but not added yet; the busy label holds the center until the
        // first stopWorking event swaps them.
        tablePane_ = new JScrollPane(table_);
        add(m_busyLabel = new JLabel(m_busyIcon = new AcsBusyIcon()), BorderLayout.CENTER);
        add(m_statusBar, BorderLayout.SOUTH);

        table_.setDoubleBuffered(true);
        tablePane_.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
        tablePane_.setDoubleBuffered(true);
        tablePane_.getViewport().setDoubleBuffered(true);

        // Table focus changes are re-issued with this component as source, so focus listeners on
        // the wrapper see them.
        table_.addFocusListener(new FocusListener()
        {
            public void focusGained(FocusEvent event) { handleFocus(event); }

            public void focusLost(FocusEvent event) { handleFocus(event); }
        });

        // Registered on the initial model; setResultSet copies this model's working-event support
        // into each new model.
        addWorkingListener(m_firstWorkingListener);

        // Wait dialog shown while no result set is available yet; it is only
        // started when a cancel action is given.
        m_waitDialog = new AcsWaitCancelDialogDisplayer<>(this, 1,
            new AcsCancelableTask<Exception>()
            {
                // Waits in 50 ms slices while holding the lock; wait releases it, so
                // setResultSet's notifyAll can wake the task early. Because the notify comes
                // before model_ is replaced, the loop re-checks and ends on the first poll after
                // the new model has a result set.
                @SuppressWarnings("synthetic-access")
                @Override
                public void run() throws Exception
                {
                    // Block until results set is set
                    synchronized(m_waitDialogParker) {
                        while (null == model_.getResultSet())
                            m_waitDialogParker.wait(50);
                    }
                }

                @Override
                public void cancel()
                {
                    // Show the cancellation as an error and let the caller react to it.
                    goAwayAnErrorHappened(new AcsUserCanceledException().unwrap()[0].toString());
                    _cancelAction.run();
                }
            },
            new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS).toString(),
            __.___2(AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT)
        );

        // With a cancel action, a daemon thread starts the task and shows the dialog after its
        // delay; startTaskAndSetVisibleAfterDelay is kept off the constructing thread.
        if (null != _cancelAction)
            new AcsDaemonThread()
            {
                @Override
                public void run()
                {
                    // A failure to start the wait dialog is only printed and logged; the table
                    // itself keeps working.
                    try { m_waitDialog.startTaskAndSetVisibleAfterDelay(); }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        AcsLogUtil.logFine(e);
                    }
                }
            }.start();
        else
           m_waitDialog.cancel(false);
    }

    /**
     * Limits the number of columns shown in the table.
     * @param maxCols
     * @return this component to allow chaining
     */
    public AcsResultSetTable setMaxColumns(int maxCols) {
        // Read only by refreshHeadings, so it affects headings built afterwards. Example: with 3
        // and a five-column result, only model columns 0 to 2 get TableColumns.
        m_maxColsToShow = maxCols;

        return this;
    }

    /**
     * Puts the component back into its loading state on the EDT, ready for the next setResultSet
     * call.
     */
    public void resetToBusyIcon()
    {
        AcsGuiUtils.runOnEDT(new Runnable()
        {
            @Override
            public void run()
            {
                // Must be cleared before setStatus(""), because setStatus does nothing while the
                // flag is set.
                m_errorOccurred = false;
                setStatus("");

                // Remove table component and put the busy icon in its place
                remove(tablePane_);

                // Start and display the busy icon
                m_busyIcon.startAnimation();
                AcsGuiUtils.setVisible(true, m_busyLabel);

                // Put the busy icon where it will be displayed.
                add(m_busyLabel, BorderLayout.CENTER);
                AcsGuiUtils.offThreadValidate(AcsResultSetTable.this);
            }
        });
    }


    /**
     * Copied into the model by setResultSet, so it affects only result sets set after this call.
     */
    public void setBitDataAsChar(boolean bBitDataAsChar)
    {
        m_bBitDataAsChar = bBitDataAsChar;
    }

    /**
     * Null keeps the model's own null display value; a non-null value is applied to each model
     * created afterwards.
     */
    public void setNullDisplayValueOverride(String nullDisplayValueOverride)
    {
        m_nullDisplayValueOverride = nullDisplayValueOverride;
    }

    /**
     * Only stored here and reported by isSaveTimestampValueAsIso.
     */
    public void setSaveTimestampValueAsIso(boolean bSaveTimestampValueAsIso)
    {
        m_bSaveTimestampValuesAsIso = bSaveTimestampValueAsIso;
    }

    public boolean isSaveTimestampValueAsIso()
    {
        return(m_bSaveTimestampValuesAsIso);
    }

    /**
     * When false, model errors still set the red status message but show no dialog.
     */
    public void setShowExceptionMessageDialog(boolean bSetting)
    {
        m_bShowExceptionMessageDialog = bSetting;
    }

    /**
     * Selects the dump-capable error message type for non-SQL exceptions; SQL exceptions always
     * use the no-dump type.
     */
    public void setAllowUserDumpOnNonSqlException(boolean bAllowUserDump) {
        m_bAllowUserDumpOnNonSqlException = bAllowUserDump;
    }

    public  void addErrorListener(VaErrorListener ll)
    {
        errorListeners_.addErrorListener(ll);
    }

    /**
     * Registers on the table's selection model, which reports row selections in view order.
     */
    public void addListSelectionListener(ListSelectionListener l)
    {
        table_.getSelectionModel().addListSelectionListener(l);
    }
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        super.addPropertyChangeListener(l);
    }
    public void addVetoableChangeListener(VetoableChangeListener l)
    {
        super.addVetoableChangeListener(l);
    }

    /**
     * Goes to the current model's working-event support, which setResultSet hands on to each new
     * model, so the listener stays registered.
     */
    public void addWorkingListener(VaWorkingListener listener) { model_.addWorkingListener(listener); }
    public void clearWarnings() { model_.clearWarnings(); }
    /**
     * These delegations act on whichever model is current at the moment of the call.
     */
    public void close() { model_.close(); }
    public void cancel() { model_.cancel(); }
    public TableColumnModel getColumnModel() { return table_.getColumnModel(); }

    /**
     * The index is a position in the column model, which can differ from the model index. An
     * out-of-range index or a non-String header is logged and yields null instead of throwing.
     */
    public String getColumnTitle(int columnIndex)
    {
        try
        { return((String) table_.getColumnModel().getColumn(columnIndex).getHeaderValue()); }
        catch (Exception e)
        {
            AcsLogUtil.logWarning("getColumnTitle() error:" + e);
            return(null);
        }
    }

    /**
     * Same lookup as getColumnTitle; a failure is logged and reported as width 0.
     */
    public int getColumnWidth(int columnIndex)
    {
        try
        { return(table_.getColumnModel().getColumn(columnIndex).getPreferredWidth()); }
        catch (Exception e)
        {
            AcsLogUtil.logWarning("getColumnWidth() error:" + e);
            return(0);
        }
    }

    public SQLWarning getWarnings() { return(model_.getWarnings()); }

    /**
     * Fires stopWorking so working listeners, including the one-time resize listener, see loading
     * as ended. It replaces the busy label with the error icon. The message is written straight to
     * the status bar, but m_errorOccurred is left unchanged.
     */
    public void goAwayAnErrorHappened(String strErrorMessage)
    {
        model_.workingEventSupport_.fireStopWorking();
        m_busyLabel.setVisible(false);
        remove(m_busyLabel);
        add(m_errorLabel, BorderLayout.CENTER);
        setErrorMessage(strErrorMessage);
        AcsGuiUtils.offThreadValidate(this);
    }

    /**
     * Keeps the event id and temporary flag but changes the source to this component.
     */
    void handleFocus(FocusEvent event)
    {
        processFocusEvent(new FocusEvent(this, event.getID(), event.isTemporary()));
    }

    /**
     * Resizes columns from loaded data once per new column set: on the first stopWorking after
     * setResultSet reported changed columns and no sticky column info.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    class FirstWorkingListener implements VaWorkingListener
    {
        /**
         * Reset to false by setResultSet when the columns change; written from that thread and
         * read here.
         */
        private boolean m_isResized = false;

        @Override
        public void startWorking(VaWorkingEvent e)
        {
        }

        @Override
        public void stopWorking(VaWorkingEvent e)
        {
            // Example: a second query with identical columns leaves m_isResized true, so no resize
            // happens and widths the user dragged are kept.
            if (!m_isResized && m_isColumnAutoResizeNeeded) {
                m_isResized = true;
                AcsGuiUtils.runOnEDT(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        table_.resizeColumnsBasedOnData(50, 750, 10, 16);
                    }
                });
            }
        }
    }

    /**
     * Starts background fetching on the current model; its working events drive the busy/table
     * swap and the status text.
     */
    private void loadAsynchronously(){ model_.loadAsynchronously(); }

    /**
     * Column metadata read from the new model in setResultSet and passed to the EDT task that
     * calls refreshHeadings.
     */
    private class ResultSetColumnInfo
    {
        final String name;
        final String id;
        final int type;
        /**
         * Data width in characters as reported by the model; refreshHeadings scales it by the
         * width of 'M'.
         */
        final int width;

        public ResultSetColumnInfo(String name, String id, int type, int width)
        {
            this.name  = name;
            this.id    = id;
            this.type = type;
            this.width = width;
        }
    }

    /**
     * Should run on the EDT; off it, the method only logs a warning. It drops all TableColumns and
     * builds one per info entry, bound to model index i. Each gets a header, an identifier, an
     * alignment and a preferred width. The sticky column perspective is applied last.
     */
    private void refreshHeadings(ArrayList<ResultSetColumnInfo> ALcolumnInfo, Map<Integer,Integer> horizontalAlignments)
    {
        if (!AcsGuiUtils.isEventDispatchThread())
            AcsLogUtil.logWarning("WARNING: AcsResultSetTable.refreshHeadings() needs to be called on the EDT");

        TableColumnModel tcm = table_.getColumnModel();

        // Remove all existing columns from the TableColumnModel
        TableColumn[] sTableColumns = new TableColumn[tcm.getColumnCount()];

        Enumeration<TableColumn> cols = tcm.getColumns();
        int i = 0;
        while(cols.hasMoreElements())
            sTableColumns[i++] = cols.nextElement();

        for(TableColumn stc : sTableColumns)
            {
            tcm.removeColumn(stc);
            }

        TableColumn column;
        int type;
        int width;
        int padding;

        // Padding is the pixel width of 'M' in the table font. With no font it is 0, and columns
        // keep their default preferred width.
        if (table_.getFont() != null)
            padding = table_.getFontMetrics(table_.getFont()).charWidth('M');
        else
            padding = 0;

        for(i=0; i < ALcolumnInfo.size(); i++)
            {
            ResultSetColumnInfo info = ALcolumnInfo.get(i);

            // Pull the column type
            switch(info.type)
                {
                case Types.BIT:
                case Types.BIGINT:
                case Types.DECIMAL:
                case Types.DOUBLE:
                case Types.FLOAT:
                case Types.INTEGER:
                case Types.NUMERIC:
                case Types.REAL:
                case Types.SMALLINT:
                case Types.TINYINT:
                    type = TYPE_NUMBER;
                    break;

                case Types.BINARY:
                case Types.LONGVARBINARY:
                case Types.VARBINARY:
                    type = TYPE_BIT;
                    break;

                case Types.DATE:
                    type = TYPE_DATE;
                    break;
                case Types.TIME:
                    type = TYPE_TIME;
                    break;
                case Types.TIMESTAMP:
                    type = TYPE_TIMESTAMP;
                    break;

                case Types.CHAR:
                case Types.CLOB:
                case Types.LONGVARCHAR:
                case Types.VARCHAR:
                default:
                    type = TYPE_CHAR;
                    break;
                }



            // Add column to JTable
            column = new TableColumn(i);

            column.setHeaderValue(info.name);
            column.setIdentifier(info.id);

            // A caller map keyed by model column index overrides the type-based default only for
            // the indexes it contains. Example: {2 → JLabel.CENTER} centers column 2, and the rest
            // keep the default.
            if (horizontalAlignments == null || horizontalAlignments.get(Integer.valueOf(i)) == null) {
	            // Set text alignment, numbers should be right justified and strings left justified
	            boolean bAlignRight = ( TYPE_CHAR      != type &&
	                                    TYPE_BIT        != type &&
	                                    TYPE_DATE      != type &&
	                                    TYPE_TIME      != type &&
	                                    TYPE_TIMESTAMP != type );

	            // Only the numeric category gets TRAILING alignment; character, binary, date, time
	            // and timestamp columns stay LEADING.
	            table_.setColumnAlignment(i, bAlignRight ? JLabel.TRAILING : JLabel.LEADING);
            } else {
            	table_.setColumnAlignment(i, horizontalAlignments.get(Integer.valueOf(i)));
            }

            // Width is the larger of the data width and the title length, in 'M' characters, plus a small margin
            if (0 != padding)
                {
                // Example with padding 7: VARBINARY width 8 with title "DATA" doubles to 16, so
                // 16*7+10 = 122 pixels. CHAR width 5 with title "CUSTOMER_NAME" (13 characters)
                // gives 13*7+10 = 101.
                width = info.width;

                if (TYPE_BIT == type)
                    width *= 2;

                int titleLength = info.name.length();
                column.setPreferredWidth(((width > titleLength) ? width : titleLength) * padding + 10);
                }

            // Compared with the number of columns already added. With a limit of 3, the fourth and
            // later entries get no column, though their alignment was still set above.
            if (table_.getColumnCount() < m_maxColsToShow)
                table_.addColumn(column);
            }

        // Apply the sticky column settings if applicable
        if (table_.getColumnModel() instanceof AcsStickyColumnModel)
            ((AcsStickyColumnModel)table_.getColumnModel()).applyStickyId();

        validate();
        repaint();
    }

    public void removeErrorListener(VaErrorListener le) { errorListeners_.removeErrorListener(le); }

    public void removeListSelectionListener(ListSelectionListener l){ table_.getSelectionModel().removeListSelectionListener(l); }

    /**
     * Same as the three-argument form with no alignment overrides, so every column is aligned by
     * its SQL type.
     */
    @SuppressWarnings("synthetic-access")
    public void setResultSet(ResultSet _rs, boolean bScrollable)
    {
      setResultSet(_rs, bScrollable, null);
    }
  
    /**
     * Installs a new result set. It checks whether the columns changed, cleans up the old model
     * and creates a new one with the saved settings. It wires up error and working listeners,
     * collects column info if needed and starts background loading. Layout changes are left to EDT
     * tasks. Calling it on the EDT only logs a warning.
     */
    @SuppressWarnings("synthetic-access")
    public void setResultSet(ResultSet _rs, boolean bScrollable, Map<Integer,Integer> horizontalAlignments)
    {
        // Wakes the wait-dialog task now; it re-checks and stops once the new model below is in
        // place.
        synchronized(m_waitDialogParker) { m_waitDialogParker.notifyAll(); }

        if (AcsGuiUtils.isEventDispatchThread())
            AcsLogUtil.logWarning("WARNING: AcsResultSetTable.setResultSet() should not be called on the EDT");

        // Kept so its working-event support can be moved into the model created below.
        final VaResultSetModel oldModel = model_;

        // A result set built in memory (AcsJTableResultSet) comes from no statement and no connection.
        try { model_.setRetainedConnection(null == _rs.getStatement() ? null : _rs.getStatement().getConnection()); }
        catch (SQLException e) { AcsLogUtil.logWarning(e); }

        // Ensure we are not monitoring column margin changes so that when we tell the rs-table to not show columns that we
        // do not overwrite the saved stickyperspective settings
        ((AcsStickyColumnModel)getColumnModel()).setMonitoringColumnMargin(false);

        // Queued to the EDT so any error icon from an earlier failure leaves the center before the
        // table returns.
        AcsGuiUtils.runOnEDT(new Runnable()
        {
            @Override
            public void run()
            {
                // Ensure the error label is removed.
                remove(m_errorLabel);
            }
        });

        // Column headings are only rebuilt when the columns changed
        final boolean bNewColumns;

        // True when there was no previous result set or its metadata differs. If the metadata
        // cannot be read, the error goes to the listeners and the method returns before anything
        // is replaced, so the old model stays.
        try
        { bNewColumns = (null == model_.getResultSet()) || !isColumnsIdentical(model_.getResultSet(), _rs); }
        catch (SQLException e)
        {
            AcsLogUtil.logSevere(e);
            errorListeners_.fireError(e);
            return;
        }

        // When sticky column info exists, the one-time data-based resize is skipped and the saved
        // perspective decides widths.
        m_isColumnAutoResizeNeeded = !table_.isStickyColumnInfoPresent();

        model_.cleanup(); // kill existing statement and result set

        // Clearing the row sorter drops any sort order left from the previous result set.
        table_.setModel(model_ = new VaResultSetModel(_rs, bScrollable));
        table_.setRowSorter(null);
        // Settings are copied into each new model here, so setter calls made earlier take effect
        // now.
        model_.setBitDataAsChar(m_bBitDataAsChar);

        if (null != m_nullDisplayValueOverride)
            model_.setNullDisplayValue(m_nullDisplayValueOverride);

        model_.workingEventSupport_ = oldModel.workingEventSupport_; // keep the existing working listeners
        // Links the new model back to this component and table, as the constructor does for the
        // first model.
        model_.setTable(this, table_);

        // Re-arms the one-time resize only when the headings will be rebuilt.
        if (bNewColumns)
            m_firstWorkingListener.m_isResized = false;

        // Forwards this model's errors to listeners registered through addErrorListener.
        model_.addErrorListener(errorListeners_);

        // Sets the error flag, which freezes ordinary status text, and shows the red message.
        // Unless the window is closed or dialogs are disabled, it also opens a dialog. SQL
        // exceptions show SQL state, error code and message without a dump option. Other
        // exceptions use the dump setting.
        model_.addErrorListener(new VaErrorListener()
        {
            @SuppressWarnings("synthetic-access")
            @Override
            public void errorOccurred(VaErrorEvent ee)
            {
                m_errorOccurred = true;

                setErrorMessage(ee.getException().getLocalizedMessage());

                if (!m_isWindowClosed && m_bShowExceptionMessageDialog)
                {
                    AcsMessage msg;

                    if (ee.getException() instanceof SQLException)
                    {
                        final SQLException ex = (SQLException)ee.getException();
                        msg = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                                             String.format(__.___2(AcsMriKeys_acsmsg.MSG_SQL_ERROR),
                                                           ex.getSQLState(), ex.getErrorCode(), ex.getMessage()));
                    }
                    else
                        msg = new AcsMessage(m_bAllowUserDumpOnNonSqlException? AcsMessage.MESSAGETYPE.ERROR_MESSAGE :
                                                                                AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                                             ee.getException().getMessage());

                    AcsMsgUtil.msg(AcsResultSetTable.this, msg);
                }
                }
        });

        // Per-result-set listener: startWorking shows the working text, and stopWorking swaps in
        // the table and reports progress.
        addWorkingListener(new VaWorkingListener()
        {
            @SuppressWarnings("synthetic-access")
            boolean bNeedToSwitchFromBusyToTable = true;

            @Override
            public void startWorking(VaWorkingEvent e)
            {
                setStatus(__.___2(AcsMriKeys_acsmsg.WORKING_DOTDOTDOT));
            }

            @SuppressWarnings("synthetic-access")
            @Override
            public void stopWorking(VaWorkingEvent e)
            {
                // The swap is done only once per listener; the flag is cleared as soon as the EDT
                // task is queued, not when it runs.
                if( bNeedToSwitchFromBusyToTable ) {
	                AcsGuiUtils.runOnEDT(new Runnable()
	                {
	                    @Override
	                    public void run()
	                    {
	                        m_busyIcon.stopAnimation();
	                        remove(m_busyLabel);
	                        remove(tablePane_);
	                        // Removing the pane first means add places it in the center even if it
	                        // is already a child.
	                        add( tablePane_, BorderLayout.CENTER );
	                    }
	                });
	                bNeedToSwitchFromBusyToTable = false;
                }

                // Done is checked before cancelled, and both before the error flag. Each form
                // shows the current row count, e.g. 250 rows loaded so far.
                if (model_.isDoneFetching())
                {
                    setStatus(String.format(__.___2(AcsMriKeys_acsmsg.RSTABLE_DONE), model_.getRowCount()));
                }
                else if (model_.isCancelled())
                {
                    setStatus(String.format(__.___2(AcsMriKeys_acsmsg.RSTABLE_XCEL), model_.getRowCount()));
                }
                else if (!m_errorOccurred)
                {
                    setStatus(String.format(__.___2(AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL), model_.getRowCount()));
                    }

                // Validation and repaint are needed because components may have been swapped
                // above.
                validateMyTree();
            }
        });

        // Filled on this thread from the new model. It stays empty when columns are unchanged, and
        // then refreshHeadings is not called, so existing columns, widths and order remain.
        final ArrayList<ResultSetColumnInfo> ALcolumnInfo = new ArrayList<>();

        if (bNewColumns)
            {
            for(int i=0; i < model_.getColumnCount(); i++)
                ALcolumnInfo.add(new ResultSetColumnInfo(model_.getColumnName(i), model_.getColumnID(i), model_.getColumnType(i), model_.getColumnWidth(i)));
            }
        // Start fetching rows in the background
        loadAsynchronously();

        // Finish the GUI updates on the EDT
        AcsGuiUtils.runOnEDT(new Runnable()
        {
            // On the EDT it adds the status bar, hooks the parent window's close event and
            // rebuilds headings if needed. Margin monitoring resumes only afterwards, so the
            // rebuild does not overwrite saved sticky settings.
            @SuppressWarnings("synthetic-access")
            @Override
            public void run()
            {
                // Add the status bar
                add(m_statusBar, BorderLayout.SOUTH);

                // Add a close listener
                Window win = AcsGuiUtils.getParentWindow(AcsResultSetTable.this);

                // Nothing is hooked when the component has no parent window yet.
                if (null != win)
                    win.addWindowListener(new WindowAdapter()
                    {
                        @SuppressWarnings("synthetic-access")
                        @Override
                        public void windowClosed(WindowEvent e)
                        {
                            // If the component now sits in a different window, the listener moves
                            // to the new parent and detaches from the closed window without
                            // cleaning up. Only when the closed window is still the parent does it
                            // mark closed and clean up.
                            Window parent = AcsGuiUtils.getParentWindow(AcsResultSetTable.this);

                            if(parent != e.getWindow())
                            {
                                if(null != parent)
                                    parent.addWindowListener(this);

                                e.getWindow().removeWindowListener(this);
                                return;
                            }

                            m_isWindowClosed = true;

                            // Cleanup runs on a daemon pool thread, so closing the statement and
                            // result set stays off the EDT.
                            AcsThreadPool.runInGlobalDaemonPool(new Runnable()
                            {
                                @SuppressWarnings("synthetic-access")
                                @Override
                                public void run()
                                {
                                    // Cleans up whichever model is current when the task runs; a
                                    // failure is only logged.
                                    try
                                        { model_.cleanup(); }
                                    catch (Exception ex)
                                        { AcsLogUtil.logWarning(ex); }
                                    }
                                });
                            }

                        @Override
                        public void windowOpened(WindowEvent e)
                        {
                            // Reopening the window allows error dialogs again.
                            m_isWindowClosed = false;
                        }
                    });

                if (bNewColumns)
                    {
                    refreshHeadings(ALcolumnInfo, horizontalAlignments);
                    }

                // Resume monitoring column margin changes
                ((AcsStickyColumnModel)getColumnModel()).setMonitoringColumnMargin(true);
                }
        });
    }

    /* Validates the component tree on the EDT and repaints.
     */
    private void validateMyTree()
    {
        // validateTree runs later on the EDT under the tree lock, while the repaint is requested
        // at once from the calling thread, possibly before that validation.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized(getTreeLock())
                {
                    AcsResultSetTable.this.validateTree();
                }
            }
        });

        AcsGuiUtils.offThreadRepaint(this);
    }

    /**
     * Columns match only if the counts and, per column, the class name, label, name and SQL type
     * are all equal. Example: the same query with one column alias renamed differs in label, so
     * the headings are rebuilt.
     */
    private static boolean isColumnsIdentical(ResultSet rs1, ResultSet rs2) throws SQLException
    {
        ResultSetMetaData meta1 = rs1.getMetaData();
        ResultSetMetaData meta2 = rs2.getMetaData();

        int columnCount = meta1.getColumnCount();

        if (columnCount != meta2.getColumnCount())
            return(false);

        // JDBC metadata columns are numbered from 1 to the column count.
        for (int i=1; i <= columnCount; ++i)
        {
            if (!meta1.getColumnClassName(i).equals(meta2.getColumnClassName(i)))
                return(false);
            if (!meta1.getColumnLabel(i).equals(meta2.getColumnLabel(i)))
                return(false);
            if (!meta1.getColumnName(i).equals(meta2.getColumnName(i)))
                return(false);
            if (meta1.getColumnType(i) != meta2.getColumnType(i))
                return(false);
        }

        return(true);
    }

    public int getRowCount() { return(model_.getRowCount()); }
    public int getColumnCount() { return(model_.getColumnCount()); }

    /**
     * Both indexes are model indexes, so sorting in the view is ignored.
     */
    public Object getModelValueAt(int rowIdx, int columnIdx) { return(table_.getModel().getValueAt(rowIdx, columnIdx)); }

    // same but takes into account sorting by convenience method
    public Object getModelValueAtFromView(int rowIdx, int columnIdx)
    {
        // Only the row is converted from view to model; the column index must already be a model
        // column index.
        return(table_.getModel().getValueAt(table_.convertRowIndexToModel(rowIdx), columnIdx));
    }

    /**
     * Set the sticky column identifer. If a sticky column identifer is set, the <b>column widths and orders</b> are
     * determined by the sticky column perspective (which is shared by other JTable's which also share the same sticky
     * column identifier) and not by the data which is loaded.
     *
     * @param stickyColumnIdentifier
     * @return this component to allow chaining
     */
    public AcsResultSetTable setStickyColumnsId(String stickyColumnIdentifier)
    {
        // Headings built by later setResultSet calls take widths and order from this perspective,
        // and the data-based resize is skipped.
        table_.setStickyColumnsId(stickyColumnIdentifier);
        return this;
    }

    /**
     * A no-op while an error is shown, so progress updates cannot hide the error until
     * resetToBusyIcon clears the flag.
     */
    public void setStatus(String s)
    {
        if( !m_errorOccurred )
            m_statusBar.setStatus(s);
    }

    /**
     * The localized prefix and message are HTML-encoded before being wrapped in the html and font
     * tags, so characters such as < in a message are shown as text. It bypasses the error flag
     * check.
     */
    private void setErrorMessage(String errorMessage)
    {
        String m = AcsStringUtil.encodeForHtml(__.___2(AcsMriKeys_acsmsg.ERROR_COLON)+" "+errorMessage);
        String msg = "<html><font color=\"#C71414\">"+m+"</font></html>";
        // set label to show bad
        m_statusBar.setStatus(msg);
    }

    // expose this call for users who need to setColumnAlignments, etc

    /**
     * @return returns the underlying JTable
     */
    public AcsJTable getTable()
    {
        return table_;
    }

    /**
     * Same as close-by-cleanup on the current model; a later setResultSet creates a fresh model.
     */
    public void cleanup() { model_.cleanup(); }

    /**
     * Blocks the caller until the current model has fetched every row, or throws if interrupted.
     */
    public void loadAllResultsSynchronously() throws InterruptedException
    {
        model_.loadAllResultsSynchronously();
    }

    public void showCustomizeColumnsDialog()
    {
        table_.showCustomizeColumnsDialog();
    }

    /**
     * The save dialog is opened on the EDT, and its exceptions are swallowed rather than passed to
     * the caller.
     */
    public void saveToFile()
    {
        AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(new AcsSaveRsDialog(this), true, true);
    }

    /**
     * Asks for a table name and whether to replace it. A cancelable task then creates the table
     * from the result metadata and inserts every row, under a wait dialog started off the EDT.
     */
    @SuppressWarnings("boxing")
    public void saveToServerSideTable()
    {
        try
        {
            // A null or empty name is treated as cancellation, which the outer catch ignores
            // without a message.
            String tableName = AcsMsgUtil.txtInqMsg(this, "Destination table:", false);
            if (AcsStringUtil.isNullOrEmptyString(tableName))
                throw(new AcsUserCanceledException());

            InquiryChoice c = AcsMsgUtil.inqmsg(this,
                                                new AcsInquiryMessage("Do you want to replace the table, if it exists?",
                                                                      InquiryChoice.YES, InquiryChoice.NO));
            // Only CANCEL aborts; NO creates the table without the OR REPLACE clause.
            if (InquiryChoice.CANCEL == c)
                throw(new AcsUserCanceledException());

            final boolean isReplace = InquiryChoice.YES == c;

            // Checks the cancel flag between each step, so cancel() stops the work at the next
            // check.
            AcsCancelableTask<Exception> task = new AcsCancelableTask<Exception>()
            {
                private volatile boolean m_isCancelled = false;

                // Kept as a field so cancel(), called from another thread, can close it.
                private PreparedStatement m_insertStmt = null;

                @SuppressWarnings("synthetic-access")
                @Override
                public void run() throws Exception
                {
                    try
                    {
                        if (m_isCancelled)
                            throw(new AcsUserCanceledException());

                        // The metadata is cast to the Toolbox type; a failing cast is rethrown
                        // through the catch below like any other error.
                        AS400JDBCResultSetMetaData meta = (AS400JDBCResultSetMetaData)model_.getResultSet().getMetaData();

                        // stuff to handle duplicate names past the first which can be an issue with SQL statement with duplicate columns from JOINs
                        HashSet<String> sNames = new HashSet<>();
                        // Holds the 1-based indexes of repeated column names. Only the first
                        // occurrence gets a column in CREATE TABLE, and the repeats are skipped in
                        // the INSERT.
                        HashSet<Integer> sDupes = new HashSet<>();

                        // Example with replace, assuming type names without "()": a NOT NULL
                        // INTEGER ID and a VARCHAR NAME of display size 20 give CREATE OR REPLACE
                        // TABLE T (ID INTEGER NOT NULL, NAME VARCHAR(20)) ON REPLACE DELETE ROWS,
                        // spread over lines.
                        String sql = "CREATE ";
                        if (isReplace)
                            sql += "OR REPLACE ";
                        sql += "TABLE " + tableName + "\n";
                        sql += "                 (";
                        String sLine;
                        for(int i = 1; i <= meta.getColumnCount(); i++)
                        {
                            if(1 != i)
                                sql += "                 ";

                            String columnName = meta.getColumnName(i);

                            if (sNames.contains(columnName))
                                sDupes.add(Integer.valueOf(i));
                            else
                            {
                                sNames.add(columnName);

                                sLine = columnName + " ";

                                // Branch order: a type name containing "()" gets the display size
                                // inserted, and TIMESTAMP gets its scale. Other non-numeric types
                                // get the display size, while DECIMAL and NUMERIC get precision
                                // and scale, e.g. DECIMAL(9,2). Other numeric types keep the bare
                                // name.
                                if (meta.getColumnTypeName(i).contains("()"))
                                    sLine += meta.getColumnTypeName(i).replace("()", "("+meta.getColumnDisplaySize(i)+")");
                                else if ("TIMESTAMP".equals(meta.getColumnTypeName(i)))
                                    sLine += meta.getColumnTypeName(i) + "(" + meta.getScale(i) + ")";
                                else if (!RsFile.isNumericType(meta.getColumnType(i)))
                                    sLine += meta.getColumnTypeName(i) + "(" + meta.getColumnDisplaySize(i) + ")";
                                else if (!RsFile.isNumericType(meta.getColumnType(i)))
                                    sLine += meta.getColumnTypeName(i) + "(" + meta.getColumnDisplaySize(i) + ")";
                                else if(Types.DECIMAL == meta.getColumnType(i))
                                    sLine += meta.getColumnTypeName(i) + "("+meta.getPrecision(i)+","+meta.getScale(i)+")";
                                else if(Types.NUMERIC == meta.getColumnType(i))
                                    sLine += meta.getColumnTypeName(i) + "("+meta.getPrecision(i)+","+meta.getScale(i)+")";
                                else
                                    sLine += meta.getColumnTypeName(i);

                                // NOT NULL is added only when the driver reports columnNoNulls;
                                // unknown nullability leaves the column nullable.
                                if(ResultSetMetaData.columnNoNulls == meta.isNullable(i))
                                    sLine += " NOT NULL";

                                sLine += ",\n";

                                sql += sLine;
                            }
                        }
                        // trim drops the final newline, then the trailing comma at the end of
                        // input becomes ")". Example: "...NAME VARCHAR(20),\n" becomes "...NAME
                        // VARCHAR(20))". quoteReplacement keeps ")" literal.
                        sql = sql.trim().replaceAll(",\\Z", Matcher.quoteReplacement(")"));

                        if (isReplace)
                            sql += "\n                     ON REPLACE DELETE ROWS";

                        AcsLogUtil.logFine(sql);

                        // Rows come from the live result set only when it is scrollable and open;
                        // otherwise they come from the model's fetched rows. The system property
                        // forces the in-memory path. With the force-load property also set, every
                        // row is fetched first, and a fetch failure shows a message and ends the
                        // task.
                        boolean useRealResultSet = !model_.isForwardOnlyResultSet() && !model_.isResultSetClosed();
                        if (Boolean.getBoolean("com.ibm.iaccess.RSSSaveResultsFromUI"))
                            useRealResultSet = false;

                        if (Boolean.getBoolean("com.ibm.iaccess.RSSSaveResultsFromUI") &&
                            Boolean.getBoolean("com.ibm.iaccess.RSSSaveResultsFromUIForceLoad"))
                        {
                            try
                            {
                                model_.loadAllResultsSynchronously();
                                useRealResultSet = false;
                            }
                            catch (Exception ex)
                            {
                                AcsMsgUtil.msg(AcsResultSetTable.this, ex);
                                return;
                            }
                        }

                        AcsLogUtil.logFine("Using real result set? "+useRealResultSet);
                        // lockResultSet is paired with releaseResultSet in the finally block
                        // below, and only on the live path.
                        ResultSet rs = useRealResultSet ?
                                           (AS400JDBCResultSet)model_.lockResultSet() :
                                           new AcsScrollableTableResultSet(model_);

                        try
                        {
                            Statement s;

                            if (m_isCancelled)
                                throw(new AcsUserCanceledException());
                            // The table is created through the result set's own connection, which
                            // the INSERT statement below also uses.
                            s = rs.getStatement().getConnection().createStatement();
                            if (m_isCancelled)
                                throw(new AcsUserCanceledException());
                            s.execute(sql);
                            if (m_isCancelled)
                                throw(new AcsUserCanceledException());
                            s.close();
                            if (m_isCancelled)
                                throw(new AcsUserCanceledException());

                            // One marker per distinct column. Example: 5 columns with 1 repeated
                            // name give VALUES (?,?,?,?).
                            sql = "INSERT INTO " + tableName +" VALUES (";
                            for(int i = 1; i <= meta.getColumnCount()-sDupes.size(); i++) // skip dups
                                sql += "?,";
                            sql = sql.trim().replaceAll(",\\Z", Matcher.quoteReplacement(")"));

                            m_insertStmt = rs.getStatement().getConnection().prepareStatement(sql);

                            if (m_isCancelled)
                                throw(new AcsUserCanceledException());
                            rs.first();

                            if (m_isCancelled)
                                throw(new AcsUserCanceledException());
                            Object val;

                            while(!rs.isAfterLast())
                            {
                                if (m_isCancelled)
                                    throw(new AcsUserCanceledException());

                                // i walks every result column while index counts only kept
                                // columns, so parameter numbers stay consecutive when repeats are
                                // skipped.
                                for(int i = 1, index = 1; i <= meta.getColumnCount(); i++)
                                {
                                    if(sDupes.contains(Integer.valueOf(i)))
                                        continue;

                                    // On the in-memory path String values are bound with setString
                                    // and all others with setObject; the live path binds
                                    // everything with setObject.
                                    if (useRealResultSet)
                                        m_insertStmt.setObject(index++, rs.getObject(i));
                                    else
                                    {
                                        val = rs.getObject(i);
                                        if(val instanceof String)
                                            m_insertStmt.setString(index++, rs.getString(i));
                                        else
                                            m_insertStmt.setObject(index++, val);
                                    }
                                }
                                m_insertStmt.addBatch();
                                rs.next();

                                // Flushes when the row number after next() is a multiple of 100.
                                // Starting at row 1, the first flush sends 99 rows when next()
                                // reaches row 100, then 100 rows each time after.
                                if(0 == rs.getRow() % 100)
                                {
                                    if (m_isCancelled)
                                        throw(new AcsUserCanceledException());
                                    m_insertStmt.executeBatch();
                                }
                            }
                            if (m_isCancelled)
                                throw(new AcsUserCanceledException());
                            // Sends the rows added since the last flush.
                            m_insertStmt.executeBatch();

                            // The success message is queued to the EDT because this task runs on a
                            // worker thread.
                            AcsGuiUtils.runLaterOnEDT(new Runnable()
                            {
                                @SuppressWarnings("synthetic-access")
                                @Override
                                public void run()
                                {
                                    AcsMsgUtil.msg(AcsResultSetTable.this, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                                                                                       AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED));
                                }
                            });
                        }
                        finally
                        {
                            // Releases the live result set for the model even when creation,
                            // insertion or cancellation throws.
                            if (useRealResultSet)
                                model_.releaseResultSet();
                        }
                    }
                    catch (Exception ex)
                    {
                        // Every failure, including a user cancel, is rethrown as an AcsException
                        // for the wait dialog to handle.
                        throw(AcsException.getFromException(ex));
                    }
                }

                // Sets the flag checked between steps and closes the insert statement if it
                // exists; a close failure is only logged.
                @Override
                public void cancel()
                {
                    m_isCancelled = true;

                    if (null != m_insertStmt)
                        try { m_insertStmt.close(); }
                        catch (Exception e) { AcsLogUtil.logWarning(e); }
                }
            };

            // The dialog text names the destination table and notes when replace was chosen.
            final AcsWaitCancelDialogDisplayer<Exception> wcd = new AcsWaitCancelDialogDisplayer<>(this, 0,
                                                                                                   task,
                                                                                                   __.___2(AcsMriKeys_commonswing.PLEASE_WAIT),
                                                                                                   "Saving data to table "+tableName+
                                                                                                   (isReplace? " (replacing if needed)" : ""));

            // Started off the EDT so the caller returns at once; a failure starting the task is
            // shown as a message.
            AcsGuiUtils.runOffEDT(new Runnable()
            {
                @SuppressWarnings("synthetic-access")
                @Override
                public void run()
                {
                    try
                    {
                        wcd.startTaskAndSetVisibleAfterDelay();
                    }
                    catch (Exception ex)
                    { AcsMsgUtil.msg(AcsResultSetTable.this, ex); }
                }
            });
        }
        catch (Exception ex)
        { if (!(ex instanceof AcsUserCanceledException)) AcsMsgUtil.msg(this, ex); }
    }

    public boolean isSaveToFileAllowed()
    {
        // The system property allows saving even when setSaveToFileAllowed(false) was called.
        return(m_isSaveToFileAllowed || Boolean.getBoolean("com.ibm.iaccess.RSSSaveResultsFromUI"));
    }

    public AcsResultSetTable setSaveToFileAllowed(boolean isSaveToFileAllowed)
    {
        m_isSaveToFileAllowed = isSaveToFileAllowed;
        return this;
    }

    public int getResultSetType()
    {
        // Forward-only is the fallback when the current result set's type cannot be read; the
        // SQLException is only logged.
        int     type = ResultSet.TYPE_FORWARD_ONLY;

        try
            { type = model_.getResultSet().getType(); }
        catch (SQLException sqle)
            { AcsLogUtil.logFine(sqle); }

        return(type);
        }

    public boolean isAutoCloseConnection() {
        return m_isAutoCloseConnection;
    }

    public AcsResultSetTable setAutoCloseConnection(boolean m_isAutoCloseConnection) {
        // Only stored here and reported by isAutoCloseConnection.
        this.m_isAutoCloseConnection = m_isAutoCloseConnection;
        return this;
    }

    /**
     * Set the horizontal scroll bar policy of the table's scroll pane.
     *
     * @param policy
     *            One of the <b>HORIZONTAL_SCROLLBAR_</b> constants defined in {@link javax.swing.ScrollPaneConstants}
     */
    public AcsResultSetTable setHorizontalScrollBarPolicy(int policy)
    {
        // Applies to the single scroll pane that every result set is shown in, so the policy
        // persists across setResultSet calls.
        tablePane_.setHorizontalScrollBarPolicy(policy);
        return this;
    }
}
