package com.ibm.iaccess.dataxfer.app;

import com.ibm.as400.access.AS400FieldAttributes;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderBase;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderExternal;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * This class describes the scan of an input file on the PC for the import.
 */
public class DataxferScan implements AcsConstants {

    private final DataxferUploadAttrs m_attrs;

    private DataxferReaderBase m_reader = null;

    private List<AS400FieldAttributes> m_attrList = null;

    private boolean m_isCanceled = false;

    private final DataxferDevice m_device;

    private final int m_uniqueID = DataxferClientEnv.INSTANCE.getUniqueID();

    private final DataxferReaderBase.ScanProgressMonitor m_monitor;

    private final Component m_parent;

    /**
     * Constructor for Scan. This class is used to do a scan from the UI dialog
     * or from the device.
     * 
     * @param parent
     *            The parent dialog
     * @param device
     *            The device
     * @param attrs
     *            The import attributes
     * @param monitor
     *            The monitor for progress
     */
    public DataxferScan(Component parent, DataxferDevice device, DataxferUploadAttrs attrs,
            DataxferReaderBase.ScanProgressMonitor monitor) {
        m_attrs = attrs;
        // A system property can force spreadsheet date and time conversion on, and this changes
        // the caller's attrs object.
        if (Boolean.getBoolean("com.ibm.iaccess.DTScanDates")) {
            m_attrs.setPropertiesConvSpreadsheetDateTime(true);
        }
        m_attrList = new ArrayList<>();
        m_device = device;
        m_monitor = monitor;
        m_parent = parent;
    }

    /**
     * If a scan is active, cancel it and close the reader.
     */
    public void cancel() {
        // The external device is notified and the reader closed only once, on the first cancel of
        // an open reader; the flag is set on every call.
        if ((null != m_reader) && (!m_reader.isClosed())) {
            if (!m_isCanceled) {
                // Notify an active external device of the cancel.
                if ((null != m_device) && m_device.isActivated()) {
                    if (m_device.isExternal()) {
                        ((DataxferDeviceExternal) m_device)
                                .performAction(new DataxferScanEvent(DataxferEvent.DataxferActionType.Cancel, m_attrs,
                                        m_uniqueID));
                    }
                }
                m_reader.close();
            }
        }
        m_isCanceled = true;
    }

    /**
     * Run the import scan of the input data. This method never returns null
     * (exceptions suffice).
     * 
     * @return the scanned field attributes
     * @throws RsFile.DbException
     *             an error occurred performing the operation
     * @throws RsFile.DbWarning
     *             a warning occurred performing the operation
     */
    public synchronized List<AS400FieldAttributes> executeScan() throws RsFile.DbException, RsFile.DbWarning {
        DataxferScanEvent event = null;
        // The external device is told to start before the reader that reads from it is created.
        if (m_device.isExternal()) {
            event = new DataxferScanEvent(DataxferEvent.DataxferActionType.Execute, m_attrs, m_uniqueID);
            ((DataxferDeviceExternal) m_device).performAction(event);
        }
        try {
            m_attrList = new ArrayList<>(10);
            if (m_device.isExternal()) {
                m_reader = new DataxferReaderExternal((DataxferDeviceExternal) m_device);
            } else {
                m_reader = m_attrs.getClientInfoClientFileType().getInputReader();
            }
            m_reader.initReader(m_parent, m_attrs);
            m_reader.scanData(m_attrList, m_monitor);

            // Wait for this scan request to finish in the device
            if (m_device.isExternal() && (null != event)) {
                try {
                    event.waitForCompletion();
                } catch (InterruptedException e) {
                    AcsLogUtil.logWarning(new RsFile.DbException(e));
                }
            }

        } finally {
            // If reader creation threw, m_reader may be null or still be the reader from an
            // earlier scan when this line runs.
            if ((null != m_reader) && !m_reader.isClosed()) {
                m_reader.close();
            }
            // Progress is reported as complete even when the scan fails or is canceled.
            m_monitor.setPercentProgress(100);
        }
        return m_attrList;
    }

}
