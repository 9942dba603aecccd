/*
 * Looks up the printers through WinPrintHelper each time show runs, offers them in a choice
 * dialog, and remembers the pick and whether it is the default printer. The caller checks
 * canProceed and isOK, then calls handleOk to send one WinPrintSelectEvent to each registered
 * listener.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Lets the user pick the printer of a printer session among the system's printers (or the
 * default printer). When confirmed (isOK), handleOk tells the listeners the choice.
 */
public class WinPrintDialog
{
   public boolean isOK;

   private final DataPanelHPrint panel;
   private final String current;
   private final Vector listeners = new Vector();
   private String[] printers;
   private String chosen;
   private boolean defaultChosen;
   private boolean usePDT;

   public WinPrintDialog(DataPanelHPrint panel, String currentPrinter)
   {
      this.panel = panel;
      this.current = currentPrinter;
   }

   /** Shows the choice of printers; isOK tells whether the user confirmed one. */
   public void show(Component parent)
   {
      WinPrintHelper h = new WinPrintHelper(Environment.createEnvironment());
      printers = h.getPrinterNames();
      // With no printers the dialog is not shown and isOK stays as it was.
      if (printers.length == 0)
         return;
      String def = h.getDefaultPrinterName();
      Object sel = JOptionPane.showInputDialog(parent, "", "", JOptionPane.PLAIN_MESSAGE, null, printers,
                                               current != null && current.length() > 0 ? current : def);
      if (sel != null) {
         chosen = sel.toString();
         // Compared by name with the default: picking "P" when the default is "P" sets
         // defaultChosen.
         defaultChosen = chosen.equals(def);
         isOK = true;
      }
   }

   /** False when the system has no printer to pick. */
   public boolean canProceed()
   {
      return printers != null && printers.length > 0;
   }

   public void setUsePDT(boolean b)
   {
      usePDT = b;
   }

   public void addWinPrintSelectListener(WinPrintSelectListener l)
   {
      listeners.addElement(l);
   }

   public void removeWinPrintSelectListener(WinPrintSelectListener l)
   {
      listeners.removeElement(l);
   }

   /** Tells the listeners the printer picked; the port is the printer itself. */
   public void handleOk()
   {
      WinPrintSelectEvent e = new WinPrintSelectEvent(this, chosen, chosen, chosen, defaultChosen);
      // The listeners are copied first, so a listener may add or remove listeners while being
      // told.
      Object[] a = listeners.toArray();
      for (int i = 0; i < a.length; i++)
         ((WinPrintSelectListener) a[i]).handleWinPrintSelect(e);
   }
}
