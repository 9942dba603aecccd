/*
 * Implementers receive each FTPCommandEvent through the single method command.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface FTPCommandListener extends EventListener
{
   void command(FTPCommandEvent ce);
}
