/*
 * Implemented by whatever must learn which printer was picked in the printer dialog.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.EventListener;

public interface WinPrintSelectListener extends EventListener
{
   void handleWinPrintSelect(WinPrintSelectEvent e);
}
