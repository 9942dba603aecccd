/*
 * Implementers receive a plain HODEvent, not a subclass, through screenChanged.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/** Told when the file transfer screen changed its selection or directory. */
public interface FTPScreenListener extends EventListener
{
   void screenChanged(HODEvent e);
}
