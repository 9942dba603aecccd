/*
 * Shows the system's font family names in a choice dialog whose message is the printer's name,
 * starting on the font set before, and keeps the pick for getSelectedFaceName. The setters are
 * called before show.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Lets the user pick the font a printer session prints with, among the fonts of the system.
 */
public class WinFontDialog
{
   private DataPanelHPrint panel;
   private String printerName;
   private String preFontName;
   private WinPrintHelper helper;
   private String selected;

   public WinFontDialog()
   {
   }

   public void setDataPanelHPrint(DataPanelHPrint p) { panel = p; }
   public void setPrinterName(String name) { printerName = name; }
   public void setPreFontName(String name) { preFontName = name; }
   public void setWinPrintHelper(WinPrintHelper h) { helper = h; }

   public void show(Component parent)
   {
      // The family names come from the local graphics environment, so the list holds the fonts
      // Java sees on this machine.
      String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
      Object sel = JOptionPane.showInputDialog(parent, printerName == null ? "" : printerName, "", JOptionPane.PLAIN_MESSAGE,
                                               null, fonts, preFontName);
      // A null answer means the dialog was cancelled; the font given before then stands.
      selected = sel == null ? preFontName : sel.toString();
   }

   /** The face picked; the one given before when the user cancelled. */
   public String getSelectedFaceName()
   {
      // Empty before show has run, or when no font was set before.
      return selected == null ? "" : selected;
   }
}
