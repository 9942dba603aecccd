/*
 * Connects the data transfer tool to a running Excel workbook through a native library: downloaded
 * rows are written into sheet cells, and a cell range is read back as upload data. activate loads
 * the library and registers the device with the shared DataxferExcelManager, whose single queue
 * thread runs the instance, version and selection requests; it then derives row, column and sheet
 * limits from the reported version. performAction starts a daemon worker thread for each transfer
 * event, and a separate cancel thread sets that event's id in a flag map that the cell loops poll.
 * processNativeResult turns negative native return codes into DbExceptions, and the current
 * selection is kept as a parsed A1 range that supplies default start positions.
 */
package com.ibm.iaccess.dataxfer.device;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLinkedBlockingDeque;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsNativeCodeLoader;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.ActiveRange;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.base.rs.RsFile.RsCell;
import com.ibm.iaccess.base.rs.RsFile.RsCellType;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferDataListener;
import com.ibm.iaccess.dataxfer.app.DataxferDeviceEvent;
import com.ibm.iaccess.dataxfer.app.DataxferDownloadEvent;
import com.ibm.iaccess.dataxfer.app.DataxferEvent;
import com.ibm.iaccess.dataxfer.app.DataxferEvent.DataxferActionType;
import com.ibm.iaccess.dataxfer.app.DataxferEvent.DataxferExcelAction;
import com.ibm.iaccess.dataxfer.app.DataxferUploadEvent;
import com.ibm.iaccess.dataxfer.filereaders.DataxferActiveSpreadsheetCell;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An external data transfer device bound to the active Excel workbook. Several threads share its
 * mutable state: the activation calls, the per-event transfer workers, the cancel thread and the
 * manager's notifications.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferExcelDevice extends DataxferDeviceExternal {

    /**
     * Negative native return code that processNativeResult turns into a protected-data exception.
     */
    public static final int        SHEET_PROTECTED = -99;

    // Custom error codes returned by the native code.
    public static final int        ERROR_OUT_OF_MEMORY = -100;

    /**
     * The error codes below are negative because processNativeResult treats any result below S_OK
     * (0) as a failure.
     */
    public static final int        ERROR_SHEET_OUT_OF_BOUNDS = -105;

    public static final int        ERROR_DATA_OUT_OF_BOUNDS = -110;

    public static final int        ERROR_SET_SHEET = -115;

    public static final int        ERROR_SET_START_POINT = -120;

    public static final int        ERROR_SET_END_POINT = -125;

    public static final int        ERROR_SET_COL_STRING_FMT = -130;

    public static final int        ERROR_SET_CELL_STRING = -135;

    public static final int        ERROR_NO_WB_FOR_DEVICE = -140;

    public static final int        ERROR_NO_EXCEL_APP = -145;

    public static final int        ERROR_EMPTY_SELECTION = -150;

    public static final int        ERROR_EXCEL_APP_BUSY = -2147417846;          // 0x8001010a - RPC_E_SERVERCALL_RETRYLATER

    /**
     * The success threshold. Native results at or above this value are accepted, and anything
     * below it raises a DbException.
     */
    private static final int       S_OK = 0;

    private static final int       SHEET_START = 1;

    private static final int       INDEX_VAL = 0;

    private static final int       INDEX_VAL_DBL = 0;

    /**
     * Set by a transfer worker thread when it starts and cleared in its finally block. deactivate
     * and the manager's save-as notification read it to refuse closing during a transfer.
     */
    private boolean m_isInProgress = false;

    /**
     * The last selection parsed from Excel. Its start row, column and sheet are used when the
     * transfer attributes do not ask for an explicit spreadsheet start position.
     */
    private CellRangeAddr m_rangeAddr = new CellRangeAddr();

    /**
     * Limits filled in by activate from the Excel version. They stay 0 until the device has been
     * activated.
     */
    private int m_rowMax = 0, m_colMax = 0, m_sheetMax = 0;

    /**
     * Passed to ExcelInitializeDownload as the block size the native side buffers before writing.
     * ExcelWriteLeftOverData flushes whatever remains.
     */
    private static final int          blockSize = 100;

    /**
     * Maps an event's unique id to its cancel flag. The worker stores false when it starts, and
     * the cancel thread stores true. The download and upload loops check this flag between cells.
     */
    private final Map<Integer, Boolean> m_cancelMap = new HashMap<Integer, Boolean>();

    /**
     * Cancel events queued by performAction, with a capacity of 10. The cancel thread consumes
     * them.
     */
    private final AcsLinkedBlockingDeque<DataxferEvent> m_cancelQueue = new AcsLinkedBlockingDeque<DataxferEvent>(10);

    private AcsThread       m_cancelThread = null;

    /**
     * Maps an event's unique id to the worker thread running it. The cancel thread and deactivate
     * use it to interrupt workers.
     */
    private final Map<Integer, AcsThread> m_threadMap = new HashMap<Integer, AcsThread>();

    /**
     * The id assigned by DataxferExcelManager.excelStart. It is the handle passed to every native
     * call for this device.
     */
    private int                    m_deviceID = 0;

    private String                 m_activeWkbookName = "";

    /**
     * Loader for the native library named acsexcel. activate must load it before any native method
     * of this class or of the manager is called.
     */
    private final AcsNativeCodeLoader       m_loader = new AcsNativeCodeLoader("acsexcel");

    /**
     * Creates a new Excel device
     */
    public DataxferExcelDevice() {
        super();
    }

    public DataxferExcelDevice(String name) {
        super(name);
    }

    public void setActiveWorkbookName(String activeWkbookName) {
        m_activeWkbookName = activeWkbookName;
    }

    public String getActiveWorkbookName() {
        return m_activeWkbookName;
    }

    /**
     * Always reports the device as supported.
     * 
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * gets the active spreadsheet name
     */
    @Override
    public String getActiveDeviceName() {
        return m_activeWkbookName;
    }

    /**
     * Activates the device.
     */
    @Override
    public synchronized void activate() {
        // Activation runs only once until the next deactivate. A second call while the device is
        // active does nothing.
        if (!isActivated()) {
            try {
                m_loader.load();

                DataxferExcelManager         instance = DataxferExcelManager.getInstance();
                // excelStart assigns m_deviceID through setDeviceID, so every step below that uses
                // m_deviceID depends on this call running first. A negative result makes
                // processNativeResult throw, which skips the rest of activation.
                int                           rc = instance.excelStart(this);
                processNativeResult("ExcelGetActiveWorkbookName", rc);

               // Get the version of Excel
                String                         excelVersion = instance.excelGetVersion(m_deviceID);
                AcsLogUtil.logInfo("Excel activated version: "+excelVersion);

                // Setup some excel limit values
                m_rowMax = getMaxRows(excelVersion);
                m_colMax = getMaxCols(excelVersion);
                m_sheetMax = getMaxSheets(excelVersion);

                // Copies the row limit into the shared ActiveRange before super.activate.
                // setSelection below can then rely on isActivated being true.
                getActiveRange().m_rowMax = m_rowMax;

                super.activate();

                // The manager returns an Integer when the native selection call failed, or a
                // String of the form Sheet<n>!<range> when it succeeded.
                Object                         ret = instance.excelGetSelection(m_deviceID);
                if (ret instanceof Integer) {
                    rc = ((Integer) ret).intValue();
                    processNativeResult("ExcelGetSelection", rc);
                }
                else if (ret instanceof String) {
                    setSelection((String) ret);
                }

                // One cancel thread serves this device and is recreated only if it has
                // died.
                if (null == m_cancelThread || !m_cancelThread.isAlive()) {
                    m_cancelThread = new AcsDaemonThread("Excel device event cancel thread-")
                    {
                        public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                        @Override
                        public void run() {
                            // Handles each event taken from the cancel queue. The flag is set
                            // first, so the worker's loop stops at its next check even when the
                            // thread is not interrupted. The thread is interrupted only while it
                            // is in the WAITING state.
                            for (DataxferEvent event : m_cancelQueue) {
                                m_cancelMap.put(event.getUniqueID(), true);
                                AcsThread t = m_threadMap.get(event.getUniqueID());

                                if ((null != t) && (t.isAlive()) && (t.getState() == Thread.State.WAITING)) {
                                    t.interrupt();
                                }
                            }
                        }
                    };

                    m_cancelThread.start();
                }
            }
            catch (DbException e) {
                // Any failure during activation is logged and shown to the user instead of being
                // thrown, so the caller must check isActivated afterwards.
                handleDataxferException(e);
            }
            catch (Exception e) {
                handleDataxferException(DbException.internalError(e));
            }
        }
    }

    /**
     * Returns the device activation status.
     * 
     * @return True if the device is presently active, otherwise False.
     */
    @Override
    public synchronized boolean isActivated() {
        return super.isActivated();
    }

    /**
     * Deactivates the device.
     */
    @Override
    public synchronized void deactivate() {
        if (isActivated()) {
            // When a transfer is running, deactivation is refused and the device stays active.
            if (m_isInProgress) {
                // A transfer is still running; report it instead of deactivating.
                processRequestInProgressException();
            }
            else {
                try {
                    // Clearing the name means the manager's notifications, which match devices by
                    // workbook name, no longer pick this device.
                    m_activeWkbookName = "";

                    // Interrupts every transfer thread still alive that has not already been
                    // interrupted before the Excel instance for this device is released.
                    Iterator i = m_threadMap.keySet().iterator();

                    while (i.hasNext()) {
                        AcsThread              th = m_threadMap.get(i.next());

                        if (th.isAlive() && !th.isInterrupted()) {
                            th.interrupt();
                        }
                    }

                    // The disconnect is queued on the manager's thread. That thread calls
                    // ExcelRemoveInstance with this device id, and this method does not wait for
                    // it to finish.
                    DataxferEvent evt = new DataxferEvent(DataxferExcelAction.ExcelDisconnect, m_deviceID);

                    DataxferExcelManager.getInstance().excelExit(evt);

                    super.deactivate();
                }
                catch (Exception e) {
                    handleDataxferException(DbException.internalError(e));
                }
            }
        }
    }

    /**
     * Handles the action when an event occurs on the device.
     * 
     * @param event
     *        the dataxfer event
     */
    @Override
    public void performAction(final DataxferEvent event) {
        AcsLogUtil.logFine(event);

        // Execute actions run on a new daemon thread per event, registered under the event's
        // unique id so that cancel and deactivate can find it.
        if (event.isActionExecute()) {
            if (event.getEventType() == DataxferEvent.DataxferEventType.Download) {
                AcsThread              wt = new AcsDaemonThread("ExcelDeviceDownload-" + event.getUniqueID()) {
                    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                    @Override
                    public void run() {
                        // The in-progress flag and the cancel entry are set on the worker thread
                        // itself, just before the transfer starts.
                        m_isInProgress = true;
                        m_cancelMap.put(event.getUniqueID(), false);
                        performDownloadAction((DataxferDownloadEvent) event);
                    }
                };

                m_threadMap.put(event.getUniqueID(), wt);
                wt.start();
            }
            else if (event.getEventType() == DataxferEvent.DataxferEventType.Upload || event.getEventType() == DataxferEvent.DataxferEventType.Scan) {
                AcsThread              wt = new AcsDaemonThread("ExcelDeviceUpload-" + event.getUniqueID()) {
                    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                    @Override
                    public void run() {
                        try {
                            m_isInProgress = true;
                            m_cancelMap.put(event.getUniqueID(), false);
                            performUploadAction((DataxferUploadEvent) event);
                        }
                        finally {
                            // A scan event is marked complete here even when the upload fails,
                            // because the caller below may be blocked waiting for it.
                            if (event.getEventType() == DataxferEvent.DataxferEventType.Scan) {
                                event.setIsActionComplete(true);
                            }
                        }
                    }
                };

                m_threadMap.put(event.getUniqueID(), wt);
                wt.start();

                // For a scan on a device that is not external, this call blocks until the worker
                // marks the event complete.
                if (!isExternal()) {
                    if (event.getEventType() == DataxferEvent.DataxferEventType.Scan) {
                        try {
                            event.waitForCompletion();
                        }
                        catch (InterruptedException e) {
                            AcsLogUtil.logWarning(new DbException(e));
                        }
                    }
                }
            }
        }
        else if (event.isActionExit()) {
            // Exit sends the same disconnect request that deactivate sends, but does not clear any
            // device state.
            DataxferEvent evt = new DataxferEvent(DataxferExcelAction.ExcelDisconnect, m_deviceID);

            DataxferExcelManager.getInstance().excelExit(evt);
        }
        else if (event.isActionCancel()) {
            try {
                // Cancel requests are handed to the cancel thread rather than handled on the
                // calling thread.
                m_cancelQueue.put(event);
            }
            catch (InterruptedException e) {
                AcsLogUtil.logSevere(e);
            }
        }
    }

    /**
     * Writes the cells from the download queue into the sheet, colCount cells per row. The native
     * side is set up first, then the start point and string columns are chosen, then the cells are
     * written with overflow onto the next sheet when enabled. The native side is always released
     * in the finally block, and the event is always marked complete.
     */
    private void performDownloadAction(final DataxferDownloadEvent event) {
        int                        rc = 0;

        RsCell                     cell = null;

        try {
            // Must run before any ExcelSet call, because these calls are keyed by the event's
            // unique id. ExcelUninitializeDownload in the finally block releases it.
            rc = ExcelInitializeDownload(m_deviceID, event.getUniqueID(), blockSize, event.getColumnCount());
            processNativeResult("ExcelInitializeDownload", rc);

            Iterator                iter = getDownloadDataQueueIterator();

            if (null != iter) {
                DataxferDownloadAttrs attrs = event.getDownloadAttrs();
                boolean                b;
                int                    colCount = event.getColumnCount(), startRow;
                int                    startCol;
                int                    rowCount = 1;
                int                    rowMax = getMaxRows();

                b = attrs.getClientInfoUseSpreadsheetStartPosition();
                // When the attributes do not ask for a spreadsheet start position, the start
                // column, start row and sheet come from the last parsed Excel selection.
                startCol = b ? RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnStart()).intValue() : m_rangeAddr.m_strcol;
                startRow = (b ? attrs.getClientInfoSpreadsheetRowStart() : m_rangeAddr.m_strrow);
                // rowCount tracks the absolute sheet row of the row being written, so that it can
                // be compared with the Excel row limit.
                rowCount = startRow;

                int                    sheetNum = (b ? attrs.getClientInfoSpreadsheetStart() : m_rangeAddr.m_sheet);

                rc = ExcelSetDownloadStartingPoint(event.getUniqueID(), sheetNum, startRow, startCol);
                processNativeResult("ExcelSetDownloadStartingPoint", rc);

                List<DataxferConst.FdfFieldType> types = event.getFieldTypes();

                // Every non-numeric field's column is given string format up front, so Excel keeps
                // its text as entered. The column is identified by its zero-based field index.
                for (int i = 0; i < types.size(); i++) {
                    if (!types.get(i).isNumeric()) {
                        rc = ExcelSetStringFormat(event.getUniqueID(), i);
                        processNativeResult("ExcelSetStringFormat", rc);
                    }
                }

                // The outer loop handles one row per pass. The inner loop takes up to colCount
                // cells, and both loops stop as soon as the queue is empty or the event's cancel
                // flag is set.
                while (!m_cancelMap.get(event.getUniqueID()).booleanValue() && iter.hasNext()) {
                    for (int idx = 1; idx <= colCount; ++idx) {
                        if (!m_cancelMap.get(event.getUniqueID()).booleanValue() && iter.hasNext()) {
                            cell = (RsCell) iter.next();

                            // Converts the cell's position to one relative to the download start.
                            // Example: a cell with row number 4 and a startRow of 5 gives 4 + 1 -
                            // 5 = 0, which is the row the headings test below looks for.
                            int                     xfrRow = cell.getRowNumber() + 1 - startRow;
                            int                     xfrCol = cell.getColumnNumber() + 1 - startCol;

                            // A null value is written as an empty cell. The continue only moves on
                            // to the next column of the same row.
                            if (null == cell.getData()) {
                                rc = ExcelSetCellEmpty(event.getUniqueID(), xfrRow, xfrCol);
                                processNativeResult("ExcelSetCellEmpty", rc, cell);
                                continue;
                            }
                            else if (cell.isTypeNumeric() && AcsStringUtil.isNumeric(cell.getData())) {
                                rc = ExcelSetCellNumeric(event.getUniqueID(), xfrRow, xfrCol, Double.valueOf(cell.getData()));
                                processNativeResult("ExcelSetCellNumeric", rc, cell);
                            }
                            else {
                                String celldata = cell.getData();

                                // With headings enabled, row 0 gets a leading apostrophe, which
                                // Excel treats as a marker to store the heading as text.
                                if (0 == xfrRow && event.getDownloadAttrs().getClientInfoEnableSpreadSheetHeadings()) {
                                    celldata = "'" + celldata;
                                }
                                else if (cell.isTypeDate()) {
                                    // Reformats the date into the user's chosen date format. If
                                    // parsing fails, the exception is only logged and the original
                                    // text is written unchanged.
                                    try {
                                        // Assume celldate is in yyyy-MM-dd format.
                                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", LOC_US);
                                        Date date = fmt.parse(cell.getData());
                                        fmt = new SimpleDateFormat(event.getDownloadAttrs().getDateFormatString(), LOC_US);
                                        celldata = fmt.format(date);
                                    }
                                    catch (Exception e1) {
                                        AcsLogUtil.logInfo(e1);
                                    }
                                }
                                else if (cell.isTypeTime()) {
                                    // Time values follow the same pattern as dates: they are
                                    // reformatted with the chosen time format, and the original
                                    // text is kept if parsing fails.
                                    try {
                                        // Assume celldate is in hh:mm:ss format.
                                        SimpleDateFormat fmt = new SimpleDateFormat("hh:mm:ss", LOC_US);
                                        Date date = fmt.parse(cell.getData());
                                        fmt = new SimpleDateFormat(event.getDownloadAttrs().getTimeFormatString(), LOC_US);
                                        celldata = fmt.format(date);
                                    }
                                    catch (Exception e1) {
                                        AcsLogUtil.logInfo(e1);
                                    }
                                }

                                rc = ExcelSetCellString(event.getUniqueID(), xfrRow, xfrCol, celldata);
                                processNativeResult("ExcelSetCellString", rc, cell);
                            }
                        }
                    }

                    // row overflow
                    rowCount++;

                    // Example: with a 65536-row limit and a start at row 65535, rowCount reaches
                    // 65537 after two rows. Buffered data is then flushed and writing continues on
                    // the next sheet at row 1 in the same start column. Without overflow enabled,
                    // rows simply keep counting.
                    if (rowCount > rowMax && attrs.getClientInfoEnableSpreadSheetOverflow()) {
                        // write the remaining data in the buffer.
                        rc = ExcelWriteLeftOverData(event.getUniqueID());
                        processNativeResult("ExcelWriteLeftOverData", rc);

                        // Get start from the beginning and go to next sheet.
                        startRow = 1;
                        sheetNum++;
                        rc = ExcelSetDownloadStartingPoint(event.getUniqueID(), sheetNum, startRow, startCol);
                        processNativeResult("ExcelSetDownloadStartingPoint", rc);

                        // the new sheet starts with a row count of 1
                        rowCount = 1;
                    }

                }      // end row iteration

                // Flushes the last partial block. Passing the last cell lets a failure here be
                // reported as a row or column limit error.
                rc = ExcelWriteLeftOverData(event.getUniqueID());
                processNativeResult("ExcelWriteLeftOverData", rc, cell);
            }
        }
        catch (DbException exc) {
            // On a native failure the event is marked failed and complete. Listeners are then sent
            // a Cancel download event with the same id so they stop feeding data.
            event.setIsActionSuccess(false);
            event.setIsActionComplete(true);

            for (DataxferDataListener listener : m_listenerList) {
                listener.actionPerformed(new DataxferDownloadEvent(DataxferActionType.Cancel, event.getDownloadAttrs(), event.getUniqueID()));
            }

            AcsLogUtil.logSevere(exc);
            AcsMsgUtil.msg(m_parent, exc);
        }
        finally {
            try {
                // Runs on success, on failure and on cancel, so the native download state for this
                // id is released in every case.
                rc = ExcelUninitializeDownload(m_deviceID, event.getUniqueID());
                processNativeResult("ExcelUninitializeDownload", rc);
            }
            catch (DbException exc) {
                event.setIsActionComplete(true);
                event.setIsActionSuccess(false);
                AcsLogUtil.logSevere(exc);
                AcsMsgUtil.msg(m_parent, exc);
            }

            m_isInProgress = false;
            event.setIsActionComplete(true);
        }
    }

    /**
     * Reads the cells from rowStart to rowEnd and from colStart to colEnd, row by row, and puts
     * one DataxferActiveSpreadsheetCell per cell on the upload data queue. The finally block
     * always signals the end of the queue and releases the native upload state, even after an
     * error return.
     */
    private void performUploadAction(final DataxferUploadEvent event) {
        clearUploadDataQueue();

        final int                  uniqueID = event.getUniqueID();
        final DataxferUploadAttrs  attrs = event.getUploadAttrs();
        boolean                    auto = attrs.getClientInfoUseSpreadsheetStartPosition();
        // The sheet comes from the attributes only when a spreadsheet start position is requested.
        // The row and column bounds below are always taken from the attributes.
        final int                  sheetIndex = auto ? attrs.getClientInfoSpreadsheetStart() : m_rangeAddr.m_sheet;
        final int                  colStart = RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnStart());
        final int                  rowStart = attrs.getClientInfoSpreadsheetRowStart();
        final int                  colEnd = RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnEnd());
        final int                  rowEnd = attrs.getClientInfoSpreadsheetRowEnd();

        int                        currrow = rowStart;
        int                        currcol = colStart;

        int                        rc = 0;

        // Both separators are compared as single chars. Numbers are formatted with '.' and then
        // switched to the user's decimal separator if it differs.
        char                       dotChar = ".".toCharArray()[0];
        char                       decSep = attrs.getOptionsDecimalSep().getStringValue().toCharArray()[0];

        boolean                    complete = false;

        try {
            complete = false;
            rc = ExcelInitializeUpload(m_deviceID, uniqueID, sheetIndex, rowStart, rowEnd, colStart, colEnd);
            processNativeResult("ExcelInitializeUpload", rc);

            // Each pass reads one cell and then advances. Example: with columns 2 to 4 starting at
            // row 3, the native reads go (1,1), (1,2), (1,3), then wrap to (2,1).
            while (!complete) {
                // The reported position is absolute in automatic mode and 1-based relative to the
                // range start otherwise.
                DataxferActiveSpreadsheetCell cell = new DataxferActiveSpreadsheetCell(m_rangeAddr.m_sheet, auto ? currrow : currrow - rowStart + 1,
                    auto ? currcol : currcol - colStart + 1);

                // These arrays receive the native call's results: the type code in iVal[0], any
                // text in str[0], and any number in dVal[0].
                String[]               str = new String[2];
                int[]                  iVal = new int[1];
                double[]               dVal = new double[1];

                rc = ExcelReadNextCell(uniqueID, currrow - rowStart + 1, currcol - colStart + 1, iVal, str, dVal);
                processNativeResult("ExcelReadNextCell", rc);

                // A type code that no constant matches maps to VT_EMPTY.
                NativeCellType         cellType = NativeCellType.getNativeType(iVal[0]);

                switch (cellType) {
                    case VT_BSTR :
                        cell.setCellType(RsCellType.Character);
                        cell.setData(str[0]);
                        break;

                    case VT_EMPTY :
                        cell.setCellType(RsCellType.Undefined);
                        cell.setData(null);
                        break;

                    case VT_FORMULA :
                        cell.setCellType(RsCellType.Formula);
                        cell.setData(str[0]);
                        break;

                    // Only when date/time conversion is on does a date become a Date cell parsed
                    // from its yyyy-MM-dd text. An empty or null text gives a null value.
                    case VT_DATE :
                        if (attrs.getPropertiesConvSpreadsheetDateTime()) {
                            cell.setCellType(RsCellType.Date);

                            // The date arrives as a yyyy-MM-dd string.
                            SimpleDateFormat       sdf = new SimpleDateFormat("yyyy-MM-dd", AcsEnvironment.getEnvironment().getLocale());

                            if (null == str[0] || str[0].isEmpty()) {
                                cell.setData(null);
                            }
                            else {
                                cell.setDateValue(sdf.parse(str[0]));
                                cell.setData(str[0]);
                            }

                            break;
                        }

                    case VT_TIME : {
                        // The extra type check is needed because a VT_DATE cell with conversion
                        // off also falls into this case. It must skip time parsing and continue on
                        // to the numeric handling.
                        if (attrs.getPropertiesConvSpreadsheetDateTime() && cellType == NativeCellType.VT_TIME) {      // expected time pattern: 'HH.mm.ss'
                            cell.setCellType(RsCellType.Time);
                            SimpleDateFormat       sdf = new SimpleDateFormat("HH.mm.ss", AcsEnvironment.getEnvironment().getLocale());

                            if (null == str[0] || str[0].isEmpty()) {
                                cell.setData(null);
                            }
                            else {
                                cell.setData(str[0]);
                                cell.setDateValue(sdf.parse(str[0]));
                            }

                            break;
                        }
                    }

                    // Unconverted dates and times fall through to the numeric handling.
                    case VT_CY :
                        // Currency arrives as text in str[0], so it is parsed into dVal[0] before
                        // the shared numeric formatting below.
                        if (NativeCellType.VT_CY == cellType) {
                            dVal[0] = Double.parseDouble(str[0]);
                        }

                    case VT_DECIMAL :
                    case VT_I2 :
                    case VT_I4 :
                    case VT_I8 :
                    case VT_R4 :
                    case VT_R8 :
                        cell.setCellType(RsCellType.Numeric);
                        // Example: 3.5 becomes "3.5" and then "3,5" when the decimal separator is
                        // a comma. A whole value such as 12.0 that still ends in ".0" after
                        // RsFile.stripZeros is cut to "12".
                        String                 str2 = BigDecimal.valueOf(dVal[0]).toPlainString();

                        str2 = RsFile.stripZeros(str2, ".");

                        if (str2.endsWith(".0")) {
                            str2 = str2.substring(0, str2.indexOf('.'));
                        }

                        if (dotChar != decSep) {
                            str2 = str2.replace(dotChar, decSep);
                        }

                        cell.setData(str2);
                        break;

                    // Types not handled above, such as booleans or errors, leave the cell with its
                    // constructed defaults, and it is still queued.
                    default :
                        break;
                }

                addCellToUploadDataQueue(cell);

                // iterate the column / row
                ++currcol;

                if (currcol > colEnd) {
                    currcol = colStart;
                    ++currrow;
                }

                // The loop ends once the next row would pass rowEnd or the cancel flag for this id
                // is set.
                if (currrow > rowEnd || m_cancelMap.get(uniqueID).booleanValue()) {
                    complete = true;
                }
            }
        }
        catch (InterruptedException e) {
            AcsLogUtil.logSevere(new DbException(e));
            return;
        }
        catch (ParseException e) {
            DbException e2 = DbException.internalError(e);
            AcsLogUtil.logSevere(e2);
            AcsMsgUtil.msg(m_parent, e2);
            return;
        }
        catch (DbException e) {
            AcsLogUtil.logSevere(e);
            AcsMsgUtil.msg(m_parent, e);
            return;
        }
        finally {
            try {
                // Marks the upload queue finished so that readers waiting on it can stop. This
                // happens whether the read completed, failed or was cancelled.
                donePuttingUploadDataOnQueue();
            }
            catch (InterruptedException e) {
                AcsLogUtil.logSevere(new DbException(e));
            }

            try {
                rc = ExcelUninitializeUpload(m_deviceID, uniqueID);
                processNativeResult("ExcelUninitializeUpload", rc);
            }
            catch (DbException e) {
                AcsLogUtil.logSevere(e);
                AcsMsgUtil.msg(m_parent, e);
            }

            m_isInProgress = false;
        }
    }

    /**
     * Overridden toString method
     * 
     * @return the translated active spreadsheet label
     */
    @Override
    public String toString() {
        return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_EXCEL_SPREADSHEET);
    }

    /**
     * Gets the maximum number of sheets supported in a workbook
     * 
     * @return maximum number of sheets in a workbook
     */
    @Override
    public int getMaxSheets() {
        return m_sheetMax;
    }

    /**
     * Gets the maximum number of rows per sheet supported
     * 
     * @return max number of rows
     */
    @Override
    public int getMaxRows() {
        return m_rowMax;
    }

    /**
     * Gets the maximum number of columns per sheet supported.
     * 
     * @return max number of columns
     */
    @Override
    public int getMaxColumns() {
        return m_colMax;
    }

    /**
     * A version below 12, an empty version included, allows 256 sheets. Any other version keeps
     * the base class value. A version that is not a number makes parseDouble throw, which activate
     * reports as an internal error.
     */
    private int getMaxSheets(String ver) {
        int                        ms = super.getMaxSheets();
        double                     d = 0;

        if (!ver.isEmpty()) {
            d = Double.parseDouble(ver);
        }

        if (d < 12) {
            ms = 256;
        }

        return ms;
    }

    /**
     * An empty version counts as 0 and so gets the smaller 65536-row limit.
     */
    private int getMaxRows(String ver) {
        int                        mr = 0;        //default
        double                     d = 0;

        if (!ver.isEmpty()) {
            d = Double.parseDouble(ver);
        }

        if (d < 12) {
            mr = 65536;
        }
        else if (d >= 12) {
            mr = 1048576;
        }

        return mr;
    }

    private int getMaxCols(String ver) {
        int                        mc = 0;        //default
        double                     d = 0;

        if (!ver.isEmpty()) {
            d = Double.parseDouble(ver);
        }

        if (d < 12) {
            mc = 256;
        }
        else if (d >= 12) {
            mc = 16384;
        }

        return mc;
    }

    /**
     * Parses text such as Sheet3!B2:D10. The digits between "Sheet" and '!' give sheet 3, and the
     * text after '!' gives the A1 range. Without "Sheet", the sheet defaults to 1; without '!',
     * the whole string is read as the range.
     */
    protected void setSelection(String sel) {
        int                        sheetIndex = sel.indexOf("Sheet");
        int                        excl = sel.indexOf('!');
        int                        sheet = 1;

        if (sheetIndex >= 0) {
            try {
                sheet = Integer.parseInt(sel.substring(sheetIndex + 5, excl));
            }
            catch (NumberFormatException e) {
                processInternalException(e);
            }
        }

        m_rangeAddr = new CellRangeAddr(sheet, sel.substring(excl + 1));

        // The range is copied into the shared ActiveRange only while the device is active. Before
        // that, only m_rangeAddr is updated.
        if (isActivated()) {
            ActiveRange            range = getActiveRange();

            range.m_sheet = m_rangeAddr.m_sheet;
            range.m_colStart = m_rangeAddr.m_strcol;
            range.m_colEnd = m_rangeAddr.m_endcol;
            range.m_rowStart = m_rangeAddr.m_strrow;
            range.m_rowEnd = m_rangeAddr.m_endrow;
        }
    }

    /**
     * Any rc at or above S_OK returns without effect. Known negative codes each map to a specific
     * exception. Other negative codes give a generic native failure, which is wrapped as a column
     * or row limit error when the failing cell lies at or past the device's column or row limit.
     */
    private void processNativeResult(String nativeMethodName, int rc, RsCell cell) throws DbException {
        if (rc < S_OK) {
            if (rc == ERROR_NO_EXCEL_APP) {
                throw DbException.errorActiveSpreadsheetNotActive();
            }
            else if (rc == ERROR_NO_WB_FOR_DEVICE) {
                throw DbException.activeSpreadsheetNotAssociatedToDeviceException();
            }
            else if (rc == ERROR_EMPTY_SELECTION) {
                throw DbException.activeSpreadsheetEmptySelectionException();
            }
            else if (rc == SHEET_PROTECTED) {
                throw DbException.activeSpreadsheetProtectedDataException();
            }
            else if (rc == ERROR_OUT_OF_MEMORY) {
                throw DbException.outOfMemoryError();
            }
            else if (rc == ERROR_EXCEL_APP_BUSY) {
                throw DbException.busyExcelApplication();
            }

            DbException e = DbException.nativeMethodFailure(nativeMethodName, rc);

            if (null != cell) {
                if (cell.getColumnNumber() >= m_colMax) {
                    throw DbException.spreadsheetColumnMax(e);
                }
                else if (cell.getRowNumber() >= m_rowMax) {
                    throw DbException.spreadsheetRecordMax(e);
                }
            }

            throw e;
        }
    }

    /**
     * Used where no cell is involved, so a failure is never reported as a row or column limit
     * error.
     */
    private void processNativeResult(String nativeMethodName, int rc) throws DbException {
        processNativeResult(nativeMethodName, rc, null);
    }

    /**
     * Builds, logs and shows a no-dump error that says a transfer is running during a close. It
     * does not throw.
     */
    protected void processRequestInProgressException() {
        DbException                e = DbException.createExceptionWithMessage(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsdataxfermsg.IDS_DT_IN_PROGRESS_DURING_CLOSE_TAB));

        AcsLogUtil.logSevere(e);
        AcsMsgUtil.msg(m_parent, e);
    }

    private void processInternalException(Exception ex) {
        DbException                e = DbException.internalError(ex);
        AcsLogUtil.logSevere(e);
        AcsMsgUtil.msg(m_parent, e);
    }

    /**
     * One reference is letters and digits, letters only, or digits only. The full pattern allows
     * an optional second reference after a colon. Group 2 or 4 holds the first column, group 3 or
     * 5 the first row, group 6 the colon part, and group 8 or 10 the second column.
     */
    private final static String COLREF = "[A-Z]+", ROWREF = "[1-9][0-9]*";
    private final static String A1FMT = String.format("(%1$s)(%2$s)|(%1$s)|(%2$s)", COLREF, ROWREF);

    //                                  (col) (row)              A1        A1
    private final static String    A1PATTERN = String.format("^(%1$s)(:(%1$s))?$", A1FMT);
    private final static Pattern   A1PAT = Pattern.compile(A1PATTERN);

    /**
     * An immutable, parsed selection range. Because it is an inner class, its constructor reads
     * the outer device's current m_rowMax and m_colMax.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class CellRangeAddr {
        private final int          m_strcol;
        private final int          m_endcol;
        private final int          m_strrow;
        private final int          m_endrow;
        private final int          m_sheet;

        /**
         * The default range is the single cell in row 1, column 1 of sheet 1. It is used until a
         * selection is parsed.
         */
        CellRangeAddr() {
            m_strcol = 1;
            m_endcol = 1;
            m_strrow = 1;
            m_endrow = 1;
            m_sheet = 1;
        }

        /**
         * Example: B2:D10 gives column B with row 2 from the first reference and column D with row
         * 10 from the second, so m_strrow is 2 and m_endrow is 10. A reference that does not match
         * leaves every part as an empty string.
         */
        CellRangeAddr(int sheet, String a1) {
            this.m_sheet = sheet;

            Matcher                m = DataxferExcelDevice.A1PAT.matcher(a1);
            boolean                b = m.find();
            String                 col1 = (b ? (null != m.group(4) ? m.group(4) : (null != m.group(2) ? m.group(2) : "")) : "");
            String                 row1 = (b ? (null != m.group(5) ? m.group(5) : (null != m.group(3) ? m.group(3) : "")) : "");

            boolean                colon = (b && null != m.group(6));
            String                 col2 = (colon ? (null != m.group(10) ? m.group(10) : (null != m.group(8) ? m.group(8) : "")) : "");
            String                 row2 = (colon ? (null != m.group(5) ? m.group(7) : (null != m.group(9) ? m.group(9) : "")) : "");
            boolean                col1IsEmpty = col1.isEmpty();
            boolean                row1IsEmpty = row1.isEmpty();

            m_strcol = RsFile.getSpreadsheetColumnNumberAs_int(col1);
            m_strrow = row1IsEmpty ? 1 : Integer.parseInt(row1);
            // An end value is never smaller than its start. A missing first column, as in 3:5,
            // takes the device's column limit as the end column.
            m_endcol = Math.max(m_strcol, col1IsEmpty ? m_colMax : RsFile.getSpreadsheetColumnNumberAs_int(col2));
            // A missing first row, as in A:C, starts at row 1 and ends at the device's row limit.
            // A single reference without a colon ends on its own row.
            m_endrow = Math.max(m_strrow, row1IsEmpty ? m_rowMax : (colon ? Integer.parseInt(row2) : m_strrow));
        }

        @Override
        public String toString() {
            return "sheet" + m_sheet + "{rowStart:" + m_strrow + " colStart:" + m_strcol + " rowEnd:" + m_endrow + " endCol:" + m_endcol + "}";
        }
    }

    /**
     * Maps the native type codes returned by ExcelReadNextCell to constants. The upload switch
     * handles only some of them.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private enum NativeCellType {
        VT_EMPTY(0),         
        VT_NULL(1),          
        VT_I2(2),            
        VT_I4(3),            
        VT_R4(4),            
        VT_R8(5),            
        VT_CY(6),
        VT_DATE(7),
        VT_BSTR(8),
        VT_DISPATCH(9),
        VT_ERROR(10),
        VT_BOOL(11),
        VT_VARIANT(12),
        VT_UNKNOWN(13),
        VT_DECIMAL(14),
        VT_I1(16),
        VT_UI1(17),
        VT_UI2(18),
        VT_UI4(19),
        VT_I8(20),
        VT_UI8(21),
        VT_INT(22),
        VT_UINT(23),
        VT_VOID(24),
        VT_HRESULT(25),
        VT_PTR(26),
        VT_SAFEARRAY(27),
        VT_CARRAY(28),
        VT_USERDEFINED(29),
        VT_LPSTR(30),
        VT_LPWSTR(31),
        VT_RECORD(36),
        VT_INT_PTR(37),
        VT_UINT_PTR(38),
        VT_FORMULA(40),
        VT_TIME(45),
        VT_FILETIME(64),
        VT_BLOB(65),
        VT_STREAM(66),
        VT_STORAGE(67),
        VT_STREAMED_OBJECT(68),
        VT_STORED_OBJECT(69),
        VT_BLOB_OBJECT(70),
        VT_CF(71),
        VT_CLSID(72),
        VT_VERSIONED_STREAM(73),
        VT_BSTR_BLOB(0xfff),
        VT_VECTOR(0x1000),
        VT_ARRAY(0x2000),
        VT_BYREF(0x4000),
        VT_RESERVED(0x8000),
        VT_ILLEGAL(0xffff),
        VT_ILLEGALMASKED(0xfff),
        VT_TYPEMASK(0xfff);

        private final int          m_vt;

        NativeCellType(int vt) {
            this.m_vt = vt;
        }

        /**
         * Checks every constant and keeps the last match. Several constants share 0xfff, so that
         * code resolves to VT_TYPEMASK, and an unknown code resolves to VT_EMPTY.
         */
        public static NativeCellType getNativeType(int vt) {
            NativeCellType            rc = VT_EMPTY;

            for (NativeCellType eType : EnumSet.allOf(NativeCellType.class)) {
                if (eType.m_vt == vt) {
                    rc = eType;
                }
            }

            return rc;
        }
    }

    /**
     * The native methods below are keyed by the event's unique id once a download or upload has
     * been initialized. Each returns 0 or a positive value on success and a negative error code on
     * failure.
     */
    private native int ExcelSetDownloadStartingPoint(int deviceID, int sheet, int startRow, int startCol);

    private native int ExcelSetCellNumeric(int deviceID, int row, int col, double val);

    private native int ExcelSetCellString(int deviceID, int row, int col, String val);

    private native int ExcelSetCellEmpty(int deviceID, int row, int col);

    private native int ExcelSetStringFormat(int deviceID, int col);

    private native int ExcelInitializeDownload(int deviceID, int ID, int blksize, int colCnt);

    private native int ExcelInitializeUpload(int deviceID, int ID, int sheetId, int rowStart, int rowEnd, int colStart, int colEnd);

    private native int ExcelUninitializeDownload(int deviceID, int ID);

    private native int ExcelUninitializeUpload(int deviceID, int ID);

    private native int ExcelWriteLeftOverData(int deviceID);

    private native int ExcelReadNextCell(int deviceID, int idx, int colIdx, int[] type, String[] outval, double[] outnum);

    /**
     * Reports an exception without rethrowing, so the caller carries on after it.
     */
    private void handleDataxferException(DbException e) {
        AcsLogUtil.logSevere(e);
        AcsMsgUtil.msg(m_parent, e);
    }

    protected boolean isRequestInProgress() {
        return m_isInProgress;
    }

    protected void setDeviceID(int deviceID) {
        m_deviceID = deviceID;
    }

    /**
     * A process-wide singleton that gives out device ids and runs the instance, version, selection
     * and removal requests on one daemon thread through a queue. Callers block until their event
     * is marked complete, except for excelExit.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    protected static class DataxferExcelManager extends AcsLogUtil {
        private static final DataxferExcelManager INSTANCE = new DataxferExcelManager();

        private AcsThread              m_evtThread = null;
        /**
         * Events for the worker thread. Each event's unique id carries the device id for the
         * native call.
         */
        private final AcsLinkedBlockingDeque<DataxferEvent> m_eventQueue = new AcsLinkedBlockingDeque<DataxferEvent>(10);
        private final Map<Integer, DataxferExcelDevice> m_deviceMap = new HashMap<Integer, DataxferExcelDevice>();
        /**
         * Incremented on each excelStart, so every activation gets a new id.
         */
        private final AtomicInteger    m_deviceID = new AtomicInteger();
        /**
         * Written by the worker thread for an activate event and read by excelStart after waiting
         * for that event. excelStart is synchronized, so two starts cannot overlap on it.
         */
        private int                    m_hresult = 0;

        private native int ExcelRemoveInstance(int deviceID);

        private native int ExcelGetInstance();

        private native String ExcelGetVersion(int deviceID);

        private native int ExcelGetSelection(int deviceID, int[] iVal, String[] aVal);

        private native int ExcelGetActiveWorkbookName(int deviceID, String[] wbname);

        DataxferExcelManager() {
            super();
        }

        public static DataxferExcelManager getInstance() {
            return INSTANCE;
        }

        public synchronized int excelStart(final DataxferExcelDevice device) {
            AcsLogUtil.logFine(device);
            m_hresult = S_OK;

            final int              id = m_deviceID.incrementAndGet();
            m_deviceMap.put(id, device);
            device.setDeviceID(id);

            // The worker thread is created on the first start and reused by later devices.
            if (null == m_evtThread) {
                @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
                class WorkerThread extends AcsDaemonThread {
                    public WorkerThread() {
                        super("Excel manager entry/exit thread-");
                    }

                    @Override
                    public void run() {
                        // Handles events one at a time in queue order. Every event is marked
                        // complete at the end, whatever its type, so waiting callers are released.
                        for (DataxferEvent event : m_eventQueue) {
                            AcsLogUtil.logFine("Processing event: "+event);
                            if (event.isActionActivate()) {
                                m_hresult = ExcelGetInstance();

                                // Initialization failed; remove the instance.
                                if (m_hresult < 0) {
                                    // On a failed start the instance is removed with -1 instead of
                                    // a device id.
                                    ExcelRemoveInstance(-1);
                                }
                                AcsLogUtil.logFine("HRESULT="+m_hresult);
                            }
                            else if (event.isExcelActionExit() || event.isExcelActionDisconnect()) {
                                ExcelRemoveInstance(event.getUniqueID());
                            }
                            else if (event.isExcelActionGetVersion()) {
                                event.setReturnValue(ExcelGetVersion(event.getUniqueID()));
                            }
                            else if (event.isExcelActionGetSelection()) {
                                String[]               aval = new String[1];
                                int[]                  ival = new int[1];
                                int                    rc;

                                rc = ExcelGetSelection(event.getUniqueID(), ival, aval);

                                if (S_OK > rc) {
                                    event.setReturnValue(rc);
                                }
                                else {
                                    // Builds the same Sheet<n>!<range> text that setSelection
                                    // parses.
                                    event.setReturnValue("Sheet" + ival[0] + "!" + aval[0]);
                                }
                            }

                            event.setIsActionComplete(true);
                        }
                    }
                }
                m_evtThread = new WorkerThread();
                m_evtThread.start();
            }

            DataxferDeviceEvent            evt = new DataxferDeviceEvent(DataxferActionType.Activate);

            try {
                m_eventQueue.put(evt);
                evt.waitForCompletion();
            }
            catch (InterruptedException e) {
                AcsLogUtil.logSevere(e);
                // An interrupted wait is reported as no Excel application, which
                // processNativeResult turns into a not-active error.
                return ERROR_NO_EXCEL_APP;
            }

            AcsLogUtil.logFine("HRESULT="+m_hresult);

            if (m_hresult >= S_OK) {
                String[]               name = new String[1];
                // The workbook name is read on the calling thread after the queued start succeeds,
                // and its result replaces m_hresult.
                m_hresult = ExcelGetActiveWorkbookName(id, name);

                if (null != name[0] && !name[0].isEmpty()) {
                    device.setActiveWorkbookName(name[0]);

                    // The workbook name becomes the device's file name only when no file name has
                    // been set yet.
                    if (device.getFileName().isEmpty()) {
                        device.setFileName(name[0]);
                    }
                }
            }

            return m_hresult;
        }

        /**
         * Queues the removal request without waiting for the worker to run it.
         */
        public synchronized void excelExit(DataxferEvent evt) {
            AcsLogUtil.logFine(evt);
            try {
                m_eventQueue.put(evt);
            }
            catch (InterruptedException e) {
                AcsLogUtil.logSevere(e);
            }
        }

        public String excelGetVersion(int deviceID) {
            DataxferEvent          evt = new DataxferEvent(DataxferExcelAction.ExcelGetVersion, deviceID);

            try {
                m_eventQueue.put(evt);
                evt.waitForCompletion();
            }
            catch (InterruptedException e) {
                AcsLogUtil.logSevere(e);
            }

            // The worker stores the native version string as the event's return value. It is
            // turned back into a String here.
            return evt.getReturnValue().toString();
        }

        public Object excelGetSelection(int deviceID) {
            DataxferEvent          evt = new DataxferEvent(DataxferExcelAction.ExcelGetSelection, deviceID);

            try {
                m_eventQueue.put(evt);
                evt.waitForCompletion();
            }
            catch (InterruptedException e) {
                AcsLogUtil.logSevere(e);
            }

            return evt.getReturnValue();
        }

        /**
         * Deactivates each active device whose workbook matches the saved name. If a matching
         * device has a transfer running, it shows the in-progress error and stops checking the
         * rest of the devices.
         */
        public void notifySaveAs(String name) {
            AcsLogUtil.logFine(name);
            Iterator                iter = m_deviceMap.keySet().iterator();

            while (iter.hasNext()) {
                Integer                i = (Integer) iter.next();
                DataxferExcelDevice dev = m_deviceMap.get(i);

                if (dev.isActivated()) {
                    if (dev.getActiveWorkbookName().equals(name)) {
                        if (dev.isRequestInProgress()) {
                            dev.processRequestInProgressException();
                            break;
                        }

                        dev.deactivate();
                    }
                }
            }
        }

        /**
         * Each device whose workbook name matches is deactivated and then removed from the map
         * through the iterator, even when deactivate refused because a transfer was running.
         */
        public void notifyTermination(String name, boolean reload) {
            AcsLogUtil.logFine(name+","+reload);
            Iterator<Integer>      i = m_deviceMap.keySet().iterator();

            while (i.hasNext()) {
                Integer                id = i.next();
                DataxferExcelDevice dev = m_deviceMap.get(id);

                if (dev.getActiveWorkbookName().equals(name)) {
                    dev.deactivate();
                    i.remove();
                }
            }
        }

        /**
         * Forwards a selection change to each active device on the named workbook, in the
         * Sheet<n>!<range> form that setSelection parses.
         */
        public void selectionChangedTo(String name, int iVal, String aVal) {
            AcsLogUtil.logFine(name+","+iVal+","+aVal);
            Iterator<DataxferExcelDevice> d = m_deviceMap.values().iterator();

            while (d.hasNext()) {
                DataxferExcelDevice dev = d.next();

                if (dev.isActivated()) {
                    if (dev.getActiveWorkbookName().equals(name)) {
                        dev.setSelection("Sheet" + iVal + "!" + aVal);
                    }
                }
            }
        }
    }

}
