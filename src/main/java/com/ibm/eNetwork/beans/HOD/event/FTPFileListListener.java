/*
 * Implementers receive each FTPFileListEvent through the single method fileList.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface FTPFileListListener extends EventListener
{
   void fileList(FTPFileListEvent e);
}
