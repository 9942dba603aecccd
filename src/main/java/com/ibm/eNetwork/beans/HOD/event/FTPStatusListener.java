/*
 * Implementers receive each FTPStatusEvent through the single method FTPStatus.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface FTPStatusListener extends EventListener
{
   void FTPStatus(FTPStatusEvent event);
}
