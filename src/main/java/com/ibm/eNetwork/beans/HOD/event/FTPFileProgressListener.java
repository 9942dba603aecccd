/*
 * Implementers receive each FTPFileProgressEvent through the single method fileProgress.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface FTPFileProgressListener extends EventListener
{
   void fileProgress(FTPFileProgressEvent e);
}
