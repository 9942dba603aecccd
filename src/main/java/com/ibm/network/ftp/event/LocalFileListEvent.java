/*
 * Carries a local directory path and its listing to listeners, both stored as given. The vector is
 * shared with the sender, and FTPProtocol.fileList also keeps it as its own list.
 */
package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * The listing of a local directory: the directory and its entries (FileInfo).
 */
public class LocalFileListEvent extends EventObject
{
    private String localDir;
    private Vector localFileInfo;

    public LocalFileListEvent(Object source, String localDir, Vector localFileInfo)
    {
        super(source);
        this.localDir = localDir;
        this.localFileInfo = localFileInfo;
    }

    public String getLocalDir()
    {
        return localDir;
    }

    /** the entries, FileInfo objects */
    public Vector getLocalFileInfo()
    {
        return localFileInfo;
    }
}
