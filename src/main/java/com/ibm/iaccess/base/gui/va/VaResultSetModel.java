/*
 * Table model that shows a JDBC result set in a Swing table, reading rows on a background daemon
 * thread into a paging cache that grows on demand. getValueAt raises a target row count when the
 * last cached row becomes visible. The fetch thread waits on m_fetchLock until that target is
 * larger than the cache, then reads one row at a time under m_rsLock and posts row-insert
 * notifications to the event dispatch thread. Errors go to VaErrorListeners and busy state goes to
 * working listeners. cancel reads m_rsTable without a null check, so setTable is expected to be
 * called before loading or closing.
 */
package com.ibm.iaccess.base.gui.va;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsFilePagingList;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.launch.AcsLock;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class VaResultSetModel extends AbstractTableModel implements AcsConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Rows read so far, one Serializable array per row indexed by zero-based column; its size is
     * the model's row count and also the fetch thread's next read position.
     */
    private transient AcsFilePagingList<Serializable[]> m_cachedRows;
    /**
     * Column count stored by the fetch thread; -1 means not read yet, so getColumnCount falls back
     * to the result-set metadata.
     */
    private transient int m_columnCount = -1;
    /**
     * Set by the first markError call so that only one error event is fired until initializeCommon
     * resets it.
     */
    private transient boolean m_error;
    /**
     * Lock for the metadata accessors and initializeCommon; it is recreated by
     * initializeTransient.
     */
    private Object m_internalMonitor;
    private ResultSet m_resultSet;
    private Statement m_statement;
    private boolean m_isUpdatable;
    private volatile AcsJTable table_;
    private volatile AcsResultSetTable m_rsTable;

    private transient VaErrorEventSupport errorEventSupport_;
    transient VaWorkingEventSupport workingEventSupport_;

    /**
     * Set true in the fetch thread's finally block whether the thread ended by running out of
     * rows, by cancel or by error; it is read from other threads, hence volatile.
     */
    private volatile boolean m_doneFetching = false;
    /**
     * Highest row index that has already requested more rows in getValueAt, so repeated paints of
     * the same row don't raise the target again.
     */
    private int m_maxFetchIndexTrigger = -1;
    /**
     * Chooses raw column names over reformatted column labels in getColumnName.
     */
    final boolean m_isColumnNames;
    private AcsTimeElapsedCalculator m_lastErrorForGetValueAt = new AcsTimeElapsedCalculator(4);
    /**
     * Show bit data read as char
     */
    private boolean m_bBitDataAsChar = true;
    /**
     * Shown in place of null cell values by getValueAt and getValueAtForDisplayIfInMemory.
     */
    private String m_nullDisplayValue = "-";

    /**
     * Set by cancel and checked by the fetch loop before and after each row so that it stops
     * promptly.
     */
    private volatile boolean m_isCancelled = false;
    /**
     * Target row count for the fetch thread: it reads while the cache is smaller than this and
     * waits once the cache reaches it. The value is only raised, under m_fetchLock, and each raise
     * is followed by notifyAll.
     */
    private volatile int m_howHighToFetch = 0;
    /**
     * Monitor the fetch thread waits on; code that changes m_howHighToFetch or m_isCancelled
     * notifies it.
     */
    private final AcsLock m_fetchLock = new AcsLock(VaResultSetModel.class.getSimpleName() + " result fetch lock");

    /**
     * Background thread that reads rows from the result set into the cache.
     */
    private final AcsThread m_fetchThread = new DataFetch();

    /**
     * Fair lock that the fetch thread holds while it moves the cursor and reads one row; other
     * code gets the result set through lockResultSet and must pair that call with
     * releaseResultSet.
     */
    private final ReentrantLock m_rsLock = new ReentrantLock(true);

    /**
     * Connection that is never closed by the automatic connection close.
     */
    private Connection m_retainedConnection;

    /**
     * Creates an empty model; setResultSet must be called before loading.
     */
    public VaResultSetModel()
    {
        m_isColumnNames = false;
        initializeTransient();
    }

    public VaResultSetModel(ResultSet resultSet, boolean isColumnNames)
    {
        if (resultSet == null)
        {
            throw new NullPointerException("resultSet");
        }

        m_isColumnNames = isColumnNames;
        initializeTransient();
        setResultSet(resultSet);
    }

    public void setBitDataAsChar(boolean bBitDataAsChar)
    {
        m_bBitDataAsChar = bBitDataAsChar;
    }

    public void setNullDisplayValue(String sNullDisplayValue)
    {
        m_nullDisplayValue = sNullDisplayValue;
    }

    public void addErrorListener(VaErrorListener el)
    {
        errorEventSupport_.addErrorListener(el);
    }

    public void addWorkingListener(VaWorkingListener wl)
    {
        workingEventSupport_.addWorkingListener(wl);
    }

    public void clearWarnings()
    {
        try
        {
            if (m_resultSet != null)
            {
                m_resultSet.clearWarnings();
            }
            if (m_statement != null)
            {
                m_statement.clearWarnings();
            }
        }
        catch (SQLException sqle)
        {
            // Failures go through markError, so only the first one reaches error listeners.
            markError(sqle);
        }
    }

    public void close()
    {
        cancel();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        return Object.class;
    }

    @Override
    public int getColumnCount()
    {
        synchronized (m_internalMonitor)
        {
            AcsLogUtil.logFine("SQLResultSetTableModel.getColumnCount() = "
                    + m_columnCount);
            // Once the fetch thread has stored the count, metadata is no longer queried. Before
            // that, a metadata failure fires an error event on every call, bypassing markError's
            // first-error rule, and reports zero columns.
            if (-1 != m_columnCount)
            {
                return m_columnCount;
            }

            if (null == m_resultSet)
            {
                return 0;
            }

            try
            {
                return m_resultSet.getMetaData().getColumnCount();
            }
            catch (SQLException sqle)
            {
                errorEventSupport_.fireError(sqle);
                return 0;
            }
        }
    }

    /**
     * Returns column name for display
     */
    @Override
    public String getColumnName(int columnIndex)
    {
        synchronized (m_internalMonitor)
        {
            if (m_resultSet == null)
            {
                return null;
            }

            try
            {
                // With m_isColumnNames set, the raw name is returned; otherwise the label is
                // compacted as follows.
                if (m_isColumnNames)
                {
                    return m_resultSet.getMetaData().getColumnName(columnIndex + 1);
                }
                else
                {
                    String s = m_resultSet.getMetaData().getColumnLabel(columnIndex + 1);
                    int len = s.length();
                    // The label is treated as 20-character segments: each segment is trimmed and
                    // the segments are joined, keeping one space where a segment ended in a blank.
                    // For example, "ORDER AMOUNT" padded with 8 blanks and followed by "IN USD"
                    // (26 characters) has a blank at index 19, so it becomes "ORDER AMOUNT IN
                    // USD". Labels of 20 characters or fewer are returned unchanged.
                    if (len > 20)
                    {
                        // Over 40 characters, the same rule applies at both the 20 and 40
                        // boundaries, and everything from index 40 on forms the last segment.
                        if (len > 40)
                        {
                            String s21 = s.substring(19, 20);
                            String s22 = "";
                            String s41;
                            String s42 = "";
                            if (s21.equals(" ") == true)
                            {
                                s22 = " ";
                            }
                            s41 = s.substring(39, 40);
                            if (s41.equals(" ") == true)
                            {
                                s42 = " ";
                            }
                            s = s.substring(0, 20).trim() + s22
                                    + s.substring(20, 40).trim() + s42
                                    + s.substring(40).trim();
                        }
                        else
                        {
                            String s21 = s.substring(19, 20);
                            String s22 = "";
                            if (s21.equals(" ") == true)
                            {
                                s22 = " ";
                            }
                            s = s.substring(0, 20).trim() + s22
                                    + s.substring(20).trim();
                        }
                    }

                    return s;
                }
            }
            catch (SQLException e)
            {
                // A null name is returned on failure, and listeners hear of it only if it is the
                // first error.
                markError(e);
                return null;
            }
        }
    }

    /**
     * Returns column id
     */
    public String getColumnID(int columnIndex)
    {
        synchronized (m_internalMonitor)
        {
            if (m_resultSet == null)
            {
                return null;
            }

            try
            {
                return m_resultSet.getMetaData().getColumnName(columnIndex + 1);
            }
            catch (SQLException e)
            {
                markError(e);
                e.printStackTrace();
                return null;
            }
        }
    }

    public int getColumnType(int columnIndex)
    {
        synchronized (m_internalMonitor)
        {
            if (m_resultSet == null)
            {
                return 0;
            }

            try
            {
                // metadata columns are one based
                return m_resultSet.getMetaData().getColumnType(columnIndex + 1);
            }
            catch (SQLException e)
            {
                markError(e);
                return 0;
            }
        }
    }

    /**
     * Width in characters from the metadata display size, capped at 50, so a column with display
     * size 200 reports 50; returns 0 without a result set or on a metadata error.
     */
    public int getColumnWidth(int columnIndex)
    {
        synchronized (m_internalMonitor)
        {
            if (m_resultSet == null)
            {
                return 0;
            }

            try
            {
                // metadata columns are one based
                return Math.min(
                        m_resultSet.getMetaData().getColumnDisplaySize(columnIndex + 1),
                        50);
            }
            catch (SQLException e)
            {
                markError(e);
                return 0;
            }
        }
    }

    public boolean isDoneFetching()
    {
        return m_doneFetching;
    }

    public ResultSet getResultSet()
    {
        return m_resultSet;
    }

    @Override
    public int getRowCount()
    {
        // Without a result set the count is 0; afterwards it is the number of rows cached so far,
        // which grows while the fetch thread runs.
        if (m_resultSet == null)
        {
            return 0;
        }
        return m_cachedRows.size();
    }

    /**
     * Reads a single column value of the current row.
     *
     * @return String or byte[]
     * @throws SQLException
     */
    private Serializable getSingleValue(int col) throws SQLException
    {
        // Called by the fetch thread with a one-based column while the cursor is on the row being
        // cached.
        int colType = m_resultSet.getMetaData().getColumnType(col);

        Serializable value;
        // Binary columns are read as byte arrays only when bit data is not to be shown as char.
        // Every other value is read as a string, and SQL NULL is stored as null so that getValueAt
        // can substitute the null display value.
        if (!m_bBitDataAsChar
                && (Types.VARBINARY == colType || Types.LONGVARBINARY == colType || Types.BINARY == colType))
        {
            value = m_resultSet.getBytes(col);

        }
        else
        {
            value = m_resultSet.getString(col);
            if (checkDataMappingWarning(m_resultSet, col))
            {
                value = "++++++++++++++";
            }
            else if (m_resultSet.wasNull())
            {
                value = null;
            }
        }

        return value;
    }

    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class DataFetch extends AcsDaemonThread
    {
        public DataFetch()
        {
            super("Data fetch thread-");
        }

        @Override
        public void run()
        {
            if (null == m_resultSet)
            {
                return;
            }

            try
            {
                // The loop below reads rows until the result set runs out, cancel is set or an
                // exception escapes; the finally clause runs on every exit.
                int rsType = m_resultSet.getType();

                // Scrollable sets are positioned by absolute row number, 1 plus the cached size,
                // so each read targets the first uncached row. Forward-only sets just advance with
                // next.
                boolean supportsAbsolute = (ResultSet.TYPE_SCROLL_INSENSITIVE == rsType || ResultSet.TYPE_SCROLL_SENSITIVE == rsType);

                synchronized (m_resultSet)
                {
                    // Fired once before the loop; the waiting branch below stops the working state
                    // at each idle wait and restarts it afterwards.
                    workingEventSupport_.fireStartWorking();

                    // Storing the count here also stops getColumnCount from querying metadata.
                    m_columnCount = m_resultSet.getMetaData().getColumnCount();
                    boolean setIndeterminateTimer = false;
                    fetchLoop: while (!m_doneFetching && !m_isCancelled)
                    {
                        // oldSize marks where the rows not yet announced to the table start.
                        int oldSize = m_cachedRows.size();
                        // Waiting releases m_fetchLock, so getValueAt, loadAsynchronously and
                        // cancel can raise the target or set the cancel flag and notify. The
                        // 1.5-second timeout rechecks the flags even without a notify.
                        synchronized (m_fetchLock)
                        {
                            // wait until more rows are requested
                            while (m_howHighToFetch <= m_cachedRows.size())
                            {
                                // While idle, the working state is stopped, and any rows added
                                // since the last announcement are announced before the thread
                                // sleeps.
                                workingEventSupport_.fireStopWorking();
                                setIndeterminateTimer = true;
                                if (oldSize != m_cachedRows.size())
                                {
                                    fireInsert(Math.max(0, oldSize - 1),
                                            Math.max(0,
                                                    m_cachedRows.size() - 1));
                                    oldSize = m_cachedRows.size();
                                }
                                try
                                {
                                    m_fetchLock.wait(1500);
                                }
                                catch (InterruptedException ie)
                                {
                                    AcsLogUtil.logSevere(ie);
                                }

                                // A cancel or completion seen while waiting ends the whole fetch,
                                // not just the wait.
                                if (m_isCancelled || m_doneFetching)
                                {
                                    break fetchLoop;
                                }
                            }
                        }
                        try
                        {
                            // Restarts the working indicator after an idle wait.
                            if (setIndeterminateTimer)
                            {
                                workingEventSupport_.fireStartWorking();
                                setIndeterminateTimer = false;
                            }
                            ResultSet rs = null;
                            // The lock is taken before the cursor moves and released in the
                            // finally block after the row is cached, so each iteration holds it
                            // for exactly one row.
                            rs = lockResultSet();
                            boolean more;
                            more = supportsAbsolute
                                ? rs.absolute(1 + m_cachedRows.size())
                                : rs.next();

                            // Running out of rows ends the fetch normally; the finally clause of
                            // run then marks it done.
                            if (!more)
                            {
                                break fetchLoop;
                            }

                            if (m_isCancelled)
                            {
                                break fetchLoop;
                            }
                            // When five rows are cached, before the sixth is added, the first
                            // FirstWorkingListener found is stopped and started again; the break
                            // limits this to one listener.
                            if (5 == getRowCount())
                            {
                                for (VaWorkingListener wl : workingEventSupport_.getListeners())
                                {
                                    if (wl instanceof AcsResultSetTable.FirstWorkingListener)
                                    {
                                        wl.stopWorking(new VaWorkingEvent(this));
                                        wl.startWorking(new VaWorkingEvent(this));
                                        break;
                                    }
                                }
                            }

                            int col;
                            // Each cached row gets m_columnCount slots, filled from one-based
                            // columns 1 to m_columnCount.
                            Serializable[] newRow = new Serializable[m_columnCount];
                            for (col = 0; col < newRow.length; col++)
                            {
                                newRow[col] = getSingleValue(col + 1);
                            }

                            m_cachedRows.add(newRow);

                            if (m_isCancelled)
                            {
                                break fetchLoop;
                            }

                            // New rows are announced in batches, since this condition holds at
                            // sizes 2, 7, 12 and so on. For example, oldSize 2 and size 7 give
                            // fireInsert(1, 6), a range that starts one index before the first new
                            // row.
                            if (2 == m_cachedRows.size() % 5)
                            {
                                int newSize = m_cachedRows.size();
                                if (oldSize != newSize)
                                {
                                    fireInsert(Math.max(0, oldSize - 1),
                                            Math.max(0,
                                                    m_cachedRows.size() - 1));
                                }

                                oldSize = m_cachedRows.size();

                            }
                        }
                        finally
                        {
                            releaseResultSet();
                        }
                    }
                    if (m_isCancelled)
                    {
                        return;
                    }
                }
            }
            catch (Exception e)
            {
                boolean isRsClosed = false;
                try
                {
                    isRsClosed = m_resultSet.isClosed();
                }
                catch (Exception secondException)
                {
                    AcsLogUtil.logSevere(secondException);
                }

                // Errors are reported only while the window is open, the fetch was not cancelled,
                // the result set is still open and this model is still the table's model;
                // otherwise they are only printed.
                if (!m_rsTable.m_isWindowClosed && !m_isCancelled && !isRsClosed && VaResultSetModel.this == m_rsTable.getTable().getModel())
                {
                    errorEventSupport_.fireError(e);
                }
                else
                {
                    // Not reported to the user, e.g. when the window was closed during a fetch
                    System.out.println("Eating this exception because it need not be user-reported: " + e);
                }
            }
            finally
            {
                // Runs on every exit path, so loadAllResultsSynchronously stops polling and
                // getValueAt stops requesting rows.
                m_doneFetching = true;
                // Close connection we grabbed if condition requires it
                if (null != m_rsTable && m_rsTable.isAutoCloseConnection())
                {
                    try
                    {
                        Connection conn = m_resultSet.getStatement().getConnection();

                        // The retained connection is left open; any other connection behind the
                        // result set is closed once fetching ends.
                        if (conn != m_retainedConnection) // the retained connection stays open
                        {
                            conn.close();
                        }
                    } catch (Exception ignored)
                    {
                        AcsLogUtil.logFine(ignored);
                    }
                }
                // cancel already fires stopWorking itself, so the call is skipped here after a
                // cancel.
                if (!m_isCancelled)
                {
                    workingEventSupport_.fireStopWorking();
                }
                // A final full table refresh on the event dispatch thread covers rows that
                // fireInsert has not yet announced.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
                            + "5733-XJ1\n"
                            + "(C) Copyright IBM Corp. 2012, 2017.\n"
                            + "All Rights Reserved.\n"
                            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                    public void run()
                    {
                        fireTableDataChanged();
                    }
                });
            }
        }

        /**
         * Fires "rows inserted" update on event dispatch thread
         *
         * @param firstIndex
         *            New first index
         * @param lastIndex
         *            New last index
         */
        private void fireInsert(final int firstIndex, final int lastIndex)
        {
            // Without a table there is no view to notify, so no event is posted.
            if (null == table_)
            {
                return;
            }

            SwingUtilities.invokeLater(new Runnable()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
                        + "5733-XJ1\n"
                        + "(C) Copyright IBM Corp. 2012, 2017.\n"
                        + "All Rights Reserved.\n"
                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void run()
                {
                    // The event runs later, so the model can change between scheduling and
                    // running; an index error at that point is ignored.
                    try
                    {
                        fireTableRowsInserted(firstIndex, lastIndex);
                    }
                    catch (IndexOutOfBoundsException iobe)
                    {
                        // ignored; the rows may have changed in the meantime
                    }
                }
            });
        }
    }

    public Object getValueAt(int row, int column)
    {
        return getValueAt(row, column, true);
    }

    /**
     * Reads the cached cell through getIfInMemory and substitutes the null display value for null;
     * unlike getValueAt, it never requests more rows.
     */
    public Object getValueAtForDisplayIfInMemory(int row, int column)
    {
        Serializable returnValue = (m_cachedRows.getIfInMemory(row))[column];

        return null == returnValue ? m_nullDisplayValue : returnValue;
    }

    /**
     *
     * @param row0 index of row in result set
     * @param column0
     *            column index of results to display
     * @param verify true to return the null display value for null data
     * @return the cell value, or an error text if it could not be read
     */
    public Object getValueAt(int row0, int column0, boolean verify)
    {
        try
        {
            // request more rows when the last cached row becomes visible
            if (!m_doneFetching && 1 == m_cachedRows.size() - row0
                    && m_maxFetchIndexTrigger < row0 && null != table_
                    && table_.isCellVisible(row0, column0))
            {
                // Records the trigger row, then extends the target by a third of the row index,
                // held between 50 and 1024 rows. Row 99 of 100 cached asks for 150, row 299 of 300
                // asks for 399, and row 5000 of 5001 adds 1024, asking for 6025.
                m_maxFetchIndexTrigger = row0;
                int increment = Math.min(1024, Math.max(50, row0 / 3));
                int newMax = m_cachedRows.size() + increment;

                synchronized (m_fetchLock)
                {
                    // Math.max keeps a larger pending target, such as Integer.MAX_VALUE from
                    // loadAllResultsSynchronously, from being lowered.
                    m_howHighToFetch = Math.max(m_howHighToFetch, newMax);
                    m_fetchLock.notifyAll();
                }
            }
            // A row index beyond the cache or a column out of range throws here and lands in the
            // catch below.
            Serializable result = (m_cachedRows.get(row0))[column0];

            return null == result && verify
                ? m_nullDisplayValue
                : result;
        }
        catch (Exception e)
        {
            // Logs at most once every 4 seconds so a repaint loop over failing cells does not
            // flood the log; the cell still shows the error text.
            if (m_lastErrorForGetValueAt.timeSince().getTotalSeconds() >= 4)
            {
                m_lastErrorForGetValueAt = new AcsTimeElapsedCalculator();
                AcsLogUtil.logSevere(e);
            }

            String errMsgForInput = "**ERROR: ";

            // The text is "**ERROR: " followed by the single message, or by the bracketed list
            // when the exception unwraps to several messages.
            AcsMessage[] messages = new AcsException(e).unwrap();

            errMsgForInput += messages.length == 1
                ? messages[0].toString()
                : Arrays.toString(messages);

            return errMsgForInput;
        }
    }

    /**
     * Returns accumulated warnings for current result set.
     *
     * @see #clearWarnings()
     */
    public SQLWarning getWarnings()
    {
        // Result-set warnings come first and statement warnings are appended to their chain; null
        // is returned when neither has any.
        SQLWarning sqlw = null;
        try
        {
            if (m_resultSet != null)
            {
                sqlw = m_resultSet.getWarnings();
            }
            if (m_statement != null)
            {
                if (sqlw == null)
                {
                    sqlw = m_statement.getWarnings();
                }
                else
                {
                    sqlw.setNextWarning(m_statement.getWarnings());
                }
            }
        }
        catch (SQLException sqle)
        {
            markError(sqle);
        }

        return sqlw;
    }



    private void initializeCommon()
    {
        synchronized (m_internalMonitor)
        {
            try
            {
                // Any failure creating the paging list becomes an unchecked exception, so the
                // constructors and readObject fail outright.
                m_cachedRows = new AcsFilePagingList<Serializable[]>(
                        1101);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            // Resetting the count and the error flag makes the next getColumnCount read metadata
            // and lets the next error fire again.
            m_columnCount = -1;
            m_error = false;
        }
    }

    private void initializeTransient()
    {
        // The monitor must exist before initializeCommon synchronizes on it.
        m_internalMonitor = new Object();
        initializeCommon();
        errorEventSupport_ = new VaErrorEventSupport(this);
        workingEventSupport_ = new VaWorkingEventSupport(this);
    }

    boolean isUpdatable()
    {
        return m_isUpdatable;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public void loadAsynchronously()
    {
        AcsLogUtil.logFine("SQLResultSetTableModel.loadloadAsynchronously()");
        if (m_resultSet == null)
        {
            throw new IllegalStateException("ResultSet");
        }

        // A Thread can be started only once; the isAlive and done checks skip a start while it
        // runs or after it has finished.
        if (!m_fetchThread.isAlive() && !m_doneFetching)
        {
            m_fetchThread.start();
        }

        // The first request asks for at least 100 rows; Math.max keeps any larger target already
        // set.
        int howHighIsReasonableToGrabAtFirst = 100;

        synchronized (m_fetchLock)
        {
            m_howHighToFetch = Math.max(howHighIsReasonableToGrabAtFirst,
                    m_howHighToFetch);
            m_fetchLock.notifyAll();
        }
    }

    private void markError(Exception sqle)
    {
        AcsLogUtil.logSevere(sqle);
        // Every error is logged, but listeners hear only the first one since the last
        // initializeCommon.
        if (!m_error)
        {
            m_error = true;
            errorEventSupport_.fireError(sqle);
        }
    }

    private void readObject(ObjectInputStream s) throws IOException,
            ClassNotFoundException
    {
        // Transient members are recreated after deserialization, giving an empty cache and new
        // listener lists.
        s.defaultReadObject();
        initializeTransient();
    }

    public void removeErrorListener(VaErrorListener el)
    {
        errorEventSupport_.removeErrorListener(el);
    }

    public void removeWorkingListener(VaWorkingListener wl)
    {
        workingEventSupport_.removeWorkingListener(wl);
    }

    public void setResultSet(ResultSet resultSet)
    {
        if (resultSet == null)
        {
            throw new NullPointerException("resultSet");
        }

        m_resultSet = resultSet;
        try
        {
            // If the statement cannot be read, the failure is only logged and m_statement keeps
            // its previous value.
            m_statement = resultSet.getStatement();
        }
        catch (SQLException sqle)
        {
            AcsLogUtil.logFine(sqle);
        }

        // A structure change makes attached tables query the column count and names again.
        fireTableStructureChanged();

    }

    /**
     * Ignored. This operation is not supported.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

    private boolean checkDataMappingWarning(ResultSet rs, int c)
            throws SQLException
    {
        return false;
    }

    /**
     * Must be called before cancel, close or a fetch error, each of which reads m_rsTable.
     */
    public void setTable(AcsResultSetTable table,
            AcsJTable fix)
    {
        table_ = fix;
        m_rsTable = table;
    }

    public void cancel()
    {
        // The flag is set under m_fetchLock and followed by a notify, so a fetch thread waiting
        // for more rows wakes at once and exits.
        synchronized (m_fetchLock)
        {
            m_isCancelled = true;
            m_fetchLock.notifyAll();
        }
        workingEventSupport_.fireStopWorking();
        // With auto close, the whole connection is closed unless it is the retained one; otherwise
        // only the result set and statement are closed. Each close failure is logged and ignored.
        if (m_rsTable.isAutoCloseConnection())
        {
            try
            {
                if (null != m_resultSet)
                {
                    Connection conn = m_resultSet.getStatement().getConnection();
                    if (null != conn && conn != m_retainedConnection)
                    {
                        conn.close();
                    }
                }
            } catch (Exception ignored)
            {
                AcsLogUtil.logFine(ignored);
            }
        }
        else
        {
            try
            {
                if (null != m_resultSet)
                {
                    m_resultSet.close();
                }
            } catch (Exception ignored)
            {
                AcsLogUtil.logFine(ignored);
            }
            try
            {
                if (m_statement != null)
                {
                    m_statement.close();
                }
            } catch (Exception ignored)
            {
                AcsLogUtil.logFine(ignored);
            }
        }
    }

    public void cleanup()
    {
        cancel();
        // Cancels first so the fetch thread stops adding rows before the paging list is cleaned
        // up.
        m_cachedRows.cleanup();
    }

    /**
     * Blocks until the fair lock is free; each call must be matched by releaseResultSet on the
     * same thread.
     */
    public ResultSet lockResultSet()
    {
        m_rsLock.lock();
        return m_resultSet;
    }

    public void releaseResultSet()
    {
        // ReentrantLock.unlock throws IllegalMonitorStateException if the calling thread does not
        // hold the lock.
        m_rsLock.unlock();
    }

    public void loadAllResultsSynchronously() throws InterruptedException
    {
        if (m_resultSet == null)
        {
            throw new IllegalStateException("ResultSet");
        }

        if (!m_fetchThread.isAlive() && !m_doneFetching)
        {
            m_fetchThread.start();
        }

        synchronized (m_fetchLock)
        {
            // Integer.MAX_VALUE makes the fetch thread read until rows run out; polling every 100
            // ms then waits for its finally block to set m_doneFetching.
            m_howHighToFetch = Integer.MAX_VALUE;
            m_fetchLock.notifyAll();
        }

        while (! m_doneFetching)
        {
            Thread.sleep(100);
        }
        return;
    }



    public boolean isForwardOnlyResultSet()
    {
        try
        {
            // Returns false when the type cannot be read.
            int iType = m_resultSet.getType();
            if (iType == ResultSet.TYPE_FORWARD_ONLY)
            {
                return true;
            }
        }
        catch (SQLException e)
        {
            AcsLogUtil.logSevere(e);
        }
        return false;
    }

    public boolean isResultSetClosed()
    {
        try
        {
            // The result set is treated as closed when the check itself fails.
            return m_resultSet.isClosed();
        }
        catch (SQLException e)
        {
            AcsLogUtil.logSevere(e);
        }
        return true;
    }

    public boolean isCancelled()
    {
        return m_isCancelled;
    }

    /**
     * The auto close in cancel and at the end of fetching never closes this connection.
     */
    public void setRetainedConnection(Connection conn)
    {
        this.m_retainedConnection = conn;
    }


}
