/*
 * Asks the Java print service lookup, anew on each call, for the printers and the default printer,
 * and returns their names.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.jni.JNILoadException;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * What the printer settings need of the system's printers: their names, the default one.
 * The printers are those of the Java print services, so no native library is loaded.
 */
public class WinPrintHelper
{
   private final Environment env;

   public WinPrintHelper(Environment env)
   {
      this.env = env;
   }

   /** Nothing native is needed; kept for the callers that prepare the helper first. */
   public void loadJNIFiles() throws JNILoadException
   {
   }

   /** The default printer's name, "" when there is none. */
   public String getDefaultPrinterName()
   {
      // The lookup returns null when the system has no default printer, hence the empty name.
      PrintService s = PrintServiceLookup.lookupDefaultPrintService();
      return s == null ? "" : s.getName();
   }

   /** The names of all printers. */
   public String[] getPrinterNames()
   {
      // A null flavor and null attributes ask for every print service; with none the array is
      // empty.
      PrintService[] s = PrintServiceLookup.lookupPrintServices(null, null);
      String[] n = new String[s.length];
      for (int i = 0; i < s.length; i++)
         n[i] = s[i].getName();
      return n;
   }
}
