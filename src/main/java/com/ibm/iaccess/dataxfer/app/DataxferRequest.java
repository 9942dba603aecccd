package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.dataxfer.DataxferConst;

/**
 * Base class for processing file transfer requests.
 */
public class DataxferRequest implements AcsConstants {

    /**
     * Description of the request.
     */
    private String m_requestDesc = "";

    /**
     * Encoding of the request.
     */
    private String m_encoding;

    /**
     * Flag indicates if a warning occurred during the transfer request.
     */
    private boolean m_warningOccurred = false;

    /**
     * Flag indicates if truncation of the data occurred during the transfer.
     */
    private boolean m_truncationOccurred = false;

    /**
     * Interface that originated the request.
     */
    private final DataxferConst.AttrOrigin m_interface;

    /**
     * DataxferConnection - place holder for the connection info.
     */
    protected DataxferConnection m_dtConn = null;

    /**
     * volatile boolean flag indicates if the request was canceled.
     */
    protected volatile boolean m_cancel = false;

    /**
     * Constructor.
     * 
     * @param reqInterface
     *            - records the interface that this request came from.
     */
    protected DataxferRequest(DataxferConst.AttrOrigin reqInterface) {

        m_interface = reqInterface;
        // Requests that come from these two origins switch the whole environment to headless while
        // the object is being built, before any UI is used.
        if (m_interface == DataxferConst.AttrOrigin.Rfrompcb || m_interface == DataxferConst.AttrOrigin.Rtopcb) {
            AcsEnvironment env = AcsEnvironment.getEnvironment();
            env.switchToHeadlessEnvironment();
        }
    }

    /**
     * @return true if the request has been canceled
     */
    public boolean isCanceled() {
        return m_cancel;
    }

    /**
     * Set accessor for a boolean which is checked during scan or download.
     * 
     * @param cancelRequest
     *            true to cancel the request
     */
    protected void setRequestCancel(boolean cancelRequest) {
        // The field is volatile so that a cancel set from another thread is seen by the thread
        // doing the scan or download.
        m_cancel = cancelRequest;
    }

    /**
     * Save the request description - something meaningful like "download to
     * PC."
     * 
     * @param requestDescription
     *            description of the request.
     */
    protected void setRequestDescription(String requestDescription) {
        // Null or empty input keeps the previous description, so the description is never null
        // through this setter.
        if ((requestDescription != null) && (!requestDescription.isEmpty())) {
            m_requestDesc = requestDescription;
        }
    }

    /**
     * Returns a meaningful description of the request.
     * 
     * @return The request description or "".
     */
    protected String getRequestDescription() {
        // The setter never stores null, so this branch only guards the field itself.
        if (null == m_requestDesc) {
            m_requestDesc = "";
            return "";
        }
        return m_requestDesc;
    }

    /**
     * @return the interface which created this request.
     */
    protected DataxferConst.AttrOrigin getRequestInterface() {
        return m_interface;
    }

    /**
     * Return the encoding of the request.
     * 
     * @return Returns the encoding.
     */
    protected String getEncoding() {
        return m_encoding;
    }

    /**
     * Set the encoding of the request.
     * 
     * @param encod
     *            The encoding to set.
     */
    protected void setEncoding(String encod) {
        m_encoding = encod;
    }

    /**
     * Has a warning occurred during processing.
     * 
     * @return Returns the warningOccurred.
     */
    protected boolean warningOccurred() {
        return m_warningOccurred;
    }

    /**
     * Has truncation occurred.
     * 
     * @return Returns the truncationOccurred.
     */
    protected boolean truncationOccurred() {
        return m_truncationOccurred;
    }

    /**
     * Set the warningOccurred.
     * 
     * @param warningOccurred
     *            The warningOccurred to set.
     */
    protected void setWarningOccurred(boolean warningOccurred) {
        m_warningOccurred = warningOccurred;
    }

    /**
     * Set the truncationOccurred.
     * 
     * @param truncationOccurred
     *            The truncationOccurred to set.
     */
    protected void setTruncationOccurred(boolean truncationOccurred) {
        m_truncationOccurred = truncationOccurred;
    }

    /**
     * Retrieve the current connection.
     * 
     * @return The connection, which may be null.
     */
    protected DataxferConnection getConnection() {
        return m_dtConn;
    }

    /**
     * Initialize the connection.
     * 
     * @param c
     *            The connection to set - maybe null.
     */
    protected void setConnection(DataxferConnection c) {
        m_dtConn = c;
    }
}
