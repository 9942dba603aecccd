/*
 * Carries a remote directory path, its parsed entries and the raw listing text to listeners, all
 * stored as given. FTPProtocol.sendRemoteList passes in the vector it keeps itself, so the event
 * and the sender share that list, and it builds the text by joining the server lines with
 * newlines.
 */
package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * The listing of a remote directory: the directory, its entries (FileInfo) and the listing
 * text the server sent.
 */
public class RemoteFileListEvent extends EventObject
{
    private String remoteDir;
    private Vector remoteFileInfo;
    private String remoteFileList;

    public RemoteFileListEvent(Object source, String remoteDir, Vector remoteFileInfo, String remoteFileList)
    {
        super(source);
        this.remoteDir = remoteDir;
        this.remoteFileInfo = remoteFileInfo;
        this.remoteFileList = remoteFileList;
    }

    public String getRemoteDir()
    {
        return remoteDir;
    }

    /** the entries, FileInfo objects */
    public Vector getRemoteFileInfo()
    {
        return remoteFileInfo;
    }

    /** the listing as the server sent it */
    public String getRemoteFileList()
    {
        return remoteFileList;
    }
}
