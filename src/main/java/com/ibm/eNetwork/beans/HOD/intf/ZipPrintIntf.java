/*
 * Lets the session panel give the print screen collection bean its config, pass it presentation
 * space updates to print, dispatch actions, add listeners and dispose it.
 */
package com.ibm.eNetwork.beans.HOD.intf;

import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrintListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The print screen collection bean as the session panel uses it. */
public interface ZipPrintIntf
{
   void actionPerformed(ActionEvent event);
   void setConfig(Config config);
   void addZipPrintListener(ZipPrintListener listener);
   boolean checkPrintScreenCollection();
   void removeActionListener(ActionListener listener);
   void dispose();
   void printPS(ECLPSUpdate ps);
}
