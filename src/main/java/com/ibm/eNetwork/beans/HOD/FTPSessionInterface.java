package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.FTPFileListListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressListener;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusListener;

/**
 * Interface implemented by classes collaborating with a FTPScreen.
 */
public interface FTPSessionInterface extends SessionInterface
{
    /** 
    * Get the FTP session.
    * @return The FTP session.
    */
    public FTPSession getFTPSession();

    /**
     * Add a FTP Status Listener to the session.
     */
    public void addFTPStatusListener(FTPStatusListener listener);

    /**
     * Remove an FTP Status listener.
     */
    public void removeFTPStatusListener(FTPStatusListener listener);

    /**
     * Add a FTP File List Listener to the session.
     */
    void addFTPFileListListener(FTPFileListListener listener);

    /**
     * Remove an FTP File List Listener.
     */
    void removeFTPFileListListener(FTPFileListListener listener);

    /**
    * Adds an <code>FTPFileProgressListener</code> to the FTP session.
    * @param listener A FTPFileProgressListener to be added
    * to the session.
    */
    void addFTPFileProgressListener(FTPFileProgressListener listener);

    /**
    * Removes an <code>FTPFileProgressListener</code> from the
    * FTP session.
    * @param listener A FTPFileProgressListener to be removed.
    */
    void removeFTPFileProgressListener(FTPFileProgressListener listener);
}
