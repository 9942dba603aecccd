/*
 * Declares the printer driver calls: setting the session type, LU type and properties, opening the
 * printer, writing a whole presentation space or a rectangle of it, and closing. Both writes and
 * open may throw any exception.
 */
package com.ibm.eNetwork.beans.HOD.intf;

import com.ibm.eNetwork.ECL.ECLPS;
import java.util.Hashtable;
import java.util.Properties;

/** A printer driver: prints presentation spaces of a session to a printer or a file. */
public interface PrinterDriverIntf
{
   void setSessionType(String st);
   void setSessionLUType(int luType);
   void setProperties(Properties pp);
   Properties getProperties();
   int writePrinter(ECLPS ps) throws Exception;
   int writePrinter(ECLPS ps, int startRow, int startCol, int rows, int cols) throws Exception;
   boolean openPrinter() throws Exception;
   int closePrinter();
   Properties createDefaultPrinterDriverProperties();
   Hashtable createPrinterPropertiesTypesAndDefaults();
}
